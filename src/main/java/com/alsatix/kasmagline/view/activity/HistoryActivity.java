/*
 * Shows the user's booking history. When GlobalValues.sharedPreferences is set, its id is sent
 * through sendListId, and the response is parsed into HistoryInfo items shown by a HistoryAdapter.
 * With no sharedPreferences, no request is made and the list stays empty.
 */
package com.alsatix.kasmagline.view.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.alsatix.kasmagline.GlobalValues;
import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.modelmanager.ErrorNetworkHandler;
import com.alsatix.kasmagline.modelmanager.ModelManager;
import com.alsatix.kasmagline.modelmanager.ModelManagerListener;
import com.alsatix.kasmagline.network.ParserUtility;
import com.alsatix.kasmagline.objects.HistoryInfo;
import com.alsatix.kasmagline.view.BaseActivity;
import com.alsatix.kasmagline.view.adapter.HistoryAdapter;

import java.util.ArrayList;

public class HistoryActivity extends BaseActivity {

	private ListView lsvHistory;
	private HistoryAdapter historyAdapter;
	private ArrayList<HistoryInfo> listHistory;

	@Override
	protected int getContentViewID() {
		return R.layout.activity_history;
	}

	@Override
	protected void onAfterCreate(Bundle savedInstanceState) {
		super.onAfterCreate(savedInstanceState);
		initUI();
		initData();
	}

	private void initUI() {
		lsvHistory = (ListView) findViewById(R.id.lsvHistory);
	}

	private void initData() {
		if (GlobalValues.sharedPreferences != null) {
			// The id is wrapped in square brackets, so 42 is sent as "[42]", a one-element list.
			ModelManager.sendListId(this, "[" + GlobalValues.sharedPreferences.getId() + "]", true, new ModelManagerListener() {

				@Override
				public void onSuccess(String object) {
					// A new adapter is built from each successful response rather than updating an
					// earlier one.
					listHistory = ParserUtility.getHistory(object);
					historyAdapter = new HistoryAdapter(HistoryActivity.this, listHistory);
					lsvHistory.setAdapter(historyAdapter);
				}

				@Override
				public void onError(VolleyError error) {
					// On failure only a toast is shown and no adapter is set.
					String message = ErrorNetworkHandler.processError(error);
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
