/*
 * When playback ends, rewinds the MediaPlayer to the start so the same sound can be played again.
 */
package com.js.activity;

import android.media.MediaPlayer;

final class CaptureCompletionListener implements MediaPlayer.OnCompletionListener 
{
	final CaptureActivity activity;
	
	CaptureCompletionListener( CaptureActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onCompletion( MediaPlayer mediaPlayer ) 
	{
		mediaPlayer.seekTo( 0 );
	}
}
