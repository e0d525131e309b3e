package com.js.activity;

import android.view.View;

import com.js.ac_orient.R;

/**
 * Listener that toggles the Sunday button of the repeat-day selection on the daily appointments
 * screen.
 *
 */
final class DailyAppointmentsToggle0Listener implements View.OnClickListener {

	/** parent activity of this listener */
	final DailyAppointmentsActivity	activity;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * control only.
	 * 
	 * @param activity       the parent activity of this listener
	 */
	DailyAppointmentsToggle0Listener (DailyAppointmentsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Invoked when the user clicks the associated button.
	 * 
	 * @param source         the control being clicked
	 */
	@Override
	public final void onClick (View source) {

		// Index 0 is Sunday, the first slot of selectedDays. Each branch sets the background and
		// the flag together, so the button always shows the stored selection, and a click flips
		// both.
		if (!activity.selectedDays[0]) {
			activity.sundayLayout.setBackgroundResource(R.drawable.im_button_selected);
			activity.selectedDays[0] = true;
		}
		else {
			activity.sundayLayout.setBackgroundResource(R.drawable.im_button_unselected);

			activity.selectedDays[0] = false;
		}
	}

}
