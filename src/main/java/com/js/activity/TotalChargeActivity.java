/*
 * Shows a month calendar inside a ViewFlipper that holds three DayGridView pages, all built from
 * one shared Calendar: the month at calendar, the month before it and the month after it. Moving
 * to another month changes calendar, month and year, then setupGrids throws away all three grids
 * and builds new ones. The fields month and year hold the month on screen. The field calendar is
 * rewound by resetToWeekStart to the Monday on or before the 1st, so it can point into the
 * previous month. Touches on the grids go through onTouch to a GestureDetector.
 */
package com.js.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.js.ac_orient.R;
import com.js.calendar.adapter.CalendarAdapter;
import com.js.calendar.adapter.DayGridView;
import com.js.calendar.text.TwoDigitFormatter;

import java.util.Calendar;

public class TotalChargeActivity extends Activity implements
		OnTouchListener {

	private Button todayButton;
	private ImageView leftImage;
	private ImageView rightImage;
	private TextView dayMessage;
	private TextView infoText;
	RelativeLayout calendarMain;
	GestureDetector gestureDetector = null;
	private Context context = TotalChargeActivity.this;
	private GridView prevGrid;
	
	GridView currentGrid;
	ViewFlipper flipper;
	Animation slideLeftInAnim, slideLeftOutAnim, slideRightInAnim,
			slideRightOutAnim;
	/**
	 * Anchor date for the pages: initCalendar sets it, nextMonth and previousMonth move it, and
	 * resetToWeekStart rewinds it before setupGrids copies it.
	 */
	Calendar calendar = Calendar.getInstance();
	/**
	 * initCalendar starts calendar from this instant, unless its time is 0; in that case it uses
	 * the clock.
	 */
	Calendar savedCalendar = Calendar.getInstance();
	/**
	 * Refreshed to the clock in initCalendar; todayListener copies its year, month and day into
	 * calendar.
	 */
	private Calendar todayCalendar = Calendar.getInstance();
	private GridView nextGrid;
	CalendarAdapter currentAdapter;
	CalendarAdapter prevAdapter;
	CalendarAdapter nextAdapter;
	/**
	 * Zero-based month as in Calendar.MONTH (0 to 11) and its year, for the month on screen; the
	 * month steps and the header read these rather than calendar.
	 */
	int month = 0;
	int year = 0;

	/**
	 * Applied to calendar and todayCalendar in initCalendar; resetToWeekStart works out its own
	 * offset for Monday and does not read this.
	 */
	private int firstDayOfWeek = Calendar.MONDAY;

	/**
	 * Click handler for the pressed view: aircontrol closes this screen, edit opens
	 * SetEnergyActivity, and any other id does nothing.
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.aircontrol:
			finish();
			return;
		case R.id.edit:
			Intent anotherIntent = new Intent();// 设置类别
			anotherIntent.setClass(TotalChargeActivity.this,
					SetEnergyActivity.class);
			startActivity(anotherIntent);
			return;
		default:
			return;
		}
	}

	private OnClickListener todayListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// month and year must be updated along with calendar, because nextMonth and
			// previousMonth step from these fields, not from calendar. Day 1 first, so a 31st
			// cannot spill into the month after today's.
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			calendar.set(Calendar.YEAR, todayCalendar.get(Calendar.YEAR));
			year = calendar.get(Calendar.YEAR);
			calendar.set(Calendar.MONTH, todayCalendar.get(Calendar.MONTH));
			month = calendar.get(Calendar.MONTH);
			calendar.set(Calendar.DAY_OF_MONTH,
					todayCalendar.get(Calendar.DAY_OF_MONTH));
			resetToWeekStart();
			setupGrids();
		}
	};

	private OnClickListener nextListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// No grids exist before setupGrids has run, so there is nothing to slide.
			if (currentAdapter == null) {
				return;
			}
			// The grids stop passing touches to the gesture detector during the slide, so a second
			// swipe cannot start another move; the new grids from setupGrids get this activity as
			// touch listener again.
			currentGrid.setOnTouchListener(null);
			nextGrid.setOnTouchListener(null);
			nextGrid.setOnClickListener(null);
			currentGrid.setOnClickListener(null);
			flipper.setInAnimation(slideLeftInAnim);
			flipper.setOutAnimation(slideLeftOutAnim);
			// The flipper holds current, next and prev in that order, so showNext from current
			// brings in nextGrid.
			flipper.showNext();
			// Puts calendar on the 1st of the following month; resetToWeekStart has to run next so
			// the new pages start on a Monday.
			nextMonth();
			resetToWeekStart();
			setupGrids();
		}
	};

	private OnClickListener prevListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (currentAdapter == null) {
				return;
			}
			currentGrid.setOnTouchListener(null);
			prevGrid.setOnTouchListener(null);
			nextGrid.setOnTouchListener(null);
			nextGrid.setOnClickListener(null);
			currentGrid.setOnClickListener(null);
			prevGrid.setOnClickListener(null);

			flipper.setInAnimation(slideRightInAnim);
			flipper.setOutAnimation(slideRightOutAnim);
			// From current at index 0, showPrevious wraps to the last child, which setupGrids made
			// prevGrid.
			flipper.showPrevious();
			previousMonth();
			resetToWeekStart();
			setupGrids();
		}
	};

	/**
	 * Each adapter gets its own copy of calendar's instant, shifted by minus one, zero and plus
	 * one month, so later changes to calendar do not reach it.
	 */
	void setupGrids() {
		Calendar next = Calendar.getInstance();
		Calendar current = Calendar.getInstance();
		Calendar prev = Calendar.getInstance();
		next.setTime(calendar.getTime());
		current.setTime(calendar.getTime());
		prev.setTime(calendar.getTime());

		prevGrid = new DayGridView(context);
		prev.add(Calendar.MONTH, -1);
		prevAdapter = new CalendarAdapter(TotalChargeActivity.this,
				prev);
		prevGrid.setAdapter(prevAdapter);
		// The grids and the flipper all carry id 55; the divider in initCalendar is placed below
		// id 55 among calendarMain's children, and that is the flipper.
		prevGrid.setId(55);

		currentGrid = new DayGridView(context);
		currentAdapter = new CalendarAdapter(
				TotalChargeActivity.this, current);
		currentGrid.setAdapter(currentAdapter);
		currentGrid.setId(55);

		nextGrid = new DayGridView(context);
		next.add(Calendar.MONTH, 1);
		nextAdapter = new CalendarAdapter(
				TotalChargeActivity.this, next);
		nextGrid.setAdapter(nextAdapter);
		nextGrid.setId(55);

		currentGrid.setOnTouchListener(this);
		prevGrid.setOnTouchListener(this);
		nextGrid.setOnTouchListener(this);

		// Old pages are removed first, or each rebuild would add three more children.
		if (flipper.getChildCount() != 0) {
			flipper.removeAllViews();
		}

		// This order sets the indices that showNext and showPrevious rely on: current 0, next 1,
		// prev 2.
		flipper.addView(currentGrid);
		flipper.addView(nextGrid);
		flipper.addView(prevGrid);

		// Built from month and year rather than calendar, because calendar may have been rewound
		// into the month before; month is 0-based, so 1 is added.
		String selectedDate = year + "-"
				+ TwoDigitFormatter.format2(month + 1);

		dayMessage.setText(selectedDate);
	}

	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Needs dayMessage to be looked up first, since setupGrids writes the header; the pages are
	 * built before the flipper is added to calendarMain.
	 */
	void initCalendar(RelativeLayout calendarMain) {
		flipper = new ViewFlipper(this);
		flipper.setId(55);
		todayCalendar.setTimeInMillis(System.currentTimeMillis());
		todayCalendar.setFirstDayOfWeek(firstDayOfWeek);
		if (savedCalendar.getTimeInMillis() == 0) {
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.setFirstDayOfWeek(firstDayOfWeek);
		} else {
			calendar.setTimeInMillis(savedCalendar.getTimeInMillis());
			calendar.setFirstDayOfWeek(firstDayOfWeek);
		}

		calendar = calendar;

		setupGrids();

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		calendarMain.addView(flipper, params1);

		LinearLayout lineView = new LinearLayout(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 1);
		// Places the one-pixel line just below the flipper.
		params.addRule(RelativeLayout.BELOW, 55);
		lineView.setBackgroundColor(getResources().getColor(
				R.color.calendar_background));
		calendarMain.addView(lineView, params);
	}

	/**
	 * Records the month and year before stepping back, because the step can cross into the
	 * previous month. Example: if the 1st is a Thursday, DAY_OF_WEEK is 5, the offset is 3, and
	 * calendar goes back three days to a Monday.
	 */
	void resetToWeekStart() {
		calendar.set(Calendar.DATE, 1);
		month = calendar.get(Calendar.MONTH);
		year = calendar.get(Calendar.YEAR);
		String selectedDate = calendar.get(Calendar.YEAR) + "-"
				+ TwoDigitFormatter.format2(calendar.get(Calendar.MONTH) + 1);
		dayMessage.setText(selectedDate);
		int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
		// Calendar numbers Sunday 1 to Saturday 7, so subtracting 2 gives Monday 0 through
		// Saturday 5; Sunday gives -1, which becomes 6, i.e. six days back.
		day_of_week = day_of_week - 2;
		if (day_of_week < 0) {
			day_of_week = 6;
		}
		calendar.add(Calendar.DATE, -day_of_week);
	}

	// 切换到上一个月的第一天
	void previousMonth() {
		// Wraps at the start of the year: month 0 becomes month 11 of the year before.
		month--;
		if (month == -1) {
			month = 11;
			year--;
		}
		// The day is set to 1 before the month, so a day past the end of the target month cannot
		// carry calendar into the month after it.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.YEAR, year);
	}

	// 切换到下一个月的第一天
	void nextMonth() {
		// Wraps at the end of the year: month 11 becomes month 0 of the next year.
		month++;
		if (month == 12) {
			month = 0;
			year++;
		}
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.YEAR, year);
	}

	/**
	 * Views are looked up before resetToWeekStart and initCalendar, which write to dayMessage and
	 * use calendarMain; nothing earlier in this method reads the animations or the gesture
	 * detector created below.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.total_charge);
		infoText = (TextView) findViewById(R.id.textinfo);
		infoText.setText(this.getString(R.string.electrical_recording));
		Button btnModel = (Button) findViewById(R.id.edit);
		btnModel.setText(this.getString(R.string.text_setting));
		todayButton = (Button) findViewById(R.id.today_btn);
		dayMessage = (TextView) findViewById(R.id.day_message);
		calendarMain = (RelativeLayout) findViewById(R.id.calendar_main);
		leftImage = (ImageView) findViewById(R.id.left_img);
		rightImage = (ImageView) findViewById(R.id.right_img);

		todayButton.setOnClickListener(new TotalChargeResetListener(this));
		leftImage.setOnClickListener(new TotalChargePreviousListener(this));
		rightImage.setOnClickListener(new TotalChargeNextListener(this));
		// Sets month, year and the header from calendar; initCalendar then replaces calendar's
		// instant but leaves month and year as they are.
		resetToWeekStart();
		initCalendar(calendarMain);

		slideLeftInAnim = AnimationUtils.loadAnimation(this,
				R.anim.slide_left_in);
		slideLeftOutAnim = AnimationUtils.loadAnimation(this,
				R.anim.slide_left_out);
		slideRightInAnim = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_in);
		slideRightOutAnim = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_out);
		// All four slide animations share one listener, which rebuilds the grids for the month
		// shown when an animation ends.
		Animation.AnimationListener gridListener = new TotalChargeAnimationListener(this);
		slideLeftInAnim.setAnimationListener(gridListener);

		slideLeftOutAnim.setAnimationListener(gridListener);

		slideRightInAnim.setAnimationListener(gridListener);

		slideRightOutAnim.setAnimationListener(gridListener);

		gestureDetector = new GestureDetector(this, new CalendarGestureListener(this));
	}

	/**
	 * Switches grid touch handling off when an animation starts and back on when it ends.
	 */
	Animation.AnimationListener animationListener = new Animation.AnimationListener() {
		public void onAnimationEnd(Animation animation) {
			currentGrid.setOnTouchListener(TotalChargeActivity.this);
			prevGrid.setOnTouchListener(TotalChargeActivity.this);
			nextGrid.setOnTouchListener(TotalChargeActivity.this);
		}
		public void onAnimationRepeat(Animation animation) {
		}
		public void onAnimationStart(Animation animation) {
			currentGrid.setOnTouchListener(null);
			prevGrid.setOnTouchListener(null);
			nextGrid.setOnTouchListener(null);
		}
	};

	public void onDestroy() {
		super.onDestroy();
	}

	public void onPause() {
		super.onPause();
	}

	public void onRestart() {
		super.onRestart();
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	public void onResume() {
		super.onResume();
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public void onStart() {
		super.onStart();
	}

	public void onStop() {
		super.onStop();
	}
}
