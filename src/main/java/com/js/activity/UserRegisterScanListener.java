/*
 * Clears the application's stored barcode, then opens CaptureActivity with code 1 in its extras
 * and request code 1. The scan result therefore comes back to the registration screen's
 * onActivityResult.
 */
package com.js.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class UserRegisterScanListener implements View.OnClickListener 
{
	final UserRegisterActivity activity;
	
	UserRegisterScanListener( UserRegisterActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View v ) 
	{
		ApplicationEx.getInstance().setBarcode( "" );
		
		Intent intent = new Intent( activity, CaptureActivity.class );
		Bundle bundle = new Bundle();
		bundle.putInt( "code", 1 );
		intent.putExtras( bundle );
		
		activity.startActivityForResult( intent, 1 );
	}
}
