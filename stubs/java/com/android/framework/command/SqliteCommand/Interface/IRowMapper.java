/*
 * Stand-in for the in-house Android framework, which is served nowhere: maps one row of a
 * select to an object.
 */
package com.android.framework.command.SqliteCommand.Interface;

import android.database.Cursor;

public interface IRowMapper<T> {
	T mapRow(Cursor cursor, int position);
}
