package com.js.activity;

import android.view.View;
import android.widget.AdapterView;

final class BarcodeEquipmentItemClickListener implements AdapterView.OnItemClickListener 
{
	final BarcodeMaintenanceEquipmentActivity activity;
	
	BarcodeEquipmentItemClickListener( BarcodeMaintenanceEquipmentActivity activity )
	{
		this.activity = activity;
	}
	
	/**
	 * Item clicks are received but trigger no action.
	 */
	@Override
	public void onItemClick( AdapterView<?> parent, 
			View view, int position, long id ) 
	{
	}
}
