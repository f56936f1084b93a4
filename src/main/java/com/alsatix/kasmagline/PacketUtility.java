package com.alsatix.kasmagline;

public class PacketUtility {
	
	public String getPacketName(){
		// getClass() is the runtime class, so a subclass reports its own package.
		Package p = getClass().getPackage();
		return p.getName();
	}
	
	public static String getNamePacket() {
		PacketUtility utilityInstance = new PacketUtility();
		return utilityInstance.getPacketName();
	}

}
