/*
 * Stand-in for the in-house Android framework, which is served nowhere: what a screen or a
 * command receives, with the tag and data of the Request that caused it.
 */
package com.android.framework.common;

public class Response {
	private final Object tag;
	private final Object data;
	private int targetActivityID;

	public Response(Object tag, Object data) {
		this.tag = tag;
		this.data = data;
	}

	public Object getTag() {
		return tag;
	}

	public Object getData() {
		return data;
	}

	public void setTargetActivityID(int targetActivityID) {
		this.targetActivityID = targetActivityID;
	}
}
