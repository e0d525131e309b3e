/*
 * Closes the registration screen on click without submitting the form.
 */
package com.js.activity;

import android.view.View;

final class UserRegisterCancelListener implements View.OnClickListener 
{
	final UserRegisterActivity activity;
	
	UserRegisterCancelListener( UserRegisterActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View v ) 
	{
		activity.finish();
	}
}
