package com.js.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Set the listener event handler to process user clicks on each item (of list entry) on the
 * equipment status query activity class; clicks are ignored.
 * 
 */
final class DevStatus1ItemClickListener implements AdapterView.OnItemClickListener {

	/** parent activity of this listener */
	final DevStatus1Activity	activity;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * control only.
	 * 
	 * @param activity       the parent activity of this listener
	 */
	DevStatus1ItemClickListener (DevStatus1Activity activity) {
		// The field is kept, but onItemClick reads neither it nor any argument, so tapping a
		// status row changes nothing. The listener only keeps the list from reacting to taps in an
		// undefined way.
		this.activity = activity;
	}

	/**
	 * Invoked when the user clicks on one item of the list view control.
	 * 
	 * @param parent the AdapterView where the click occurred
	 * @param source         the view within the AdapterView that was clicked (this will be a view
	 * provided by the adapter)
	 * @param position       the position of the view in the adapter
	 * @param id             the row id of the item that was clicked
	 */
	@Override
	public final void onItemClick (AdapterView<?> parent, View source, int position, long id) {
	}

}
