/*
 * Records the wheel's new value as the activity's hour without posting any message, so this call
 * does not refresh the displayed times.
 */
package com.js.activity;

import com.js.wheelview.OnWheelSelectedListener;

final class AppointmentTimeHourWheelListener implements OnWheelSelectedListener
{
	final AppointmentTimeActivity activity;
	
	AppointmentTimeHourWheelListener( AppointmentTimeActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onSelected( int newValue )
	{
		activity.hour = newValue;
	}
}
