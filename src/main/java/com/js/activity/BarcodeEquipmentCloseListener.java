/*
 * Closes the equipment list screen on a click by finishing the activity it was built with.
 */
package com.js.activity;

import android.view.View;

final class BarcodeEquipmentCloseListener implements View.OnClickListener 
{
	final BarcodeMaintenanceEquipmentActivity activity;
	
	BarcodeEquipmentCloseListener( BarcodeMaintenanceEquipmentActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View button ) 
	{
		activity.finish();
	}
}
