/*
 * Reacts to a check box change. Checking it shows the first time text and makes slot 1 current
 * with refreshWheels(true). Unchecking it hides the first time text and moves to slot 2 when the
 * second time check box is ticked. Otherwise both texts hide and selectedTime drops to 0.
 */
package com.js.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.js.ac_orient.R;

final class AppointmentTimeSecondToggleListener implements CompoundButton.OnCheckedChangeListener
{
	final AppointmentTimeActivity activity;
	
	AppointmentTimeSecondToggleListener( AppointmentTimeActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged( CompoundButton button, boolean isChecked )
	{
		if( isChecked )
		{
			activity.selectedTime = 1;
			activity.firstTimeText.setVisibility( View.VISIBLE );
			activity.firstSelected = true;
			activity.secondSelected = false;
			activity.firstTimeButton.setBackgroundResource( R.drawable.im_button_selected );
			activity.secondTimeButton.setBackgroundResource( R.drawable.im_button_unselected );
			activity.refreshWheels( true );
		}
		
		else if( !isChecked && activity.secondTimeCheck.isChecked() )
		{
			activity.firstTimeText.setVisibility( View.INVISIBLE );
			activity.firstSelected = false;
			activity.secondSelected = true;
			activity.firstTimeButton.setBackgroundResource( R.drawable.im_button_unselected );
			activity.secondTimeButton.setBackgroundResource( R.drawable.im_button_selected );
			activity.selectedTime = 2;
			activity.refreshWheels( false );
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
