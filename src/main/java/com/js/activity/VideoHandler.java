/*
 * Receives messages for the video screen but does nothing beyond the base Handler's default
 * handling.
 */
package com.js.activity;

import android.os.Handler;
import android.os.Message;

final class VideoHandler extends Handler
{
	final VideoActivity activity;
	
	VideoHandler( VideoActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage( Message message )
	{
		super.handleMessage( message );
	}
}
