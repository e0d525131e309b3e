/*
 * Sets up a seven-column, full-width grid with 1-pixel gaps on the calendar background colour. It
 * then pads the left edge so that seven equal columns are centred on the screen.
 */
package com.js.calendar.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.js.ac_orient.R;

public final class DayGridView extends GridView {

	private Context context;

	public DayGridView(Context context) {
		super(context);
		this.context = context;
		this.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		this.setNumColumns(7);
		this.setGravity(Gravity.CENTER_VERTICAL);
		this.setVerticalSpacing(1);
		this.setHorizontalSpacing(1);
		 this.setBackgroundColor(getResources().getColor(R.color.calendar_background));

		// The context must be an Activity. Width left over after integer division is split in
		// half; for example, on a 1080-pixel screen 154*7=1078, so the padding is 1.
		Display display = ((Activity) this.context).getWindowManager()
				.getDefaultDisplay();
		int itemWidth = display.getWidth() / 7;
		int padding = (display.getWidth() - itemWidth * 7) / 2;

		this.setPadding(padding, 0, 0, 0);
	}

}
