package com.iflytek.msc.a;

/**
 * Stand-in for the speech SDK's carrier (outside code): the three carriers a_2 knows.
 */
public enum c$a {
	China_Mobile, China_Unicom, China_Telecom
}
