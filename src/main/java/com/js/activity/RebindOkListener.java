/*
 * Handles the OK button of RebindActivity: it sends a rebind request with a progress dialog and
 * passes activity.connectHandler along with it.
 */
package com.js.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;

final class RebindOkListener implements View.OnClickListener 
{
	final RebindActivity activity;
	
	RebindOkListener( RebindActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View v ) 
	{
		// Nothing is sent when checkInput fails; it has kept the user name and password for the
		// request, which goes to the cloud with the serial number.
		if ( activity.checkInput() )
		{
			// The dialog is shown before the serial number is read and is handed to startTask2
			// together with the request.
			final ProgressDialog dialog = ProgressDialog.show( activity, "", 
					ApplicationEx.getInstance().getInProcessText( R.string.rebind ) );
			
			// The serial number is taken as typed, without trimming.
			String serialNo = activity.serialNoEdit.getText().toString();
			ApiHelper.startTask2( dialog, activity.connectHandler, activity, 
					activity.userName, activity.password, serialNo );
		}
	}
}
