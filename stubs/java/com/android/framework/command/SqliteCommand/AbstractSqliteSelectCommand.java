/*
 * Stand-in for the in-house Android framework, which is served nowhere: a command registered
 * with the controller that runs one select on the app's database, with the query fields that a
 * subclass fills in onBeforeExecute and the Response it hands on. Nothing in the app runs one yet.
 */
package com.android.framework.command.SqliteCommand;

import android.content.Context;

import com.android.framework.command.SqliteCommand.Interface.IRowMapper;
import com.android.framework.common.Request;
import com.android.framework.common.Response;

public abstract class AbstractSqliteSelectCommand {
	protected String packetName;
	protected Context context;
	protected String table;
	protected String columns;
	protected String where;
	protected String order;
	protected String limit;
	protected String customeQuery;
	protected IRowMapper<?> rowMapper;

	private Request request;
	private Response response;

	public Request getRequest() {
		return request;
	}

	public Response getResponse() {
		return response;
	}

	protected void onBeforeExecute() {
	}

	protected void onAfterExecute() {
	}
}
