/*
 * Displays a device's date and time and lets the user set it for calibration with six wheels: day,
 * month, year, hour, minute and second. onCreate seeds the stored fields from the phone clock,
 * writes the formatted date and time into two text views and builds the wheel adapters from string
 * arrays. The wheels are attached only in onWindowFocusChanged, because the number of visible
 * items comes from the measured layout height. The fields hour, minute, second, yearIndex,
 * monthIndex and dayIndex are shared state: setTimeFields and applyEquipmentTime write them, while
 * refreshWheels and the text formatting read them. After wheel setup a TickTask is scheduled once
 * on timer, and onDestroy cancels the timer.
 */
package com.js.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.js.ac_orient.R;
import com.js.data.DevTimeInfo;
import com.js.wheelview.ArrayWheelAdapter;
import com.js.wheelview.WheelAdapter;
import com.js.wheelview.WheelView;

import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 设备时间校准的Activity
 */
public class SetEquipmentTimeActivity extends Activity {

	//标题
	private TextView titleText;
	private RelativeLayout headLayout;
	// 标识重置时间 标识不进行布局
	private boolean pendingSync = true, syncing = false, needsLayout = true;
	// (当前时间，用来对比手动选择时间)时 分 秒
	int hour = 0, minute = 0, second = 0, yearIndex = 0, monthIndex = 0,
			dayIndex = 0;
	/**
	 * A single final Timer; its tasks run on the Timer's own background thread, not the UI thread,
	 * and onDestroy cancels it.
	 */
	private final Timer timer = new Timer();
	private TimerTask timerTask = null;
	/**
	 * Replaced by a newly built dialog on each showConfirmDialog call.
	 */
	private Dialog confirmDialog = null;
	
	// Handler
	Handler refreshHandler = new QueryTimeHandler(this);

	// 监听
	public View.OnClickListener leftClickListener = new CloseClickListener(this);
	public View.OnClickListener rightClickListener = new SetTimeClickListener(this);

	/** 更新 TextView */
	private Handler updateTextHandler = new UpdateTextHandler(this);

	// Handler
	Handler dialogHandler = new QueryResultHandler(this);
	/**
	 * Package-private handlers kept as fields so code given this activity can post results to
	 * them.
	 */
	Handler syncHandler = new SetResultHandler(this);

	// 日历,只有一个实例，在该对象中设置当前时间，然后取相应的 （日，时，分）
	Calendar calendar;

	//显示当前时间的文本框
	TextView dateText, hourText;

	// 主要用到的月 日 年 时 分 秒 滚轮
	private WheelView dayWheel, monthWheel, yearWheel, hourWheel, minuteWheel,
			secondWheel;

	// 月 日 年 时 分 秒 设置适配器
	private WheelAdapter dayAdapter, monthAdapter, yearAdapter, hourAdapter,
			minuteAdapter, secondAdapter;
	// 向上标识 layout
	private RelativeLayout upLayout, downLayout;

	// 需要显示 年 月 日的layout
	LinearLayout dateLayout;
	// 需要显示 时 分 秒的layout
	private LinearLayout hourLayout;
	
	private Button leftButton;
	private Button rightButton;

	// 一位数前补0
	private static String padTwoDigits(int time) {
		// 7 gives "07" and 12 stays "12"; a value of -5 is already two characters and stays "-5".
		String t = String.valueOf(time);
		if (t.length() == 1) {
			t = "0" + t;
		}
		return t;
	}

	// 将 int year, int month, int day 格式化为字符串
	public static String formatDate(int year, int month, int day) {
		// Month and day are padded but the year is not: (2024, 3, 9) gives "2024-03-09".
		return String.valueOf(year) + "-" + SetEquipmentTimeActivity.padTwoDigits(month)
				+ "-" + SetEquipmentTimeActivity.padTwoDigits(day);
	}

	// 将整形的时间 格式化为字符串
	public static String formatTime(int hour, int mins, int secs) {
		// (9, 5, 0) gives "09:05:00".
		String ts = SetEquipmentTimeActivity.padTwoDigits(hour) + ":"
				+ SetEquipmentTimeActivity.padTwoDigits(mins) + ":"
				+ SetEquipmentTimeActivity.padTwoDigits(secs);

		return ts;
	}

	// 设置滚轮的适配器和可见项数
	private static void setupWheel(WheelView wheel, WheelAdapter adapter,
			int index) {
		// Despite its name, index is the number of visible items; refreshLayout runs after the
		// adapter and count are set.
		wheel.setAdapter(adapter);
		wheel.setVisibleItems(index);
		wheel.refreshLayout();
	}

	// 将各滚轮滚动到当前存储的时间位置
	public final void refreshWheels() {
		// Each wheel moves to the stored position with animation; setupWheel must already have
		// given it an adapter.
		dayWheel.setCurrentItem(dayIndex, true);
		monthWheel.setCurrentItem(monthIndex, true);
		yearWheel.setCurrentItem(yearIndex, true);
		hourWheel.setCurrentItem(hour, true);
		minuteWheel.setCurrentItem(minute, true);
		secondWheel.setCurrentItem(second, true);
	}

	// 将 年 月 日 时 分 秒 转换为int 并存储在变量中
	public final void setTimeFields(int day, int month, int year, int hour,
			int minute, int second) {
		// Argument order is day, month, year, then time. For example (9, 3, 2024, 14, 5, 0) stores
		// dayIndex 8, monthIndex 2 and yearIndex 14. There is no range check, so the year 2005
		// stores -5.
		dayIndex = day - 1;
		monthIndex = month - 1;
		yearIndex = year - 2010;
		this.hour = hour;
		this.minute = minute;
		this.second = second;
	}

	// 显示同步确认对话框
	public final void showConfirmDialog(final Context context) {
		String promt = getString(R.string.prompt);
		String promt12 = getString(R.string.prompt12);

		String confirm = getString(R.string.confirm);
		String cancel = getString(R.string.cancel);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		// Confirm goes to ConfirmSetTimeClickListener and cancel to DismissClickListener, both
		// built with this activity.
		builder.setTitle(promt).setMessage(promt12)
				.setPositiveButton(confirm, new ConfirmSetTimeClickListener(SetEquipmentTimeActivity.this))

				.setNegativeButton(cancel, new DismissClickListener(SetEquipmentTimeActivity.this));

		confirmDialog = builder.create();

		// The dialog was just created, so isShowing is false here and show runs on every call.
		if (!confirmDialog.isShowing())
			confirmDialog.show();

	}

	// 应用从设备获取到的时间，转换为字符串并刷新显示
	public final void applyEquipmentTime(DevTimeInfo timeInfo) {
		// A null timeInfo is ignored and nothing changes.
		if (timeInfo != null) {
			String year = timeInfo.getYear();
			String month = timeInfo.getMonth();
			String day = timeInfo.getDay();
			String hour = timeInfo.getHour();
			String minute = timeInfo.getMinute();
			String second = timeInfo.getSecond();

			int deviceDay, deviceMonth, deviceYear, deviceHour, deviceMinute, deviceSecond;
			// Integer.parseInt throws NumberFormatException for null or non-numeric text, so any
			// bad part returns before setTimeFields runs and the stored time stays as it was.
			try {
				deviceDay = Integer.parseInt(day);
				deviceMonth = Integer.parseInt(month);
				deviceYear = Integer.parseInt(year);
				deviceHour = Integer.parseInt(hour);
				deviceMinute = Integer.parseInt(minute);
				deviceSecond = Integer.parseInt(second);
			} catch (NumberFormatException e) {
				return;
			}
			this.setTimeFields(deviceDay, deviceMonth, deviceYear, deviceHour,
					deviceMinute, deviceSecond);
			// Adding back 2010 and 1 restores the device's values; only the text views change
			// here, and the wheels are not moved.
			String datetime = SetEquipmentTimeActivity.formatDate(yearIndex + 2010,
					monthIndex + 1, dayIndex + 1);
			// 设置year month day
			dateText.setText(datetime);
			String time = SetEquipmentTimeActivity.formatTime(this.hour, this.minute, this.second);
			// 设置hour minute second
			hourText.setText(time);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested before any content is set, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calibration_time);
		headLayout = (RelativeLayout) findViewById(R.id.rlHead);
		leftButton = (Button) findViewById(R.id.LeftButton);
		rightButton = (Button) findViewById(R.id.RightButton);
		titleText = (TextView) findViewById(R.id.Title);
		// 刷新标题栏
		headLayout.setBackgroundResource(R.drawable.navsetup);
		leftButton.setBackgroundResource(R.drawable.setup_return_button_background);
		rightButton.setBackgroundResource(R.drawable.setup_ok_button_background);
		leftButton.setText(getString(R.string.more_settings));
		rightButton.setText(getString(R.string.calibration));
		titleText.setText(getString(R.string.device_time));
		// set click listener
		leftButton.setOnClickListener(leftClickListener);
		rightButton.setOnClickListener(rightClickListener);
		// Calendar.MONTH is zero-based, which is why month + 1 is passed below.
		calendar = Calendar.getInstance(Locale.CHINA);
		// 显示年 月 日文本框
		dateText = (TextView) findViewById(R.id.showDate);
		// 显示 时 分 秒文本框
		hourText = (TextView) findViewById(R.id.showHour);
		// 时间选择滚轮
		dayWheel = (WheelView) findViewById(R.id.clock_day);
		monthWheel = (WheelView) findViewById(R.id.clock_month);
		yearWheel = (WheelView) findViewById(R.id.clock_year);
		hourWheel = (WheelView) findViewById(R.id.clock_hour);
		minuteWheel = (WheelView) findViewById(R.id.clock_minute);
		secondWheel = (WheelView) findViewById(R.id.clock_second);

		// 显示向上查看可拉动
		upLayout = (RelativeLayout) findViewById(R.id.up);
		downLayout = (RelativeLayout) findViewById(R.id.down);
		// 需要显示 年 月 日的layout
		dateLayout = (LinearLayout) findViewById(R.id.showYear_Month_Day);
		hourLayout = (LinearLayout) findViewById(R.id.showHour_Minute);
		needsLayout = true;
		pendingSync = true;
		syncing = false;

		upLayout.setBackgroundResource(R.drawable.im_button_unselected);
		downLayout.setBackgroundResource(R.drawable.im_button_unselected);

		// INVISIBLE keeps dateLayout in the layout pass, so it still has a measured height when
		// onWindowFocusChanged divides it by the wheel item height.
		dateLayout.setVisibility(View.INVISIBLE);
		hourLayout.setVisibility(View.GONE);

		// 上下移动的监听
		upLayout.setOnClickListener(new NoOpClickListener(SetEquipmentTimeActivity.this));
		downLayout.setOnClickListener(new NoOpClickListenerAlt(SetEquipmentTimeActivity.this));

		// 用当前时间初始化
		long now = System.currentTimeMillis();
		calendar.setTimeInMillis(now);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);

		//设置时间域
		this.setTimeFields(calendar.get(Calendar.DAY_OF_MONTH), month + 1, year,
				calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
		// 获取当前年 月 日 并格式化，并显示在 texview中
		String datetime = SetEquipmentTimeActivity.formatDate(yearIndex + 2010,
				monthIndex + 1, dayIndex + 1);
		dateText.setText(datetime);
		// 获取当前的时 分 秒 并显示
		String time = SetEquipmentTimeActivity.formatTime(hour, minute, second);
		hourText.setText(time);

		// 读取滚轮数据
		String[] years = getResources().getStringArray(R.array.clock_year_array);
		String[] months = getResources()
				.getStringArray(R.array.clock_month_array);
		String[] days = getResources().getStringArray(R.array.clock_day_array);
		String[] hours = getResources().getStringArray(R.array.clock_hour_array);
		String[] minutes = getResources().getStringArray(R.array.clock_mins_array);
		String[] seconds = getResources().getStringArray(R.array.clock_secs_array);

		// 定义滚轮适配器 注意传递参数时需要传递一个byte 作为占位参数
		dayAdapter = new ArrayWheelAdapter(days, (byte) 0);
		monthAdapter = new ArrayWheelAdapter(months, (byte) 0);
		yearAdapter = new ArrayWheelAdapter(years, (byte) 0);
		hourAdapter = new ArrayWheelAdapter(hours, (byte) 0);
		minuteAdapter = new ArrayWheelAdapter(minutes, (byte) 0);
		secondAdapter = new ArrayWheelAdapter(seconds, (byte) 0);
	}
	

	@Override
	public void onDestroy() {
		// Cancelling stops a TickTask that has not run yet; a cancelled Timer cannot schedule new
		// tasks.
		timer.cancel();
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
	}

	@Override
	public void onResume() {
		super.onResume();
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

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// 第一次加载需要进行布局
		if (hasFocus && needsLayout) {
			needsLayout = false;
			int visibleItems;
			dateLayout.setVisibility(View.INVISIBLE);

			// 由布局高度和滚轮单元高度计算可见项数，保证为奇数
			visibleItems = dateLayout.getMeasuredHeight() / dayWheel.getItemHeight();
			if (visibleItems % 2 == 0)
				--visibleItems;
			// 设置滚轮
			setupWheel(dayWheel, dayAdapter, visibleItems);
			setupWheel(monthWheel, monthAdapter, visibleItems);
			setupWheel(yearWheel, yearAdapter, visibleItems);
			setupWheel(hourWheel, hourAdapter, visibleItems);
			setupWheel(minuteWheel, minuteAdapter, visibleItems);
			setupWheel(secondWheel, secondAdapter, visibleItems);

			// 添加滚动监听 上 下
			dayWheel.addChangingListener(new DayWheelListener(SetEquipmentTimeActivity.this));
			dayWheel.addScrollingListener(new DayWheelListenerAlt(SetEquipmentTimeActivity.this));
			monthWheel.addChangingListener(new MonthWheelListener(SetEquipmentTimeActivity.this));
			monthWheel.addScrollingListener(new MonthWheelListenerAlt(SetEquipmentTimeActivity.this));
			yearWheel.addChangingListener(new YearWheelListener(SetEquipmentTimeActivity.this));
			yearWheel.addScrollingListener(new YearWheelListenerAlt(SetEquipmentTimeActivity.this));
			hourWheel.addChangingListener(new HourWheelListener(SetEquipmentTimeActivity.this));
			hourWheel.addScrollingListener(new HourWheelListenerAlt(SetEquipmentTimeActivity.this));
			minuteWheel.addChangingListener(new MinuteWheelListener(SetEquipmentTimeActivity.this));
			minuteWheel.addScrollingListener(new MinuteWheelListenerAlt(SetEquipmentTimeActivity.this));
			secondWheel.addChangingListener(new SecondWheelListener(SetEquipmentTimeActivity.this));
			secondWheel.addScrollingListener(new SecondWheelListenerAlt(SetEquipmentTimeActivity.this));
			// 刷新 Wheels
			this.refreshWheels();
			// 100毫秒后执行一次定时任务
			timerTask = new TickTask(SetEquipmentTimeActivity.this);
			// One-shot schedule: the task runs once, 100 ms from now, on the timer thread.
			timer.schedule(timerTask, 100);
		}
	}
}
