/*
 * Shows a seven-day power-on/power-off schedule and lets the user pick the days whose times are
 * edited together. onCreate fills each day's row from per-day preference strings, restores the day
 * selection flags into selectedDays and sets each day layout's background to match. The Edit
 * button saves the selection and, when at least one day is picked, opens AppointmentTimeActivity
 * for a result. The returned boot and shutdown times are then written into the row of every
 * selected day. Each onResume starts a week-booking query with queryHandler, and onDestroy resets
 * every stored selection flag to false.
 */
package com.js.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;

import java.util.List;
import java.util.Map;

/**
 * Day selection lives in two places: selectedDays is the live copy, and the preferences copy is
 * written only by saveSelectedDays and onDestroy.
 */
public class DailyAppointmentsActivity extends Activity {
	private RelativeLayout headLayout = null;
	private Button leftButton = null;
	private Button rightButton = null;
	private TextView titleView = null;
	
	// index 0 is Sunday, 1..6 are Monday..Saturday
	boolean[] selectedDays = new boolean[8];
	/**
	 * One layout per weekday; its background switches between the selected and unselected
	 * drawables according to selectedDays.
	 */
	RelativeLayout mondayLayout,tuesdayLayout,wednesdayLayout,thursdayLayout,fridayLayout,saturdayLayout,sundayLayout;
	/**
	 * Text rows showing each day's power-on and power-off times; onActivityResult overwrites only
	 * the rows of selected days.
	 */
	TextView monTimeView,tueTimeView,wedTimeView,thurTimeView,friTimeView,satTimeView,sunTimeView;
	/**
	 * Times from the last successful AppointmentTimeActivity result, kept exactly as delivered
	 * with no formatting.
	 */
	String bootTime,shutdownTime;
	
	/**
	 * Private preferences file named after the package; it holds both the per-day time strings and
	 * the per-day selection flags.
	 */
	SharedPreferences prefs;
	
	/**
	 * Created with this activity and passed to ApiHelper.queryWeekBooking on every resume.
	 */
	Handler queryHandler = new DailyAppointmentsHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because Android throws once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.daily_appointments);
		
		headLayout = (RelativeLayout) findViewById(R.id.rlHead);
		titleView = (TextView) findViewById(R.id.Title);
		leftButton = (Button) findViewById(R.id.LeftButton);
		rightButton = (Button) findViewById(R.id.RightButton);
		
		headLayout.setBackgroundResource(R.drawable.navsettimer);
		leftButton.setBackgroundResource(R.drawable.appointtime_return);
		rightButton.setBackgroundResource(R.drawable.appointtime_edit);

		leftButton.setText(getString(R.string.air_conditioning_control));
		rightButton.setText(getString(R.string.edit));
		titleView.setText(getString(R.string.daily_appointment));
		
		mondayLayout = (RelativeLayout) findViewById(R.id.Monday);
		tuesdayLayout = (RelativeLayout) findViewById(R.id.Tuesday);
		wednesdayLayout = (RelativeLayout) findViewById(R.id.Wednesday);
		thursdayLayout = (RelativeLayout) findViewById(R.id.Thursday);
		fridayLayout = (RelativeLayout) findViewById(R.id.Friday);
		saturdayLayout = (RelativeLayout) findViewById(R.id.Saturday);
		sundayLayout = (RelativeLayout) findViewById(R.id.Sunday);
		
		monTimeView = (TextView) findViewById(R.id.Mon_time);
		tueTimeView = (TextView) findViewById(R.id.Tue_time);
		wedTimeView = (TextView) findViewById(R.id.Wen_time);
		thurTimeView = (TextView) findViewById(R.id.Thur_time);
		friTimeView = (TextView) findViewById(R.id.Fri_time);
		satTimeView = (TextView) findViewById(R.id.Sat_time);
		sunTimeView = (TextView) findViewById(R.id.Sun_time);
		
		// Each time part is stored as a string; the default "-1" marks an unset part, which
		// formatSchedule shows as "--".
		prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		String day_on_hour = prefs.getString("mon_time_on_hour", "-1");
		String day_on_minute = prefs.getString("mon_time_on_minute", "-1");
		String day_off_hour = prefs.getString("mon_time_off_hour", "-1");
		String day_off_minute = prefs.getString("mon_time_off_minute", "-1");
		// Example: stored hour "8" and minute "30" with both off parts missing gives
		// "<power_on>:8:30<power_off>:--:--". No zero padding happens on this path, unlike
		// getScheduleText.
		String time = formatSchedule(day_on_hour, day_on_minute, day_off_hour, day_off_minute);
		monTimeView.setText(time);
		
		day_on_hour = prefs.getString("tue_time_on_hour", "-1");
		day_on_minute = prefs.getString("tue_time_on_minute", "-1");
		day_off_hour = prefs.getString("tue_time_off_hour", "-1");
		day_off_minute = prefs.getString("tue_time_off_minute", "-1");
		time = formatSchedule(day_on_hour, day_on_minute, day_off_hour, day_off_minute);
		tueTimeView.setText(time);
		
		day_on_hour = prefs.getString("wed_time_on_hour", "-1");
		day_on_minute = prefs.getString("wed_time_on_minute", "-1");
		day_off_hour = prefs.getString("wed_time_off_hour", "-1");
		day_off_minute = prefs.getString("wed_time_off_minute", "-1");
		time = formatSchedule(day_on_hour, day_on_minute, day_off_hour, day_off_minute);
		wedTimeView.setText(time);
		
		day_on_hour = prefs.getString("thur_time_on_hour", "-1");
		day_on_minute = prefs.getString("thur_time_on_minute", "-1");
		day_off_hour = prefs.getString("thur_time_off_hour", "-1");
		day_off_minute = prefs.getString("thur_time_off_minute", "-1");
		time = formatSchedule(day_on_hour, day_on_minute, day_off_hour, day_off_minute);
		thurTimeView.setText(time);
		
		day_on_hour = prefs.getString("fri_time_on_hour", "-1");
		day_on_minute = prefs.getString("fri_time_on_minute", "-1");
		day_off_hour = prefs.getString("fri_time_off_hour", "-1");
		day_off_minute = prefs.getString("fri_time_off_minute", "-1");
		time = formatSchedule(day_on_hour, day_on_minute, day_off_hour, day_off_minute);
		friTimeView.setText(time);
		
		day_on_hour = prefs.getString("sat_time_on_hour", "-1");
		day_on_minute = prefs.getString("sat_time_on_minute", "-1");
		day_off_hour = prefs.getString("sat_time_off_hour", "-1");
		day_off_minute = prefs.getString("sat_time_off_minute", "-1");
		time = formatSchedule(day_on_hour, day_on_minute, day_off_hour, day_off_minute);
		satTimeView.setText(time);
		
		day_on_hour = prefs.getString("sun_time_on_hour", "-1");
		day_on_minute = prefs.getString("sun_time_on_minute", "-1");
		day_off_hour = prefs.getString("sun_time_off_hour", "-1");
		day_off_minute = prefs.getString("sun_time_off_minute", "-1");
		time = formatSchedule(day_on_hour, day_on_minute, day_off_hour, day_off_minute);
		sunTimeView.setText(time);

		// Sunday sits at index 0 and Monday to Saturday at 1 to 6, so the array order differs from
		// the Monday-first order used for the rows above.
		selectedDays[1] = prefs.getBoolean("mon_selected", false);
		selectedDays[2] = prefs.getBoolean("tue_selected", false);
		selectedDays[3] = prefs.getBoolean("wed_selected", false);
		selectedDays[4] = prefs.getBoolean("thur_selected", false);
		selectedDays[5] = prefs.getBoolean("fri_selected", false);
		selectedDays[6] = prefs.getBoolean("sat_selected", false);
		selectedDays[0] = prefs.getBoolean("sun_selected", false);
		
		// A day with no stored flag reads false and is shown with the unselected background.
		if(selectedDays[1]) mondayLayout.setBackgroundResource(R.drawable.im_button_selected);
		else  mondayLayout.setBackgroundResource(R.drawable.im_button_unselected);
		if(selectedDays[2]) tuesdayLayout.setBackgroundResource(R.drawable.im_button_selected);
		else  tuesdayLayout.setBackgroundResource(R.drawable.im_button_unselected);
		if(selectedDays[3]) wednesdayLayout.setBackgroundResource(R.drawable.im_button_selected);
		else  wednesdayLayout.setBackgroundResource(R.drawable.im_button_unselected);
		if(selectedDays[4]) thursdayLayout.setBackgroundResource(R.drawable.im_button_selected);
		else  thursdayLayout.setBackgroundResource(R.drawable.im_button_unselected);
		if(selectedDays[5]) fridayLayout.setBackgroundResource(R.drawable.im_button_selected);
		else  fridayLayout.setBackgroundResource(R.drawable.im_button_unselected);
		if(selectedDays[6]) saturdayLayout.setBackgroundResource(R.drawable.im_button_selected);
		else  saturdayLayout.setBackgroundResource(R.drawable.im_button_unselected);
		if(selectedDays[0]) sundayLayout.setBackgroundResource(R.drawable.im_button_selected);
		else  sundayLayout.setBackgroundResource(R.drawable.im_button_unselected);
		
		// Each day layout gets its own listener instance constructed with this activity.
		mondayLayout.setOnClickListener(new DailyAppointmentsMondayListener(this));
		tuesdayLayout.setOnClickListener(new DailyAppointmentsTuesdayListener(this));
		wednesdayLayout.setOnClickListener(new DailyAppointmentsWednesdayListener(this));
		thursdayLayout.setOnClickListener(new DailyAppointmentsThursdayListener(this));
		fridayLayout.setOnClickListener(new DailyAppointmentsToggle5Listener(this));
		saturdayLayout.setOnClickListener(new DailyAppointmentsToggle6Listener(this));
		sundayLayout.setOnClickListener(new DailyAppointmentsToggle0Listener(this));
	}

	/**
	 * Pads a one-character part to two digits and maps "-1" to "--"; longer values pass through
	 * unchanged, so "5" gives "05" and "12" stays "12". The argument must be non-null, because
	 * equalsIgnoreCase is called on it.
	 */
	private static String formatTimePart(String time) {
		if (time.equalsIgnoreCase("-1")) {
			// not set
			time = "--";
		} else if (time.length() == 1) {
			// format to 2 digit
			time = "0" + time;
		}
		return time;
	}

	/**
	 * Builds "<power_on>:HH:MM<power_off>:HH:MM" from four parts, writing "--" for any part equal
	 * to "-1" and appending every other part exactly as given. No separator is placed between the
	 * power-on minute and the power-off label.
	 */
	private String formatSchedule(String day_on_hour, String day_on_minute, String day_off_hour, String day_off_minute) {
		StringBuilder sb = new StringBuilder();
		sb.append(getString(R.string.power_on))
				.append(":");
		if ("-1".equals(day_on_hour)) {
			sb.append("--");
		} else {
			sb.append(day_on_hour);
		}
		
		sb.append(":");
		if ("-1".equals(day_on_minute)) {
			sb.append("--");
		} else {
			sb.append(day_on_minute);
		}
		
		sb.append(getString(R.string.power_off))
			.append(":");
		if ("-1".equals(day_off_hour)) {
			sb.append("--");
		} else {
			sb.append(day_off_hour);
		}
		
		sb.append(":");
		if ("-1".equals(day_off_minute)) {
			sb.append("--");
		} else {
			sb.append(day_off_minute);
		}
		return sb.toString();
	}

	/**
	 * Formats entry group of weekBooking, a map keyed on_hour, on_minute, off_hour and off_minute.
	 * The parts go through formatTimePart first, so formatSchedule receives "--" rather than "-1"
	 * and appends it unchanged. Example: "7", "0", "-1", "-1" yields
	 * "<power_on>:07:00<power_off>:--:--". group must be a valid list index and all four values
	 * must be non-null.
	 */
	public final String getScheduleText(int group, final List<Map<String,String>> weekBooking) {
		final Map<String,String> day = weekBooking.get(group);
		final String day_on_hour = formatTimePart(day.get("on_hour"));
		final String day_on_minute = formatTimePart(day.get("on_minute"));
		final String day_off_hour = formatTimePart(day.get("off_hour"));
		final String day_off_minute = formatTimePart(day.get("off_minute"));
		
		final String scheduleString = formatSchedule(day_on_hour, day_on_minute, day_off_hour, day_off_minute);
		
		return scheduleString;
	}

	/**
	 * Dispatches on the clicked view's id. Both branches save the current selection first, so the
	 * stored flags match the screen before this activity finishes or another one starts.
	 */
	public void doClick(View v) {
		switch(v.getId()) {
			case R.id.LeftButton: {
					saveSelectedDays();
					this.finish();
				}
				break;
				
			case R.id.RightButton: {
					saveSelectedDays();
					// Editing needs at least one selected day; otherwise a prompt dialog is shown
					// and nothing is launched.
					if(selectedDays[1]||selectedDays[2]||selectedDays[3]||selectedDays[4]||selectedDays[5]||selectedDays[6]||selectedDays[0]){
		    			Intent intent = new Intent(this, AppointmentTimeActivity.class);
						// Request code 10 is the value onActivityResult checks before it reads the
						// returned times.
						startActivityForResult(intent, 10);
		    		}
		    		else{
		    			ApplicationEx.getInstance()
							.showMessageDialog(this,
									getString(R.string.prompt),
									getString(R.string.select_edit_week),
									false,
									LoginActivity.class);
					}
				}
				break;
		}
	}
	
	/**
	 * Writes each array slot back under its day key, using the same index mapping as onCreate.
	 * commit writes synchronously before returning.
	 */
	private void saveSelectedDays() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("mon_selected", selectedDays[1]);
		editor.putBoolean("tue_selected", selectedDays[2]);
		editor.putBoolean("wed_selected", selectedDays[3]);
		editor.putBoolean("thur_selected", selectedDays[4]);
		editor.putBoolean("fri_selected", selectedDays[5]);
		editor.putBoolean("sat_selected", selectedDays[6]);
		editor.putBoolean("sun_selected", selectedDays[0]);
		editor.commit();
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code, or a cancelled result, leaves the rows untouched. On success,
		// data must carry extras, because getExtras is dereferenced directly.
		if (requestCode==10 && resultCode==RESULT_OK) {
			Bundle b = data.getExtras();
			bootTime = b.getString("boottime");
			shutdownTime = b.getString("shutdowntime");
			// The text follows formatSchedule's layout, but the times are inserted as returned,
			// with no padding or "-1" handling. Only the views change here; the stored per-day
			// time strings keep their old values.
			StringBuilder sb = new StringBuilder();
			sb.append(getString(R.string.power_on))
					.append(":")
					.append(bootTime)
					.append(getString(R.string.power_off))
					.append(":")
					.append(shutdownTime);
			if(selectedDays[1]) {
				monTimeView.setText(sb.toString());
			}
			if(selectedDays[2]) {
				tueTimeView.setText(sb.toString());
			}
			if(selectedDays[3]) {
				wedTimeView.setText(sb.toString());
			}
			if(selectedDays[4]) {
				thurTimeView.setText(sb.toString());
			}
			if(selectedDays[5]) {
				friTimeView.setText(sb.toString());
			}
			if(selectedDays[6]) {
				satTimeView.setText(sb.toString());
			}
			if(selectedDays[0]) {
				sunTimeView.setText(sb.toString());
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		// clear selection
		SharedPreferences.Editor editor = prefs.edit();
		// Because every flag is reset here, the next instance of this screen starts with no days
		// selected. The selection saved by saveSelectedDays lasts only until this point.
		editor.putBoolean("mon_selected", false);
		editor.putBoolean("tue_selected", false);
		editor.putBoolean("wed_selected", false);
		editor.putBoolean("thur_selected", false);
		editor.putBoolean("fri_selected", false);
		editor.putBoolean("sat_selected", false);
		editor.putBoolean("sun_selected", false);
		editor.commit();
		
		super.onDestroy();
	}

	/**
	 * This and the other plain lifecycle overrides only call the superclass.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, including the return from AppointmentTimeActivity, so a new
		// progress dialog and booking query start each time.
		final ProgressDialog progressDialog = ProgressDialog.show(this, "", ApplicationEx.getInstance()
				.getInProcessText(R.string.query_week_booking_information));
		
			ApiHelper.queryWeekBooking(progressDialog, queryHandler, this,
					ApplicationEx.getInstance().getApplianceChannelId());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
