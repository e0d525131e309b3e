package com.iflytek.msc.a;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Stand-in for the speech SDK's carrier reader (outside code): it tells the carrier of the phone's
 * SIM from its operator code (mobile country and network code).
 */
public class c {

	private final Context context;

	public c(Context context) {
		this.context = context;
	}

	/** The SIM's carrier; null when there is no SIM or the carrier is none of the three. */
	public c$a c() {
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telephony == null ? null : telephony.getSimOperator();
		if (operator == null) {
			return null;
		}
		switch (operator) {
		case "46000":
		case "46002":
		case "46004":
		case "46007":
		case "46008":
			return c$a.China_Mobile;
		case "46001":
		case "46006":
		case "46009":
			return c$a.China_Unicom;
		case "46003":
		case "46005":
		case "46011":
			return c$a.China_Telecom;
		default:
			return null;
		}
	}
}
