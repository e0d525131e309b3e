/*
 * Reacts to a check box change by moving the slot being edited. Checking it shows the second time
 * text and makes slot 2 current. Unchecking it falls back to slot 1 when the first time check box
 * is ticked; otherwise it clears both slots.
 */
package com.js.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.js.ac_orient.R;

final class AppointmentTimeFirstToggleListener implements CompoundButton.OnCheckedChangeListener
{
	final AppointmentTimeActivity activity;
	
	AppointmentTimeFirstToggleListener( AppointmentTimeActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged( CompoundButton button, boolean isChecked )
	{
		if( isChecked )
		{
			activity.selectedTime = 2;
			activity.secondTimeText.setVisibility( View.VISIBLE );
			activity.secondSelected = true;
			activity.firstSelected = false;
			activity.firstTimeButton.setBackgroundResource( R.drawable.im_button_unselected );
			activity.secondTimeButton.setBackgroundResource( R.drawable.im_button_selected );
			
			// false loads the wheels for the second slot, as the button listeners do whenever
			// selectedTime becomes 2.
			activity.refreshWheels( false );
		}
		
		else if( !isChecked && activity.firstTimeCheck.isChecked() )
		{
			activity.secondTimeText.setVisibility( View.INVISIBLE );
			activity.secondSelected = false;
			activity.firstSelected = true;
			activity.firstTimeButton.setBackgroundResource( R.drawable.im_button_selected );
			activity.secondTimeButton.setBackgroundResource( R.drawable.im_button_unselected );
			activity.selectedTime = 1;
			activity.refreshWheels( true );
		}
		
		else if( !isChecked && !activity.secondTimeCheck.isChecked() )
		{
			activity.firstTimeText.setVisibility( View.INVISIBLE );
			activity.secondTimeText.setVisibility( View.INVISIBLE );
			activity.firstSelected = false;
			activity.secondSelected = false;
			activity.firstTimeButton.setBackgroundResource( R.drawable.im_button_unselected );
			activity.secondTimeButton.setBackgroundResource( R.drawable.im_button_unselected );
			activity.selectedTime = 0;
		}
	}
}
