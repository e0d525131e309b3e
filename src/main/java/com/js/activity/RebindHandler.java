/*
 * Shows the outcome of a rebind request for RebindActivity, choosing the response by the result
 * code in msg.what.
 */
package com.js.activity;

import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;
import com.js.utility.ResultHelper;

final class RebindHandler extends Handler 
{
	final RebindActivity activity;
	
	RebindHandler( RebindActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage( Message msg )
	{
		super.handleMessage( msg );
		
		// 0 reports that the terminal is bound to the account, 3004 asks for a fresh login, and any
		// other code is shown via ResultHelper.showError.
		switch ( msg.what )
		{
			case 0:
				// Success only shows a report; the screen stays open.
				ResultHelper.showSuccess( activity, R.string.rebind );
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
