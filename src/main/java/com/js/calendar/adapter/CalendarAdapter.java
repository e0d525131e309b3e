/*
 * Turns one month into a 42-cell, Sunday-first grid of dates and renders each date as a cell with
 * the day number above its lunar-calendar text. The constructor runs buildDays once, which moves
 * the Calendar it was given to 42 days past the grid start. getView layers backgrounds (weekend,
 * today, selection) and greys days outside the shown month. setSelectedDate only swaps the
 * Calendar that getView reads.
 */
package com.js.calendar.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.js.ac_orient.R;
import com.js.calendar.text.LunarCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class CalendarAdapter extends BaseAdapter {
	private Calendar month = Calendar.getInstance();
	private Calendar selected = Calendar.getInstance();
	/**
	 * Captured when the adapter is created, so every cell is compared against that moment rather
	 * than the time of drawing.
	 */
	private Calendar today = Calendar.getInstance();
	ArrayList dates;
	Resources resources;
	private int currentMonth = 0;
	private Activity activity;

	public CalendarAdapter(Activity activity, Calendar month) {
		this.month = month;
		this.activity = activity;
		resources = this.activity.getResources();
		dates = this.buildDays();
	}

	/**
	 * Compares year, month and day-of-month through the old Date getters, which read the default
	 * time zone, so the time of day is ignored.
	 */
	private static Boolean isSameDay(Date d1, Date d2) {
		if ((d1.getYear() == d2.getYear()) && (d1.getMonth() == d2.getMonth())
				&& (d1.getDate() == d2.getDate())) {
			return true;
		}
		return false;
	}

	private ArrayList buildDays() {
		// figure out on which weekday this month starts, so we know how many
		// days of the previous month to show at the start
		month.set(Calendar.DAY_OF_MONTH, 1);

		currentMonth = month.get(Calendar.MONTH);
		// Counts the days between the 1st and the Monday on or before it. DAY_OF_WEEK runs from
		// Sunday=1 to Saturday=7, so a Sunday gives -1, which is mapped to 6.
		int DaysOfMoth= month.get(Calendar.DAY_OF_WEEK)-2;
		if(DaysOfMoth<0){
			DaysOfMoth=6;
		} 

		month.add(Calendar.DATE, -DaysOfMoth);
		// One more step back always lands on a Sunday, so the grid starts with one to seven days
		// of the prior month. For example, a 1st on a Wednesday gives 2; stepping back 2 and then
		// 1 puts cells 0-2 in the previous month.
		month.add(Calendar.DATE, -1);

		ArrayList days = new ArrayList();
		int _ii = 1;

		// fill a grid of 42 days, padded with days of the prior and next month
		while (_ii <= 42) {
			days.add(month.getTime());
			month.add(Calendar.DATE, 1);
			_ii++;
		}
		return days;
	}

	public final void setSelectedDate(Calendar Date) {
		selected = Date;
	}

	@Override
	public final int getCount() {
		return dates.size();
	}

	@Override
	public final Object getItem(int position) {
		return dates.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is built on every call, and convertView is ignored.
		LinearLayout calItem = new LinearLayout(activity);
		calItem.setId(position + 5000);
        
        LinearLayout layTop = new LinearLayout(activity);
        layTop.setOrientation(LinearLayout.HORIZONTAL);    
        calItem.setGravity(Gravity.CENTER);          
        calItem.setOrientation(LinearLayout.VERTICAL);
        calItem.setBackgroundColor(resources.getColor(R.color.white));
		
		Date it = (Date) getItem(position);
		Calendar week = Calendar.getInstance();
		week.setTime(it);
		int currenrDay=week.get(Calendar.MONTH);
		int weekDay=week.get(Calendar.DAY_OF_WEEK);
		
        calItem.setBackgroundColor(resources.getColor(R.color.white));
		// DAY_OF_WEEK values 7 and 1 are Saturday and Sunday, and both are shaded text_6.
		if(weekDay==7){
      	  calItem.setBackgroundColor(resources.getColor(R.color.text_6));
		}else if(weekDay==1) {
      	  calItem.setBackgroundColor(resources.getColor(R.color.text_6));
		}
		
        TextView lunar = new TextView(activity);    
        lunar.setGravity(Gravity.CENTER_HORIZONTAL);    
        lunar.setTextSize(9);
        LunarCalendar lunarCalendar = new LunarCalendar(week);
		if (isSameDay(today.getTime(), it)) {
			calItem.setBackgroundColor(Color.LTGRAY);
			lunar.setText(lunarCalendar.toString());
		} else {
			lunar.setText(lunarCalendar.toString());
		}

		// This runs after the weekend and today colours, so it overrides them. A selection equal
		// to today is excluded, which leaves today's cell with calendar_zhe_day.
		if (isSameDay(selected.getTime(), it) && !isSameDay(selected.getTime(), today.getTime())) { 
			calItem.setBackgroundColor(resources.getColor(R.color.selection));
		} else if (isSameDay(today.getTime(), it)) {
			 System.out.println("position---------"+position);
			calItem.setBackgroundColor(resources.getColor(R.color.calendar_zhe_day));
		}
		

        TextView day = new TextView(activity);    //将日期放到layout中
        day.setGravity(Gravity.CENTER_HORIZONTAL);
        
        if(currenrDay==currentMonth){
        	lunar.setTextColor(resources.getColor(R.color.ToDayText));
        	day.setTextColor(resources.getColor(R.color.Text));
        } else {        	
        	day.setTextColor(resources.getColor(R.color.noMonth));
        	lunar.setTextColor(resources.getColor(R.color.noMonth));
        }
        day.setText(String.valueOf(it.getDate()));
        day.setId(position + 500);
		calItem.setTag(it);
        
        calItem.addView(day, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        
        calItem.addView(lunar, new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		
		return calItem;
	}
	
	
	@Override
	public final void notifyDataSetChanged() {
		// dates is assigned only in the constructor here, so this redraws the same 42 days.
		super.notifyDataSetChanged();
	}
}
