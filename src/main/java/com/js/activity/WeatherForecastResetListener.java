/*
 * On click, commits GetWeather = false to the preferences file named after the package, then opens
 * ProvinceListActivity through openActivity. commit writes synchronously, so the flag is stored
 * before the next screen starts.
 */
package com.js.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class WeatherForecastResetListener implements View.OnClickListener
{
	final WeatherForecastActivity activity;
	
	WeatherForecastResetListener( WeatherForecastActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View button )
	{
		SharedPreferences p = activity.getSharedPreferences( 
				activity.getPackageName(), Context.MODE_PRIVATE );
    	SharedPreferences.Editor e = p.edit();
    	e.putBoolean( "GetWeather", false );
    	e.commit();
    	
    	WeatherForecastActivity.openActivity( 
    			activity, ProvinceListActivity.class );
	}
}
