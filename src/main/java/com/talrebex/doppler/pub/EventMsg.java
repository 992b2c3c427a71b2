package com.talrebex.doppler.pub;

/**
 * MSG1 to MSG3 are not final and can be reassigned at runtime; only MSG4 is a compile-time
 * constant.
 */
public class EventMsg {
	
	public static int MSG1 = 0x1;
	public static int MSG2 = 0x2;
	public static int MSG3 = 0x3;
	public static final int MSG4 = 0x4;
	
}
