/*
 * On click, validates the form first. Only if validateForm returns true does it show a progress
 * dialog and start the register task with the user name, password and barcode text; the task
 * answers through activity.handler.
 */
package com.js.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;

final class UserRegisterSubmitListener implements View.OnClickListener 
{
	final UserRegisterActivity activity;
	
	UserRegisterSubmitListener( UserRegisterActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View v ) 
	{
		if ( activity.validateForm() )
		{
			final ProgressDialog dialog = 
				ProgressDialog.show( activity, "", 
						activity.getString( R.string.in_process_of_register ) );
			
			String userName = activity.userNameEdit.getText().toString();
			String password = activity.passwordEdit.getText().toString();
			String barcode = activity.barcodeEdit.getText().toString();
			ApiHelper.startRegisterTask( dialog, 
					activity.handler, activity, userName, password, barcode );
		}
	}
}
