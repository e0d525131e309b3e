/*
 * Finishes the barcode maintenance screen whenever its close button is clicked.
 */
package com.js.activity;

import android.view.View;

final class BarcodeMaintenanceCloseListener implements View.OnClickListener 
{
	final BarcodeMaintenanceActivity activity;
	
	BarcodeMaintenanceCloseListener( BarcodeMaintenanceActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View button ) 
	{
		activity.finish();
	}
}
