/*
 * On click, shows a progress dialog and passes the two edit fields' text, the device type and the
 * terminal's serial number, address and port to ApiHelper.startTask. That task reports back
 * through activity.handler.
 */
package com.js.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;

final class BarcodeMaintenanceSubmitListener implements View.OnClickListener 
{
	final BarcodeMaintenanceActivity activity;
	
	BarcodeMaintenanceSubmitListener( BarcodeMaintenanceActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View button ) 
	{
		final ProgressDialog dialog = ProgressDialog.show( activity, "", 
	    		ApplicationEx.getInstance().getInProcessText( R.string.write_code ) );
		
		final String write = activity.deviceNameEdit.getText().toString();
		final String location = activity.serialNoEdit.getText().toString();
		
		// location comes before write in this argument list, the reverse of the order they are
		// read above.
		ApiHelper.startTask( activity.handler, dialog, location, write, activity.deviceType,
				activity.serialNumber, activity.remoteAddress, activity.remotePort );
	}
}
