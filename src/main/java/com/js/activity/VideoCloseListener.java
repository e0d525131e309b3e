/*
 * Finishes the video screen when its close button is clicked.
 */
package com.js.activity;

import android.view.View;

final class VideoCloseListener implements View.OnClickListener
{
	final VideoActivity activity;
	
	VideoCloseListener( VideoActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View button )
	{
		activity.finish();
	}
}
