/*
 * Integer identifiers for commands; only the SQL select identifier is defined.
 */
package com.alsatix.kasmagline.model;

public class CommandID {
	public final static int SQL_SELECT_COMMAND = 1001;
}
