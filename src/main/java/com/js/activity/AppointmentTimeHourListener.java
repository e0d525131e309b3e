/*
 * Stores the chosen wheel value as the activity's hour, then posts what = 1 to timeHandler. The
 * selected slot's text and fields are then rebuilt from hour and the current minute.
 */
package com.js.activity;

import android.os.Message;

import com.js.wheelview.OnWheelSelectedListener;

final class AppointmentTimeHourListener implements OnWheelSelectedListener
{
	final AppointmentTimeActivity activity;
	
	AppointmentTimeHourListener( AppointmentTimeActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onSelected( int newValue )
	{
		activity.hour = newValue;
		final Message message = new Message();
        message.what = 1;
        message.obj = activity.hour;
        activity.timeHandler.sendMessage( message ); 
	}
}
