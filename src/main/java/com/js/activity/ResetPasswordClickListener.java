/*
 * Handles clicks for the closeScreen and rightButton views of ResetPasswordActivity.
 */
package com.js.activity;

import android.view.View;

/**
 * One listener for both title-bar buttons of the reset-password screen; identity comparison picks
 * the action.
 */
final class ResetPasswordClickListener implements View.OnClickListener 
{
	final ResetPasswordActivity activity;
	
	ResetPasswordClickListener( ResetPasswordActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View button ) 
	{
		// A view that matches neither field does nothing.
		if ( button == activity.closeScreen ) 
		{
			activity.closeScreen();
		}
		else if ( button == activity.rightButton ) 
		{
			activity.submitReset();
		}
	}
}
