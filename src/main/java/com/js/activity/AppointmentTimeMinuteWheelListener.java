package com.js.activity;

import com.js.wheelview.OnWheelSelectedListener;

final class AppointmentTimeMinuteWheelListener implements OnWheelSelectedListener
{
	final AppointmentTimeActivity activity;
	
	AppointmentTimeMinuteWheelListener( AppointmentTimeActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onSelected( int newValue )
	{
		try
		{
			// Indexes minuteItems; an unparsable entry stores 0, and no update message is sent.
			activity.minute = Integer.parseInt( activity.minuteItems[newValue] );
		}

		catch ( NumberFormatException e )
		{
			activity.minute = 0;
		}
	}
}
