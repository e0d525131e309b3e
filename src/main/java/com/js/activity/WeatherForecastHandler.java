/*
 * Takes a WeatherInfo from message.obj, shows it on screen and saves it through saveToPreferences;
 * a message without an object is ignored. It also puts GetWeather = false on an editor of the
 * preferences file named after the package.
 */
package com.js.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.js.data.WeatherInfo;

final class WeatherForecastHandler extends Handler
{
	final WeatherForecastActivity activity;
	
	WeatherForecastHandler( WeatherForecastActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage( Message message )
	{
		super.handleMessage( message );
		
		if ( message.obj != null )
        {
			WeatherInfo weatherInfo = (WeatherInfo)message.obj;
			
			activity.showWeather( weatherInfo );
        	
	    	SharedPreferences p = activity.getSharedPreferences( 
	    			activity.getPackageName(), Context.MODE_PRIVATE );
	    	SharedPreferences.Editor e = p.edit();
	    	e.putBoolean( "GetWeather", false );
	        
	        weatherInfo.saveToPreferences( activity );
        }
	}
}
