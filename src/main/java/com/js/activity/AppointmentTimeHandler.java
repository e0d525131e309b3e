/*
 * Turns a wheel update (what = 1) into a formatted time for the slot that selectedTime names. Slot
 * 1 writes bootTime, its text and onHour/onMinute. Slot 2 writes shutdownTime, its text and
 * offHour/offMinute. With no slot selected, the fields of an unticked check box are set to "-1".
 * The hour and minute come from the activity fields that the wheel listeners set just before
 * posting, not from msg.obj.
 */
package com.js.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.js.ac_orient.R;

final class AppointmentTimeHandler extends Handler
{
	final AppointmentTimeActivity activity;
	
	AppointmentTimeHandler( AppointmentTimeActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage( Message msg )
	{
		super.handleMessage( msg );
		
		final int what = msg.what; 
    	switch ( what )
    	{	
    		case 1:
    			// Each part goes through toTwoDigits and the parts are joined with a colon; the
    			// same string is used for both the stored time and the shown text.
    			String string = AppointmentTimeActivity.toTwoDigits( 
        				activity.hour ) + ":" + AppointmentTimeActivity.toTwoDigits( activity.minute );
        		if ( activity.selectedTime == 1 )
        		{
        			activity.bootTime = string;
        			activity.firstTimeText.setText( activity.bootTime );
        			
        			// These fields keep the unpadded numbers, so hour 7 and minute 5 are stored as
        			// "7" and "5", while the displayed text uses the toTwoDigits form.
        			activity.onHour = String.valueOf( activity.hour );
        			activity.onMinute = String.valueOf( activity.minute );
        		}
        		
        		else if ( activity.selectedTime == 2 )
        		{
        			activity.shutdownTime = string;
        			activity.secondTimeText.setText( activity.shutdownTime );
        			
        			activity.offHour = String.valueOf( activity.hour );
        			activity.offMinute = String.valueOf( activity.minute );
        		}
        		else
        		{
        			// Only the first matching check applies. If the first box is off, only
        			// onHour/onMinute become "-1"; otherwise, if the second box is off, only
        			// offHour/offMinute do.
        			if ( !activity.firstTimeCheck.isChecked() )
        			{
        				activity.onHour = "-1";
            			activity.onMinute = "-1";
        			}
        			
        			else if ( !activity.secondTimeCheck.isChecked() )
        			{
        				activity.offHour = "-1";
            			activity.offMinute = "-1";
        			}
        			
        			else if ( !activity.firstTimeCheck.isChecked() && !activity.secondTimeCheck.isChecked() )
        			{
        				activity.firstTimeText.setVisibility( View.INVISIBLE );
        				activity.secondTimeText.setVisibility( View.INVISIBLE );
        				activity.firstSelected = false;
        				activity.secondSelected = false;
        				activity.firstTimeButton.setBackgroundResource( R.drawable.im_button_unselected );
        				activity.secondTimeButton.setBackgroundResource( R.drawable.im_button_unselected );
        			}
        		}
    			break;
    	}
	}
}
