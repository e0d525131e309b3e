/*
 * Classifies the mobile network for the current APN. The constructor stores the context and a
 * value b_3 taken from c. a() reads the preferred APN row through c(), then tests its APN name,
 * and in one branch its proxy, by prefix within the branch that b_3 selects. A null row, any
 * exception or an unmatched b_3 all end in a$b.wifi.
 */
package com.iflytek.msc.a;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class a_2 {   
	private Context a_3;   
	private c$a b_3;   
	/**
	 * Provider URI for the preferred APN; only its first row is read.
	 */
	private static final Uri c_3 = Uri.parse("content://telephony/carriers/preferapn");   
		
	public a_2(Context ctx) {   
		this.a_3 = ctx;   
		this.b_3 = new c(a_3).c();   
	}   
       
	/**
	 * Returns null when the query gives no cursor or no rows. Otherwise fills a$a from the first
	 * row, skipping any column the cursor lacks.
	 */
	private a$a c() {   
		a$a apnInfo = null;   
   
		Cursor cursor = a_3.getContentResolver().query(c_3, null, null, null, null);   
   
		if (cursor != null && cursor.getCount() > 0) {   
			cursor.moveToFirst();   
			
			int idIndx = -1, nameIndx = -1, apnIndx = -1, proxyIndx = -1, portIndx = -1, userIndx = -1, passwordIndx = -1;   
    
			idIndx = cursor.getColumnIndex("_id");   
			nameIndx = cursor.getColumnIndex("name");   
			apnIndx = cursor.getColumnIndex("apn");   
			proxyIndx = cursor.getColumnIndex("proxy");   
			portIndx = cursor.getColumnIndex("port");   
			userIndx = cursor.getColumnIndex("user");   
			passwordIndx = cursor.getColumnIndex("password");   
    
			apnInfo = new a$a(this);   
    
			if (idIndx != -1) {   
				apnInfo.a(cursor.getShort(idIndx));   
			}   
    
			if (nameIndx != -1) {   
				apnInfo.a(cursor.getString(nameIndx));   
			}   
    
			if (apnIndx != -1) {   
				apnInfo.b(cursor.getString(apnIndx));   
			}   
    
			if (proxyIndx != -1) {   
				apnInfo.c(cursor.getString(proxyIndx));   
			}   
    
			if (portIndx != -1) {   
				apnInfo.d(cursor.getString(portIndx));   
			}   
    
			if (userIndx != -1) {   
				apnInfo.e(cursor.getString(userIndx));   
			}   
    
			if (passwordIndx != -1) {   
				apnInfo.f(cursor.getString(passwordIndx));   
			}   
    
			cursor.close();   
		}   
   
		return apnInfo;   
	}   
       
	/**  
	 * 返回网络类型.  
	 *   
	 * @return  
	 */   
	public a$b a() {   
		try {   
			a$a apn = c();   
			if (apn != null) {   
				String mobileAPN = apn.a();   
				String mobileProxy = apn.b();   
   
				// A null b_3 throws here and is caught below, which gives wifi.
				switch (this.b_3) {   
				// China Mobile   
				case China_Mobile:   
				{   
					// check if CMWAP
					if (mobileAPN.startsWith("cmwap")) {   
						return a$b.cmwap;   
					} else {   
						// not CMWAP, assign as CMNET   
						return a$b.cmnet;   
					}   
				}   
				// China Unicom   
				case China_Unicom:   
				{   
					// check if C-UniWAP or 3GWAP or CMWAP   
					if (mobileAPN.startsWith("uniwap") || mobileAPN.startsWith("3gwap") || mobileAPN.startsWith("cmwap")) {   
						return a$b.uniwap;   
					} else {   
						return a$b.uninet;   
					}   
				}   
				// China Telecom   
				case China_Telecom:   
				{   
					// && binds tighter than ||, so an APN or a non-null proxy starting with
					// "ctwap" selects ctwap; APN "ctnet" with proxy "ctwap" still gives ctwap.
					if (mobileAPN.startsWith("ctwap") || mobileProxy != null && mobileProxy.startsWith("ctwap")) {   
						return a$b.ctwap;   
					} else {   
						return a$b.ctnet;   
					}   
				}   
				default:   
					break;   
				}   
			}   
		} catch (Exception e) {   
		}   
           
		// use wifi by default   
		return a$b.wifi;   
	}   
}
