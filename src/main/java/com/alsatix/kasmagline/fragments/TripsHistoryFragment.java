/*
 * Shows the user's booked-trip history in a list that is refreshed every time the fragment
 * resumes. onCreateView inflates the layout and initUI finds the list and the empty-state panel,
 * hides that panel and attaches a click listener that does nothing. onResume then posts the id
 * list stored in preferences under "listId" through ModelManager.getHistory. The success callback
 * parses the JSON and either binds a new HistoryAdapter to the list or shows the empty-state
 * panel.
 */
package com.alsatix.kasmagline.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.config.GlobalValue;
import com.alsatix.kasmagline.modelmanager.ErrorNetworkHandler;
import com.alsatix.kasmagline.modelmanager.ModelManager;
import com.alsatix.kasmagline.modelmanager.ModelManagerListener;
import com.alsatix.kasmagline.network.ParserUtility;
import com.alsatix.kasmagline.objects.HistoryInfo;
import com.alsatix.kasmagline.view.BaseFragment;
import com.alsatix.kasmagline.view.adapter.HistoryAdapter;

import java.util.ArrayList;

import org.json.JSONException;

public class TripsHistoryFragment extends BaseFragment {

	private View rootView;
	private ListView mLvTripsHistory;
    private LinearLayout llNoData;
    private ArrayList<HistoryInfo> mArrHistory;
    private HistoryAdapter mAdapter;
	@Override
	public void onResume() {
		super.onResume();
		// Requesting here rather than in onCreateView reloads the history each time the screen
		// returns to the foreground, which also means the views from onCreateView already exist.
		getHistory();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_trips_history, container,
				false);
		this.initUI();
		return rootView;
	}

	private void initUI() {
		this.mLvTripsHistory = (ListView) rootView
				.findViewById(R.id.lvTripsHistory);
        llNoData = (LinearLayout) rootView.findViewById(R.id.llNoData);
        // The empty-state panel stays hidden until a response actually reports zero rows.
        this.llNoData.setVisibility(View.GONE);
		this.initControl();
	}

	private void initControl() {
		mLvTripsHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
	}

    private void getHistory() {

        ModelManager.getHistory(getActivity(), GlobalValue.pref.getStringValue("listId"), true, new ModelManagerListener() {
            @Override
            public void onError(VolleyError volleyError) {
                // A failure that comes after the user left the screen shows no toast.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), ErrorNetworkHandler.processError(volleyError),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                try {
                    mArrHistory = ParserUtility.getListHistory(s);
                    // On an empty result the adapter from an earlier load, if any, is left
                    // attached; only the panel is shown over it.
                    if (mArrHistory.size() > 0) {
                        // the fragment may already be detached when the response arrives
                        if(getActivity() != null){
                            mAdapter = new HistoryAdapter(getActivity(), mArrHistory);
                            mLvTripsHistory.setAdapter(mAdapter);
                        }



                        // This runs even when the activity is gone, since only the adapter step
                        // checks for it.
                        llNoData.setVisibility(View.GONE);
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed, so the list and the panel keep whatever
                    // state they had.
                    e.printStackTrace();
                }

            }
        });
    }

}
