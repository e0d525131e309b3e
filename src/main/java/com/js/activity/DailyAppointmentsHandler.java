/*
 * Applies the weekly timer query result to the DailyAppointmentsActivity. On result code 0 with a
 * TimerInfo in obj, it shows a success notice and writes each day's schedule text into that day's
 * view. It also saves each day's on and off hour and minute, plus the activity's day selection, to
 * the activity's preferences in one commit. Code 3004 sends the user to log in again, and any
 * other code is shown as an error.
 */
package com.js.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;
import com.js.data.TimerInfo;
import com.js.utility.ResultHelper;

import java.util.List;
import java.util.Map;

/**
 * 每周定时查询结果处理
 */
final class DailyAppointmentsHandler extends Handler {
	final DailyAppointmentsActivity activity;
	
	DailyAppointmentsHandler(DailyAppointmentsActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Unlike ComfortableSleepHandler, which reads arg1, this handler takes the result code
		// from msg.what.
		int what = msg.what;
		if (what == 0) {
			// With code 0 but no obj, nothing is shown or saved.
			if (msg.obj != null) {
				TimerInfo info = (TimerInfo) msg.obj;
				ResultHelper.showSuccess(activity, R.string.weektiming_query);
				List<Map<String, String>> schedules = info.getSchedules();
				SharedPreferences.Editor editor = activity.prefs.edit();
				// Index 0 is Sunday and indexes 1 to 6 are Monday to Saturday. The list must hold
				// at least seven entries; otherwise get throws IndexOutOfBoundsException before
				// commit, so no key is saved.
				Map<String, String> schedule = schedules.get(0);
				String text = activity.getScheduleText(0, schedules);
				activity.sunTimeView.setText(text);
				// Keys are a day prefix plus on_hour, on_minute, off_hour or off_minute. A value
				// missing from the map is passed as null, which the SharedPreferences editor
				// treats as removing that key.
				editor.putString("sun_time_on_hour", schedule.get("on_hour"));
				editor.putString("sun_time_on_minute", schedule.get("on_minute"));
				editor.putString("sun_time_off_hour", schedule.get("off_hour"));
				editor.putString("sun_time_off_minute", schedule.get("off_minute"));
				
				schedule = schedules.get(1);
				text = activity.getScheduleText(1, schedules);
				activity.monTimeView.setText(text);
				editor.putString("mon_time_on_hour", schedule.get("on_hour"));
				editor.putString("mon_time_on_minute", schedule.get("on_minute"));
				editor.putString("mon_time_off_hour", schedule.get("off_hour"));
				editor.putString("mon_time_off_minute", schedule.get("off_minute"));
				
				schedule = schedules.get(2);
				text = activity.getScheduleText(2, schedules);
				activity.tueTimeView.setText(text);
				editor.putString("tue_time_on_hour", schedule.get("on_hour"));
				editor.putString("tue_time_on_minute", schedule.get("on_minute"));
				editor.putString("tue_time_off_hour", schedule.get("off_hour"));
				editor.putString("tue_time_off_minute", schedule.get("off_minute"));
				
				schedule = schedules.get(3);
				text = activity.getScheduleText(3, schedules);
				activity.wedTimeView.setText(text);
				editor.putString("wed_time_on_hour", schedule.get("on_hour"));
				editor.putString("wed_time_on_minute", schedule.get("on_minute"));
				editor.putString("wed_time_off_hour", schedule.get("off_hour"));
				editor.putString("wed_time_off_minute", schedule.get("off_minute"));
				
				schedule = schedules.get(4);
				text = activity.getScheduleText(4, schedules);
				activity.thurTimeView.setText(text);
				editor.putString("thur_time_on_hour", schedule.get("on_hour"));
				editor.putString("thur_time_on_minute", schedule.get("on_minute"));
				editor.putString("thur_time_off_hour", schedule.get("off_hour"));
				editor.putString("thur_time_off_minute", schedule.get("off_minute"));
				
				schedule = schedules.get(5);
				text = activity.getScheduleText(5, schedules);
				activity.friTimeView.setText(text);
				editor.putString("fri_time_on_hour", schedule.get("on_hour"));
				editor.putString("fri_time_on_minute", schedule.get("on_minute"));
				editor.putString("fri_time_off_hour", schedule.get("off_hour"));
				editor.putString("fri_time_off_minute", schedule.get("off_minute"));
				
				schedule = schedules.get(6);
				text = activity.getScheduleText(6, schedules);
				activity.satTimeView.setText(text);
				editor.putString("sat_time_on_hour", schedule.get("on_hour"));
				editor.putString("sat_time_on_minute", schedule.get("on_minute"));
				editor.putString("sat_time_off_hour", schedule.get("off_hour"));
				editor.putString("sat_time_off_minute", schedule.get("off_minute"));

				// Day flags are saved from the activity's current selectedDays, not from the query
				// result. They use the same index order, with Sunday at 0, that the day listeners
				// toggle.
				editor.putBoolean("mon_selected", activity.selectedDays[1]);
				editor.putBoolean("tue_selected", activity.selectedDays[2]);
				editor.putBoolean("wed_selected", activity.selectedDays[3]);
				editor.putBoolean("thur_selected", activity.selectedDays[4]);
				editor.putBoolean("fri_selected", activity.selectedDays[5]);
				editor.putBoolean("sat_selected", activity.selectedDays[6]);
				editor.putBoolean("sun_selected", activity.selectedDays[0]);
				// commit writes synchronously, so all 28 time values and the seven flags are
				// stored together.
				editor.commit();
			}
		} else if (what == 3004) {
			String title = activity.getString(R.string.prompt);
			String message = activity.getString(R.string.exit_login_timeout);
			ApplicationEx.getInstance().showMessageDialog(activity, title,
					message, true, LoginActivity.class);
		} else {
			// Any code other than 0 and 3004 is passed unchanged to ResultHelper.showError.
			ResultHelper.showError(activity, what);
		}
	}
	
}
