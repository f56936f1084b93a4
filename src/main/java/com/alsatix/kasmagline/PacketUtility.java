/*
 * Returns this class's Java package name, through an instance method or a static helper.
 */
package com.alsatix.kasmagline;

public class PacketUtility {
	
	public String getPacketName(){
		return getClass().getPackage().getName();
	}
	
	public static String getNamePacket() {
		return new PacketUtility().getPacketName();
	}

}
