/*
 * Stand-in for the in-house Android framework, which is served nowhere: the screen template.
 * onCreate sets the content view from getContentViewID, hands a Response that go() left for this
 * screen to processData, then calls onAfterCreate.
 */
package com.android.framework.View;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.android.framework.Controller.AbstractController;
import com.android.framework.common.Request;
import com.android.framework.common.Response;

public abstract class AbstractActivity extends FragmentActivity {
	protected String TAG = getClass().getSimpleName();

	protected abstract int getContentViewID();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getContentViewID());
		getController().setCurrentActivity(this);
		Response response = getController().takePendingResponse();
		if (response != null) {
			processData(response);
		}
		onAfterCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getController().setCurrentActivity(this);
	}

	protected void onAfterCreate(Bundle savedInstanceState) {
	}

	public AbstractController getController() {
		return (AbstractController) getApplication();
	}

	/** Receives what the screen that opened this one handed on. */
	public void processData(Response response) {
	}

	/** Receives the result of a command. */
	public void onSuccess(Response response) {
	}

	public void hideProgress() {
	}

	protected void back() {
	}

	protected void back(Request request) {
	}

	/**
	 * Opens the screen registered under request's activity id. The mode and the three flags of
	 * the framework's call are not used by this app's screens (it always passes 1 and false).
	 */
	public void go(int mode, Request request, boolean finishThis, boolean clearTop, boolean forResult) {
		getController().go(this, request);
	}
}
