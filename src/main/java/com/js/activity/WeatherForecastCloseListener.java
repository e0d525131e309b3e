/*
 * Finishes the weather forecast screen when its close button is clicked.
 */
package com.js.activity;

import android.view.View;

final class WeatherForecastCloseListener implements View.OnClickListener
{
	final WeatherForecastActivity activity;
	
	WeatherForecastCloseListener( WeatherForecastActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View button )
	{
		activity.finish();
	}
}
