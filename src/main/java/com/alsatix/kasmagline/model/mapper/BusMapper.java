/*
 * Turns one cursor row into a Bus: column 0 becomes the code, column 1 the bus stop, so the
 * query's column order must match.
 */
package com.alsatix.kasmagline.model.mapper;

import android.database.Cursor;

import com.android.framework.command.SqliteCommand.Interface.IRowMapper;
import com.alsatix.kasmagline.objects.Bus;

public class BusMapper implements IRowMapper<Bus> {

	@Override
	public Bus mapRow(Cursor cr, int position) {
		Bus bus = new Bus();
        bus.setCode(cr.getString(0));
        bus.setBusStop(cr.getString(1));
		return bus;
	}

}
