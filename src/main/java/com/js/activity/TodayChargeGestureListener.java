/*
 * Gesture handling for the daily calendar grid. A horizontal fling flips the ViewFlipper to the
 * next or previous page with the matching slide animations, then calls updateAfterNext or
 * updateAfterPrevious. A single tap on a day cell makes that date the selected one in all three
 * page adapters and shows a toast with its solar and lunar description.
 */
package com.js.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.js.ac_orient.R;
import com.js.calendar.text.LunarCalendar;
import com.js.utility.ToastUtil;

import java.util.Date;

/**
 * 手势识别事件监听
 * 
 */
final class TodayChargeGestureListener extends
		GestureDetector.SimpleOnGestureListener {

	private final TodayChargeActivity activity;

	TodayChargeGestureListener(TodayChargeActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {

			// A swipe that drifts more than 250 px vertically is not a flip. A leftward flip needs
			// more than 120 px of travel and more than 200 px/s of speed; for example, x moving
			// from 400 to 250 at 500 px/s goes to the next page.
			if (Math.abs(e1.getY() - e2.getY()) > 250)
				return false;
			// left
			if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
				activity.calendarFlipper.setInAnimation(activity.slideLeftIn);
				activity.calendarFlipper.setOutAnimation(activity.slideLeftOut);
				activity.calendarFlipper.showNext();
				TodayChargeActivity.updateAfterNext(activity);
				return true;
			}
			// right
			else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
				// This mirrors the leftward case with the same thresholds: a rightward swipe goes
				// to the previous page.
				activity.calendarFlipper.setInAnimation(activity.slideRightIn);
				activity.calendarFlipper.setOutAnimation(activity.slideRightOut);
				activity.calendarFlipper.showPrevious();
				TodayChargeActivity.updateAfterPrevious(activity);
				return true;
			}
		} catch (Exception e) {
		}
		// Any exception while reading the events or flipping is caught, and the fling is then
		// reported as unhandled.
		return false;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {

		// 获取触摸点的X,Y坐标
		int x = (int) e.getX(), y = (int) e.getY();

		// 通过视图的位置返回相对于视图的位置
		int position = activity.currentGrid.pointToPosition(x, y);
		// Each day cell's layout is looked up by the id position + 5000, so cell 10 is id 5010,
		// and its tag holds that cell's Date.
		android.widget.LinearLayout weatherLayout = (android.widget.LinearLayout) activity.currentGrid
				.findViewById(position + 5000);

		// A tap that finds no such view, or a view with no date tag, is ignored.
		if (weatherLayout == null) {
			return false;
		}

		if (weatherLayout.getTag() == null) {
			return false;
		}
		@SuppressWarnings("boxing")
		final Date date = (Date) weatherLayout.getTag();
		// 将现在的日期更新成点击后所选中的日期
		activity.selectedCalendar.setTime(date);
		// 更新月份天数Adapter
		activity.currentAdapter.setSelectedDate(activity.selectedCalendar);
		activity.currentAdapter.notifyDataSetChanged();
		// The previous and next page adapters receive the same selected date as the current one.
		activity.prevAdapter.setSelectedDate(activity.selectedCalendar);
		activity.prevAdapter.notifyDataSetChanged();
		activity.nextAdapter.setSelectedDate(activity.selectedCalendar);
		activity.nextAdapter.notifyDataSetChanged();

		String lunarCalendar = LunarCalendar.getDayInfo(activity.selectedCalendar);

		final String ld = LunarCalendar.formatSolarDate(activity.selectedCalendar) + " "
				+ activity.getString(R.string.the_lunar_calendar)
				+ new LunarCalendar(activity.selectedCalendar).getLunarDate() + " "
				+ lunarCalendar;

		@SuppressWarnings("unused")
		final int sysVer = android.os.Build.VERSION.SDK_INT;

		String submitContent = activity.getString(R.string.the_date_you_choose_to) + ld;
		ToastUtil.showToast(activity, submitContent);
		// The method returns false even after handling the tap, so the tap is reported as not
		// consumed.
		return false;
	}
}
