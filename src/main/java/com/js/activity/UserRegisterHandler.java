/*
 * Handles the registration result code. Code 0 resets the network anomaly counter, shows the
 * success toast and opens LoginActivity through startActivityClearTop. Code 3004 shows the
 * login-timeout dialog, and any other code is reported by ResultHelper.showError.
 */
package com.js.activity;

import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;
import com.js.utility.ResultHelper;
import com.js.utility.ToastUtil;

final class UserRegisterHandler extends Handler 
{
	final UserRegisterActivity activity;
	
	UserRegisterHandler( UserRegisterActivity activity )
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
				
				ToastUtil.showToast( activity, 
						activity.getString( R.string.register_success ) );
    			ApplicationEx.getInstance().startActivityClearTop( 
    					activity, LoginActivity.class );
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
