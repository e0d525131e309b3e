/*
 * Lets the user pick a daily on time and off time on hour/minute wheels, then sends a seven-day
 * schedule through ApiHelper.startTask. onCreate fills the on/off hour and minute strings from the
 * saved bundle. On a fresh start it uses instead the stored times of the first day marked selected
 * in the package's shared preferences, or the rounded current time. onWindowFocusChanged builds
 * the wheels once layout has measured them. doClick's confirm branch turns the strings into one
 * map per day, Sunday first: selected days get the edited times and the rest keep their stored
 * ones.
 */
package com.js.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;
import com.js.utility.ToastUtil;
import com.js.wheelview.ArrayWheelAdapter;
import com.js.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointmentTimeActivity extends Activity {
	private RelativeLayout headLayout = null;
	private TextView titleText = null;
	private Button leftButton = null;
	private Button rightButton = null;
	private Calendar calendar = null;
	ToggleButton firstTimeCheck = null;
	ToggleButton secondTimeCheck = null;
	TextView firstTimeText = null;
	TextView secondTimeText = null;
	private WheelView hourWheel = null;
	private WheelView minuteWheel = null;
	RelativeLayout firstTimeButton = null;
	RelativeLayout secondTimeButton = null;
	private LinearLayout clockLayout = null;
	boolean firstSelected = false;
	boolean secondSelected = false;
	private boolean isFirst = true;
	private boolean bootChosen = false;
	private boolean shutdownChosen = false;
	/**
	 * Wheel values as a real hour and minute, not item indexes; set from the on time on first
	 * focus and kept across recreation. onCreate and onWindowFocusChanged declare locals with the
	 * same names that shadow these, which is why onWindowFocusChanged writes this.hour and
	 * this.minute.
	 */
	int hour = 0;
	int minute = 0;
	int selectedTime = 1;
	String bootTime = "";
	String shutdownTime = "";
	/**
	 * On and off hour and minute as unpadded decimal strings, for example "7" and "35"; doClick
	 * sets a pair to "-1" when its time is switched off, and both wheel-positioning paths pass
	 * them to Integer.parseInt.
	 */
	String onHour = "";
	String onMinute = "";
	String offHour = "";
	String offMinute = "";
	private String setTime = "";
	private SharedPreferences prefs;
	List pendingItems = null;
	Handler timeHandler = new AppointmentTimeHandler(this);
	/**
	 * Minute labels loaded from R.array.clockadd_mins_array on first focus; the code positions the
	 * minute wheel at minute / 5, so minute 35 maps to item 7.
	 */
	String minuteItems[] = null;

	/**
	 * Pads a stored hour or minute string for display: null or empty gives "00", a single
	 * character gets a leading zero ("5" becomes "05"), and anything longer, "-1" included, comes
	 * back unchanged.
	 */
	private static String padTwoDigits(String s) {
		if (s == null) {
			return "00";
		}
		if (s.length() == 0) {
			return "00";
		}
		if (s.length() == 1) {
			return "0" + s;
		}
		return s;
	}

	/**
	 * Builds one day's entry of the list sent by doClick under the keys on_hour, on_minute,
	 * off_hour and off_minute; the values are passed through as given, "-1" included.
	 */
	private static Map buildTimeMap(String onH, String onM, String offH,
			String offM) {
		Map entry = new HashMap();
		entry.put("on_hour", onH);
		entry.put("on_minute", onM);
		entry.put("off_hour", offH);
		entry.put("off_minute", offM);
		return entry;
	}

	/**
	 * Reads back every value onSaveInstanceState writes except "isFirst"; it is called from
	 * onCreate and again from onRestoreInstanceState with the same bundle.
	 */
	private void restoreState(Bundle savedInstanceState) {
		firstSelected = savedInstanceState.getBoolean("bBootSelected");
		secondSelected = savedInstanceState.getBoolean("bShutdownSelected");
		isFirst = true;
		bootChosen = savedInstanceState.getBoolean("boot_selected");
		shutdownChosen = savedInstanceState.getBoolean("shutdown_selected");
		hour = savedInstanceState.getInt("selectedValue_hour");
		minute = savedInstanceState.getInt("selectedValue_minute");
		selectedTime = savedInstanceState.getInt("selector");
		bootTime = savedInstanceState.getString("boottime");
		shutdownTime = savedInstanceState.getString("shutdowntime");
		onHour = savedInstanceState.getString("poweron_on_hour");
		onMinute = savedInstanceState.getString("poweron_on_minute");
		offHour = savedInstanceState.getString("poweroff_off_hour");
		offMinute = savedInstanceState.getString("poweroff_off_minute");
		setTime = savedInstanceState.getString("settime");
		// Null when the bundle was saved before the first window focus loaded the array.
		minuteItems = savedInstanceState.getStringArray("mins");
	}

	/**
	 * Zero-pads a non-negative value below 10: 7 gives "07" and 35 stays "35"; -1 already has two
	 * characters and is returned as "-1".
	 */
	static String toTwoDigits(int v) {
		String s = "" + v;
		
		if (s.length() == 1) return "0" + s;
		return s;
	}

	/**
	 * True positions the wheels on the on time, false on the off time; the minute wheel gets
	 * minute / 5, so "35" selects item 7. Both strings must parse as integers, or Integer.parseInt
	 * throws NumberFormatException.
	 */
	public final void refreshWheels(boolean updateCurrentTime) {
		int chosenHour = 0;
		int chosenMinute = 0;

		if (updateCurrentTime) {
			chosenHour = Integer.parseInt(onHour);
			chosenMinute = Integer.parseInt(onMinute);
		} else {
			chosenHour = Integer.parseInt(offHour);
			chosenMinute = Integer.parseInt(offMinute);
		} 

		hourWheel.setCurrentItem(chosenHour);
		minuteWheel.setCurrentItem(chosenMinute / 5);
	}

	/**
	 * Header buttons: the left one closes the screen and the right one validates and sends the
	 * schedule.
	 */
	public void doClick(View sender) {
		switch (sender.getId()) {
		case R.id.LeftButton:
			finish();
			break;
		case R.id.RightButton:
			String str;
			// An unchecked toggle switches that time off by setting both of its parts to "-1".
			if (!firstTimeCheck.isChecked()) {
				onHour = "-1";
				onMinute = "-1";
			}
			if (!secondTimeCheck.isChecked()) {
				offHour = "-1";
				offMinute = "-1";
			}
			
			// Rejects only an enabled on time equal to an enabled off time, such as 7:30 and 7:30;
			// nothing is sent and the prompt3 toast is shown. If either side is "-1", the schedule
			// goes out even when the strings match.
			if (onHour.equals(offHour) && onMinute.equals(offMinute)
					&& !"-1".equals(onHour) && !"-1".equals(onMinute)
					&& !"-1".equals(offHour) && !"-1".equals(offMinute)) {
				ToastUtil.showToast(this, this.getString(R.string.prompt3));
			} else {
				str = getString(R.string.the_ongoing_week_reservation_information_setting);
				ProgressDialog progress = ProgressDialog.show(this, "",str);
				prefs = getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE);
				// Day flags with Sunday at index 0 and Monday to Saturday at 1 to 6, matching the
				// order the list is built in; index 7 is not assigned.
				boolean[] flags = new boolean[8];
				flags[1] = (boolean) prefs.getBoolean("mon_selected", false);
				flags[2] = (boolean) prefs.getBoolean("tue_selected", false);
				flags[3] = (boolean) prefs.getBoolean("wed_selected", false);
				flags[4] = (boolean) prefs.getBoolean("thur_selected", false);
				flags[5] = (boolean) prefs.getBoolean("fri_selected", false);
				flags[6] = prefs.getBoolean("sat_selected", false);
				flags[0] =(boolean) prefs.getBoolean("sun_selected", false);
				String onh = "-1";
				String onm = "-1";
				String offh = "-1";
				String offm = "-1";
				// Each day's block reads that day's stored times, defaulting to "-1", then adds
				// the edited times if the day is selected or the stored ones if not. With only
				// Monday selected and an edited on time of 7:30, item 1 gets on_hour "7" and
				// on_minute "30", while items 0 and 2 to 6 carry what the preferences hold.
				onh = prefs.getString("sun_time_on_hour", "-1");
				onm = prefs.getString("sun_time_on_minute", "-1");
				offh = prefs.getString("sun_time_off_hour", "-1");
				offm = prefs.getString("sun_time_off_minute", "-1");
				// Seven entries from Sunday to Saturday; the list position is the only thing that
				// identifies the day.
				List times = new ArrayList();
				times.add(flags[0] ? buildTimeMap(onHour,
						onMinute, offHour, offMinute) : buildTimeMap(onh, onm,
						offh, offm));
				onh = prefs.getString("mon_time_on_hour", "-1");
				onm = prefs.getString("mon_time_on_minute", "-1");
				offh = prefs.getString("mon_time_off_hour", "-1");
				offm = prefs.getString("mon_time_off_minute", "-1");
				times.add(flags[1] ? buildTimeMap(onHour,
						onMinute, offHour, offMinute) : buildTimeMap(onh, onm,
						offh, offm));
				onh = prefs.getString("tue_time_on_hour", "-1");
				onm = prefs.getString("tue_time_on_minute", "-1");
				offh = prefs.getString("tue_time_off_hour", "-1");
				offm = prefs.getString("tue_time_off_minute", "-1");
				times.add(flags[2] ? buildTimeMap(onHour,
						onMinute, offHour, offMinute) : buildTimeMap(onh, onm,
						offh, offm));
				onh = prefs.getString("wed_time_on_hour", "-1");
				onm = prefs.getString("wed_time_on_minute", "-1");
				offh = prefs.getString("wed_time_off_hour", "-1");
				offm = prefs.getString("wed_time_off_minute", "-1");
				times.add(flags[3] ? buildTimeMap(onHour,
						onMinute, offHour, offMinute) : buildTimeMap(onh, onm,
						offh, offm));
				onh = prefs.getString("thur_time_on_hour", "-1");
				onm = prefs.getString("thur_time_on_minute", "-1");
				offh = prefs.getString("thur_time_off_hour", "-1");
				offm = prefs.getString("thur_time_off_minute", "-1");
				times.add(flags[4] ? buildTimeMap(onHour,
						onMinute, offHour, offMinute) : buildTimeMap(onh, onm,
						offh, offm));
				onh = prefs.getString("fri_time_on_hour", "-1");
				onm = prefs.getString("fri_time_on_minute", "-1");
				offh = prefs.getString("fri_time_off_hour", "-1");
				offm = prefs.getString("fri_time_off_minute", "-1");
				times.add(flags[5] ? buildTimeMap(onHour,
						onMinute, offHour, offMinute) : buildTimeMap(onh, onm,
						offh, offm));
				onh = prefs.getString("sat_time_on_hour", "-1");
				onm = prefs.getString("sat_time_on_minute", "-1");
				offh = prefs.getString("sat_time_off_hour", "-1");
				offm = prefs.getString("sat_time_off_minute", "-1");
				times.add(flags[6] ? buildTimeMap(onHour,
						onMinute, offHour, offMinute) : buildTimeMap(onh, onm,
						offh, offm));
				// The progress dialog is handed to the task and is not dismissed in this method.
				ApiHelper.startTask(progress, 
						replyHandler, 
						this, 
						ApplicationEx.getInstance().getApplianceChannelId(),
						times);
			}
			break;
		}
	}

	//Handler passed to the reservation-setting task
	Handler replyHandler = new AppointmentTimeResultHandler(this); 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before setContentView, because Android rejects window features once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appointment_time);

		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		} else {
			calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			// Rounds down to a five-minute step to match the minute wheel: 14:38 becomes 14:35.
			minute = ((minute / 5) * 5);
			// Provisional values; the end of this branch recomputes all six strings from the
			// preferences.
			bootTime = toTwoDigits(hour) + ":" + toTwoDigits(minute);
			shutdownTime = toTwoDigits(hour) + ":" + toTwoDigits(minute);
			onHour = String.valueOf(hour);
			onMinute = String.valueOf(minute);
			offHour = String.valueOf(hour);
			offMinute = String.valueOf(minute);
			firstSelected = true;
			secondSelected = false;
			// Same preferences file and day keys that doClick reads; this activity never writes
			// them.
			prefs = getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE);
			boolean[] flags = new boolean[8];
		    flags[1] = (boolean) prefs.getBoolean("mon_selected", false);
			flags[2] = (boolean) prefs.getBoolean("tue_selected", false);
			flags[3] = (boolean) prefs.getBoolean("wed_selected", false);
			flags[4] = (boolean) prefs.getBoolean("thur_selected", false);
			flags[5] = (boolean) prefs.getBoolean("fri_selected", false);
			flags[6] = prefs.getBoolean("sat_selected", false);
			flags[0] =(boolean) prefs.getBoolean("sun_selected", false);
			String onh = "-1";
			String onm = "-1";
			String offh = "-1";
			String offm = "-1";
			// Shows the stored times of the first selected day, checked Monday to Saturday and
			// then Sunday; with no day selected all four stay "-1".
			if (flags[1]) {
				onh = prefs.getString("mon_time_on_hour", "-1");
				onm = prefs.getString("mon_time_on_minute", "-1");
				offh = prefs.getString("mon_time_off_hour", "-1");
				offm = prefs.getString("mon_time_off_minute", "-1");
			} else if (flags[2]) {
				onh = prefs.getString("tue_time_on_hour", "-1");
				onm = prefs.getString("tue_time_on_minute", "-1");
				offh = prefs.getString("tue_time_off_hour", "-1");
				offm = prefs.getString("tue_time_off_minute", "-1");
			} else if (flags[3]) {
				onh = prefs.getString("wed_time_on_hour", "-1");
				onm = prefs.getString("wed_time_on_minute", "-1");
				offh = prefs.getString("wed_time_off_hour", "-1");
				offm = prefs.getString("wed_time_off_minute", "-1");
			} else if (flags[4]) {
				onh = prefs.getString("thur_time_on_hour", "-1");
				onm = prefs.getString("thur_time_on_minute", "-1");
				offh = prefs.getString("thur_time_off_hour", "-1");
				offm = prefs.getString("thur_time_off_minute", "-1");
			} else if (flags[5]) {
				onh = prefs.getString("fri_time_on_hour", "-1");
				onm = prefs.getString("fri_time_on_minute", "-1");
				offh = prefs.getString("fri_time_off_hour", "-1");
				offm = prefs.getString("fri_time_off_minute", "-1");
			} else if (flags[6]) {
				onh = prefs.getString("sat_time_on_hour", "-1");
				onm = prefs.getString("sat_time_on_minute", "-1");
				offh = prefs.getString("sat_time_off_hour", "-1");
				offm = prefs.getString("sat_time_off_minute", "-1");
			} else if (flags[0]) {
				onh = prefs.getString("sun_time_on_hour", "-1");
				onm = prefs.getString("sun_time_on_minute", "-1");
				offh = prefs.getString("sun_time_off_hour", "-1");
				offm = prefs.getString("sun_time_off_minute", "-1");
			} 
			// A stored on time is used only if both of its parts are set. Otherwise the rounded
			// clock time is shown, so a stored "-1" and "30" gives 14:35 at 14:38; the off time
			// follows the same rule below.
			if ("-1".equals(onh) || "-1".equals(onm)) {			
				onHour = String.valueOf(hour);
				onMinute = String.valueOf(minute);
			} else {
				onHour = onh;
				onMinute = onm;
			}
			if ("-1".equals(offh) || "-1".equals(offm)) {		
				offHour = String.valueOf(hour);
			    offMinute = String.valueOf(minute);
			} else {
				offHour = offh;
				offMinute = offm;
			}
			
			//Add 0 when it is one digit, display
			bootTime = padTwoDigits(onHour) + ":" + padTwoDigits(onMinute);
			shutdownTime = padTwoDigits(offHour) + ":" + padTwoDigits(offMinute);
		}

		headLayout = (RelativeLayout) findViewById(R.id.rlHead);
		titleText = (TextView) findViewById(R.id.Title);
		leftButton = (Button) findViewById(R.id.LeftButton);
		rightButton = (Button) findViewById(R.id.RightButton);
		headLayout.setBackgroundResource(R.drawable.navsettimer);
		leftButton.setBackgroundResource(R.drawable.appointtime_return);
		rightButton.setBackgroundResource(R.drawable.appointtime_edit);
		leftButton.setText(getString(R.string.daily_appointment));
		rightButton.setText(getString(R.string.edit));
		titleText.setText(getString(R.string.daily_appointment));

		firstTimeCheck = (ToggleButton) findViewById(R.id.on_toggleButton);
		secondTimeCheck = (ToggleButton) findViewById(R.id.off_toggleButton);
		firstTimeText = (TextView) findViewById(R.id.show_now_time_on);
		secondTimeText = (TextView) findViewById(R.id.show_now_time_off);
		hourWheel = (WheelView) findViewById(R.id.clockadd_hour);
		minuteWheel = (WheelView) findViewById(R.id.clockadd_minutes);
		firstTimeButton = (RelativeLayout) findViewById(R.id.Onlayout);
		secondTimeButton = (RelativeLayout) findViewById(R.id.Offlayout);
		clockLayout = (LinearLayout) findViewById(R.id.llClock);

		// These replace the title and right-button text set a few lines up, so appointment_time
		// and ok are what the header shows.
		titleText.setText(this.getString(R.string.appointment_time));
		rightButton.setText(this.getString(R.string.ok));

		firstTimeText.setText(bootTime);
		secondTimeText.setText(shutdownTime);
		// The on-time row is highlighted first on every create, restored or not.
		firstTimeButton.setBackgroundResource(R.drawable.im_button_selected);
		secondTimeButton.setBackgroundResource(R.drawable.im_button_unselected);
		// Runs before onWindowFocusChanged gives the wheels their adapters; that method then sets
		// the on-time positions again.
		refreshWheels(true);

		firstTimeButton.setOnClickListener(new AppointmentTimeFirstButtonListener(this));
		secondTimeButton.setOnClickListener(new AppointmentTimeSecondButtonListener(this));
		firstTimeCheck.setOnCheckedChangeListener(new AppointmentTimeSecondToggleListener(this));
		secondTimeCheck.setOnCheckedChangeListener(new AppointmentTimeFirstToggleListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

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
		restoreState(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("bBootSelected", firstSelected);
		outState.putBoolean("bShutdownSelected", secondSelected);
		outState.putBoolean("isFirst", isFirst);
		outState.putBoolean("boot_selected", bootChosen);
		outState.putBoolean("shutdown_selected", shutdownChosen);
		outState.putInt("selectedValue_hour", hour);
		outState.putInt("selectedValue_minute", minute);
		outState.putInt("selector", selectedTime);
		outState.putString("boottime", bootTime);
		outState.putString("shutdowntime", shutdownTime);
		outState.putString("poweron_on_hour", onHour);
		outState.putString("poweron_on_minute", onMinute);
		outState.putString("poweroff_off_hour", offHour);
		outState.putString("poweroff_off_minute", offMinute);
		outState.putString("settime", setTime);
		outState.putStringArray("mins", minuteItems);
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

	//onWindowFocus create WheelViews
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs once, on the first focus, because measured heights are 0 until layout has run.
		// isFirst starts true on every new screen, so a recreated screen sets up its new wheel
		// views again.
		if ((hasFocus) && (isFirst)) {
			isFirst = false;
			// Counts the rows that fit: a clock area 300 high with items 50 high gives 6, which is
			// cut to 5 below so the rows sit evenly around one middle row.
			int visiableItems = clockLayout.getMeasuredHeight()
					/ hourWheel.getItemHeight();
			if (visiableItems % 2 == 0) {
				visiableItems--;
			}
			calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			minuteItems = getResources().getStringArray(
					R.array.clockadd_mins_array);
			String hourItems[] = getResources().getStringArray(
					R.array.clockadd_hour_array);

			minuteWheel.setAdapter(new ArrayWheelAdapter(
					minuteItems, (byte) 0));
			minuteWheel.setVisibleItems(visiableItems);
			minuteWheel.refresh();

			ArrayWheelAdapter adapter1 = new ArrayWheelAdapter(
					hourItems, (byte) 0);
			hourWheel.setAdapter(adapter1);
			hourWheel.setVisibleItems(visiableItems);
			hourWheel.refresh();

			int chosenHour = Integer.parseInt(onHour);
			int chosenMinute = Integer.parseInt(onMinute);

			hourWheel.setCurrentItem(chosenHour);
			minuteWheel.setCurrentItem(chosenMinute / 5);

			// Stores the real values, 7 and 35 for an on time of 7:35, not the minute item index
			// 7.
			this.hour = chosenHour;
			this.minute = chosenMinute;

			// Registered only after the starting positions are set, so those setCurrentItem calls
			// happen before any of these listeners is attached.
			hourWheel.addChangingListener(new AppointmentTimeHourListener(this));
			hourWheel.addScrollingListener(new AppointmentTimeHourWheelListener(this));
			minuteWheel.addChangingListener(new AppointmentTimeMinuteListener(this));
			minuteWheel
					.addScrollingListener(new AppointmentTimeMinuteWheelListener(this));
		}
	}
}
