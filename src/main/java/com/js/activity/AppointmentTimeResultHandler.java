/*
 * Handles the outcome of saving the appointment times, delivered as msg.what. Code 0 shows a
 * success message, returns bootTime and shutdownTime under "boottime" and "shutdowntime" with
 * RESULT_OK, and closes the screen. Code 3004 shows a login-timeout dialog tied to LoginActivity.
 * Any other code is shown as an error.
 */
package com.js.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;
import com.js.utility.ResultHelper;

final class AppointmentTimeResultHandler extends Handler
{
	final AppointmentTimeActivity activity;
	
	AppointmentTimeResultHandler( AppointmentTimeActivity activity )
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
				ResultHelper.showSuccess( activity, R.string.weektiming_set );
				activity.setResult( AppointmentTimeActivity.RESULT_OK, new Intent().putExtra( "boottime", activity.bootTime ).putExtra( "shutdowntime", activity.shutdownTime ) );
				activity.finish();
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
