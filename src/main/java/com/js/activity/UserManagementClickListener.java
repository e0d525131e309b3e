/*
 * One click listener shared by the user management buttons. It matches the clicked view by
 * identity against the back button and four numbered buttons, finishing on back and calling the
 * matching onXButton method otherwise. Any other view is ignored.
 */
package com.js.activity;

import android.view.View;

final class UserManagementClickListener implements View.OnClickListener 
{
	final UserManagementActivity activity;
	
	UserManagementClickListener( UserManagementActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View button ) 
	{
		if ( button == activity.backButton ) 
		{
			activity.finish();
		}
		
		else if ( button == activity.firstButton ) 
		{
			activity.onFirstButton();
		}
		
		else if ( button == activity.secondButton )
		{
			activity.onSecondButton();
		}
		
		else if ( button == activity.thirdButton )
		{
			activity.onThirdButton();
		}
		
		else if ( button == activity.fourthButton )
		{
			activity.onFourthButton();
		}
	}
}
