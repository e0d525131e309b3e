/*
 * Handles the result code of a barcode write request posted to this handler. Code 0 shows the
 * write-barcode success message, and 3004 opens the login-timeout dialog that leads to
 * LoginActivity. Any other code is reported through ResultHelper.showError.
 */
package com.js.activity;

import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;
import com.js.utility.ResultHelper;

final class BarcodeMaintenanceHandler extends Handler 
{
	final BarcodeMaintenanceActivity activity;
	
	BarcodeMaintenanceHandler( BarcodeMaintenanceActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage( Message msg )
	{
		super.handleMessage( msg );
		
		final int num = msg.what;
		switch ( num )
		{
			case 0:
				ResultHelper.showSuccess( activity, R.string.write_barcode );
			break;
			
			case 3004:
				ApplicationEx.getInstance().showMessageDialog( activity, 
						activity.getString( R.string.prompt ), 
						activity.getString( R.string.exit_login_timeout ), 
	    				true, LoginActivity.class );
			break;
			
			default:
				ResultHelper.showError( activity, num );
			break;
		}
	}
}
