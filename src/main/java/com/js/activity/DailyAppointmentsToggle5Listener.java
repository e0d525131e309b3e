package com.js.activity;

import android.view.View;

import com.js.ac_orient.R;

/**
 * Listener that toggles the Friday button of the repeat-day selection on the daily appointments
 * screen.
 *
 */
final class DailyAppointmentsToggle5Listener implements View.OnClickListener {

	/** parent activity of this listener */
	final DailyAppointmentsActivity	activity;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * control only.
	 * 
	 * @param activity       the parent activity of this listener
	 */
	DailyAppointmentsToggle5Listener (DailyAppointmentsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Invoked when the user clicks the associated button.
	 * 
	 * @param source         the control being clicked
	 */
	@Override
	public final void onClick (View source) {

		// Index 5 is Friday in selectedDays, with Sunday at 0. The flag and the background change
		// in the same branch, so the button's look always matches the stored selection; each click
		// flips both.
		if (!activity.selectedDays[5]) {
			activity.fridayLayout.setBackgroundResource(R.drawable.im_button_selected);
			activity.selectedDays[5] = true;
		}
		else {
			activity.fridayLayout.setBackgroundResource(R.drawable.im_button_unselected);
			activity.selectedDays[5] = false;
		}
	}

}
