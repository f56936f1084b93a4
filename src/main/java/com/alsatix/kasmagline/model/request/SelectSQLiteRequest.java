/*
 * Holds what SelectSQLiteCommand needs for a select: a package name, a context and a row mapper,
 * plus either table, columns and where clause (optionally with order and limit) or a single custom
 * query string. The three constructors set different fields, so which getters return null depends
 * on the constructor used.
 */
package com.alsatix.kasmagline.model.request;

import android.content.Context;

import com.android.framework.command.SqliteCommand.Interface.IRowMapper;

public class SelectSQLiteRequest {

	private String packetName;
	private Context context;
	private String table;
	private String columns;
	private String where;
	private String order;
	private String limit;
	private String customeQuery;
	/**
	 * The wildcard type lets one request carry a mapper for any row type, such as BusMapper for
	 * Bus.
	 */
	private IRowMapper<?> rowMapper;

	/**
	 * Order, limit and custom query are set to empty strings, so a select built this way has no
	 * ordering, no limit and no custom query.
	 */
	public SelectSQLiteRequest(String packetName, Context context,
			String table, String columns, String where, IRowMapper<?> rowMapper) {
		this.packetName = packetName;
		this.context = context;
		this.table = table;
		this.columns = columns;
		this.where = where;
		this.order = "";
		this.limit = "";
		this.customeQuery = "";
		this.rowMapper = rowMapper;
	}

	/**
	 * Only the custom query is set to an empty string here; order and limit come from the caller.
	 */
	public SelectSQLiteRequest(String packetName, Context context,
			String table, String columns, String where, String order,
			String limit, IRowMapper<?> rowMapper) {
		this.packetName = packetName;
		this.context = context;
		this.table = table;
		this.columns = columns;
		this.where = where;
		this.order = order;
		this.limit = limit;
		this.customeQuery = "";
		this.rowMapper = rowMapper;
	}

	/**
	 * Table, columns, where, order and limit are never assigned here and stay null; only the
	 * custom query carries the select.
	 */
	public SelectSQLiteRequest(String packetName, Context context,
			String customeQuery, IRowMapper<?> rowMapper) {
		this.packetName = packetName;
		this.context = context;
		this.customeQuery = customeQuery;
		this.rowMapper = rowMapper;
	}

	public String getPacketName() {
		return packetName;
	}

	public void setPacketName(String packetName) {
		this.packetName = packetName;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getTable() {
		return table;
	}

	public void setTable(String table) {
		this.table = table;
	}

	public String getColumns() {
		return columns;
	}

	public void setColumns(String columns) {
		this.columns = columns;
	}

	public String getWhere() {
		return where;
	}

	public void setWhere(String where) {
		this.where = where;
	}

	public IRowMapper<?> getRowMapper() {
		return rowMapper;
	}

	public void setRowMapper(IRowMapper<?> rowMapper) {
		this.rowMapper = rowMapper;
	}

	public String getCustomeQuery() {
		return customeQuery;
	}

	public void setCustomeQuery(String customeQuery) {
		this.customeQuery = customeQuery;
	}

	/**
	 * The context, custom query and row mapper are left out of this text.
	 */
	@Override
	public String toString() {
		return "SelectSQLiteRequest [packetName=" + packetName + ", table="
				+ table + ", columns=" + columns + ", where=" + where
				+ ", order=" + order + ", limit=" + limit + "]";
	}

}
