/*
 * Handles a click on the first time button. If the first time is enabled and not yet selected,
 * slot 1 becomes current, the button backgrounds swap and refreshWheels(true) loads that slot.
 * Otherwise, when slot 2 is selected and enabled, its selection is applied again. All of this
 * state sits in activity fields shared with the toggle listeners and AppointmentTimeHandler.
 */
package com.js.activity;

import android.view.View;

import com.js.ac_orient.R;

final class AppointmentTimeFirstButtonListener implements View.OnClickListener
{
	final AppointmentTimeActivity activity;
	
	AppointmentTimeFirstButtonListener( AppointmentTimeActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View button )
	{
		if ( !activity.firstSelected && activity.firstTimeCheck.isChecked() )
		{
			activity.firstSelected = true;
			activity.secondSelected = false;
			activity.firstTimeButton.setBackgroundResource( R.drawable.im_button_selected );
			activity.secondTimeButton.setBackgroundResource( R.drawable.im_button_unselected );
			activity.selectedTime = 1;
			activity.refreshWheels( true );
		}
		
		else if ( activity.secondSelected && activity.secondTimeCheck.isChecked() )
		{
			activity.secondSelected = true;
			activity.firstSelected = false;
			activity.firstTimeButton.setBackgroundResource( R.drawable.im_button_unselected );
			activity.secondTimeButton.setBackgroundResource( R.drawable.im_button_selected );
			activity.selectedTime = 2;
			activity.refreshWheels( false );
		}
	}
}
