/*
 * Handles a click on the second time button. If the second time is enabled and not yet selected,
 * slot 2 becomes current, the button backgrounds swap and refreshWheels(false) loads that slot.
 * Otherwise, when slot 1 is selected and enabled, slot 1's selection and wheels are applied again.
 */
package com.js.activity;

import android.view.View;

import com.js.ac_orient.R;

final class AppointmentTimeSecondButtonListener implements View.OnClickListener
{
	final AppointmentTimeActivity activity;
	
	AppointmentTimeSecondButtonListener( AppointmentTimeActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View button )
	{
		if ( !activity.secondSelected && activity.secondTimeCheck.isChecked() )
		{
			activity.secondSelected = true;
			activity.firstSelected = false;
			activity.firstTimeButton.setBackgroundResource( R.drawable.im_button_unselected );
			activity.secondTimeButton.setBackgroundResource( R.drawable.im_button_selected );
			activity.selectedTime = 2;
			activity.refreshWheels( false );
		}
		
		else if ( activity.firstSelected && activity.firstTimeCheck.isChecked() )
		{
			activity.secondSelected = false;
			activity.firstSelected = true;
			activity.firstTimeButton.setBackgroundResource( R.drawable.im_button_selected );
			activity.secondTimeButton.setBackgroundResource( R.drawable.im_button_unselected );
			activity.selectedTime = 1;
			activity.refreshWheels( true );
		}
	}
}
