package com.iflytek.msc.a;

/**
 * Stand-in for the speech SDK's network type (outside code): the mobile APN types of the three
 * carriers, and wifi, that a_2 tells apart.
 */
public enum a$b {
	cmwap, cmnet, uniwap, uninet, ctwap, ctnet, wifi
}
