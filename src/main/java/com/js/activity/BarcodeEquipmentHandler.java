/*
 * Handles a result code from a request made for the equipment screen. On 0 it resets the shared
 * network anomaly counter and reloads the device list. Code 3004 shows the login-timeout dialog
 * leading to LoginActivity, and any other code goes to ResultHelper.showError.
 */
package com.js.activity;

import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;
import com.js.utility.ResultHelper;

final class BarcodeEquipmentHandler extends Handler 
{
	final BarcodeMaintenanceEquipmentActivity activity;
	
	BarcodeEquipmentHandler( BarcodeMaintenanceEquipmentActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage( Message msg )
	{
		super.handleMessage( msg );
		
		switch ( msg.what ) 
		{
			case 0:
				ApplicationEx.networkAnomalyCounter = 0;
				activity.loadDeviceList();
			break;
			
			case 3004:
				ApplicationEx.getInstance().showMessageDialog( activity, 
						activity.getString( R.string.prompt ), 
						activity.getString( R.string.exit_login_timeout ), 
	    				true, LoginActivity.class );
			break;
			
			default:
				ResultHelper.showError( activity, msg.what );
			break;
		}
	}
}
