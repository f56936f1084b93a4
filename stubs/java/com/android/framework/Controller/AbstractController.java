/*
 * Stand-in for the in-house Android framework, which is served nowhere: the Application that
 * keeps the registry of screens (by id) and commands, knows the screen in front, and opens a
 * registered screen with the Response that the next screen's processData receives.
 */
package com.android.framework.Controller;

import android.app.Activity;
import android.app.Application;
import android.util.SparseArray;

import com.android.framework.common.Request;
import com.android.framework.common.Response;
import com.android.framework.common.log.Logger;

public abstract class AbstractController extends Application {
	protected Activity currentActivity;

	private final SparseArray<Class<?>> activities = new SparseArray<>();
	private final SparseArray<Class<?>> commands = new SparseArray<>();
	private String databaseName;
	private Response pendingResponse;

	public void registerActivity(int id, Class<?> activity) {
		activities.put(id, activity);
	}

	public void registerCommand(int id, Class<?> command) {
		commands.put(id, command);
	}

	public void setShowLogger(boolean show) {
		Logger.setShow(show);
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}

	/** Opens the screen registered under the request's activity id, handing it the request. */
	public void go(Activity from, Request request) {
		Class<?> target = activities.get(request.getActivityID());
		if (target == null) {
			throw new IllegalArgumentException("No screen registered as " + request.getActivityID());
		}
		currentActivity = from;
		pendingResponse = new Response(request.getTag(), request.getData());
		gotoActivity(from, target);
	}

	/** The Response handed to the screen being opened, once. */
	public Response takePendingResponse() {
		Response response = pendingResponse;
		pendingResponse = null;
		return response;
	}

	protected abstract void gotoActivity(Activity currentActivity, Class<?> c);
}
