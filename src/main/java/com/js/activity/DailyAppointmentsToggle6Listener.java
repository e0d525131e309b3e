package com.js.activity;

import android.view.View;

import com.js.ac_orient.R;

/**
 * Listener that toggles the Saturday button of the repeat-day selection on the daily appointments
 * screen.
 * 
 */
final class DailyAppointmentsToggle6Listener implements View.OnClickListener {

	/** parent activity of this listener */
	final DailyAppointmentsActivity	activity;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * control only.
	 * 
	 * @param activity       the parent activity of this listener
	 */
	DailyAppointmentsToggle6Listener (DailyAppointmentsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Invoked when the user clicks the associated button.
	 * 
	 * @param source         the control being clicked
	 */
	@Override
	public final void onClick (View source) {

		// Index 6 is Saturday, the last slot of selectedDays. The flag and the background are set
		// in the same branch, so what the button shows never drifts from the stored selection;
		// every click flips both.
		if (!activity.selectedDays[6]) {
			activity.saturdayLayout.setBackgroundResource(R.drawable.im_button_selected);
			activity.selectedDays[6] = true;
		}
		else {
			activity.saturdayLayout.setBackgroundResource(R.drawable.im_button_unselected);
			activity.selectedDays[6] = false;
		}
	}

}
