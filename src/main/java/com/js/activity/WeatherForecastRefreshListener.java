/*
 * Calls the activity's updateWeather each time the refresh button is clicked.
 */
package com.js.activity;

import android.view.View;

final class WeatherForecastRefreshListener implements View.OnClickListener
{
	final WeatherForecastActivity activity;
	
	WeatherForecastRefreshListener( WeatherForecastActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View button )
	{
		activity.updateWeather();
	}
}
