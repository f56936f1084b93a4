/*
 * Runs a SQLite select by copying every value from the SelectSQLiteRequest in its request into the
 * inherited query fields before execution. After execution it sets the response's target activity
 * id to zero.
 */
package com.alsatix.kasmagline.model;

import com.android.framework.command.SqliteCommand.AbstractSqliteSelectCommand;
import com.alsatix.kasmagline.model.request.SelectSQLiteRequest;

public class SelectSQLiteCommand extends AbstractSqliteSelectCommand {
	@Override
	protected void onBeforeExecute() {
		super.onBeforeExecute();

		// The request data must be a SelectSQLiteRequest, or this cast throws ClassCastException.
		SelectSQLiteRequest data = (SelectSQLiteRequest) getRequest().getData();
		packetName = data.getPacketName();
		context = data.getContext();
		table = data.getTable();
		columns = data.getColumns();
		where = data.getWhere();
		order = data.getOrder();
		limit = data.getLimit();
		customeQuery = data.getCustomeQuery();
		rowMapper = data.getRowMapper();

	}

	@Override
	protected void onAfterExecute() {
		super.onAfterExecute();

		getResponse().setTargetActivityID(0);
	}
}
