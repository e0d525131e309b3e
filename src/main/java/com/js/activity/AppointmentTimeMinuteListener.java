package com.js.activity;

import android.os.Message;

import com.js.wheelview.OnWheelSelectedListener;

final class AppointmentTimeMinuteListener implements OnWheelSelectedListener
{
	final AppointmentTimeActivity activity;
	
	AppointmentTimeMinuteListener( AppointmentTimeActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onSelected( int newValue )
	{
		try
		{
			// The wheel index selects an entry of minuteItems; a non-numeric entry falls back to
			// minute 0, and the update is still posted.
			activity.minute = Integer.parseInt( activity.minuteItems[newValue] );
		}

		catch ( NumberFormatException e )
		{
			activity.minute = 0;
		}

		final Message message = new Message();
        message.what = 1;
        message.obj = activity.minute;
        activity.timeHandler.sendMessage( message );
	}
}
