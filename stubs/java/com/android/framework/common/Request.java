/*
 * Stand-in for the in-house Android framework, which is served nowhere: what a screen hands to
 * the next one through AbstractActivity.go.
 */
package com.android.framework.common;

public class Request {
	private final Object tag;
	private final Object data;
	private int activityID;

	public Request(Object tag, Object data) {
		this.tag = tag;
		this.data = data;
	}

	public Object getTag() {
		return tag;
	}

	public Object getData() {
		return data;
	}

	public int getActivityID() {
		return activityID;
	}

	public void setActivityID(int activityID) {
		this.activityID = activityID;
	}
}
