/*
 * Starts BarcodeMaintenanceActivity for a tapped row. It passes the screen's address, port, serial
 * number and version, plus the row's NAME, CODE and TYPE, as extras under the same keys.
 */
package com.js.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class BarcodeEquipmentItemClickListener implements AdapterView.OnItemClickListener 
{
	final BarcodeMaintenanceEquipmentActivity activity;
	
	BarcodeEquipmentItemClickListener( BarcodeMaintenanceEquipmentActivity activity )
	{
		this.activity = activity;
	}
	
	/**
	 * Opens barcode maintenance for the tapped appliance, on the same terminal.
	 */
	@Override
	public void onItemClick( AdapterView<?> parent, 
			View view, int position, long id ) 
	{
		// position indexes devices directly, so that list must be in the same order as the
		// adapter's rows. Each entry is a map whose NAME, CODE and TYPE values are cast to String.
		HashMap item = (HashMap) activity.devices.get( position );
		
		Intent intent = new Intent( activity, BarcodeMaintenanceActivity.class );
		Bundle params = new Bundle();
		params.putSerializable( "REMOTEADDRESS", activity.remoteAddress );
		params.putInt( "REMOTEPORT", activity.remotePort );
		params.putSerializable( "SERIALNO", activity.serialNumber );
		params.putSerializable( "VERSION", activity.version );
		params.putSerializable( "NAME", (String) item.get( "NAME" ) );
		params.putSerializable( "CODE", (String) item.get( "CODE" ) );
		params.putSerializable( "TYPE", (String) item.get( "TYPE" ) );
		intent.putExtras( params );
		activity.startActivity( intent );
	}
}
