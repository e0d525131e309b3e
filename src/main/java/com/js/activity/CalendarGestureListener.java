/*
 * Turns gestures on the calendar into month changes and date picks. A mostly horizontal fling
 * flips the ViewFlipper with a slide animation and moves the activity to the next or previous
 * month. A tap on a day cell stores that day in savedCalendar, marks it selected in all three
 * month adapters and shows its lunar calendar text in a toast.
 */
package com.js.activity;

import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.js.ac_orient.R;
import com.js.calendar.text.LunarCalendar;
import com.js.utility.ToastUtil;

import java.util.Date;

final class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener 
{
	final TotalChargeActivity activity;
	
	CalendarGestureListener( TotalChargeActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY ) 
	{
		boolean result = false;
		
		try 
		{
			// Vertical travel over 250 ends the gesture unhandled, so a mostly vertical motion
			// never changes month.
			if( Math.abs( e1.getY() - e2.getY() ) > 250 ) 
			{
				return result;
			}
			
			// A swipe needs more than 120 of horizontal travel and a horizontal speed over 200.
			// For example, moving from x 400 to x 250 at velocity -300 travels 150 and goes to the
			// next month.
			if( e1.getX() - e2.getX() > 120 && Math.abs( velocityX ) > 200 ) 
			{
				//to left
				activity.flipper.setInAnimation( activity.slideLeftInAnim );
				activity.flipper.setOutAnimation( activity.slideLeftOutAnim );
				activity.flipper.showNext();
				activity.nextMonth();
					
				result = true;
			}
			
			else if( e2.getX() - e1.getX() > 120 && Math.abs( velocityX ) > 200 ) 
			{
				//to right
				activity.flipper.setInAnimation( activity.slideRightInAnim );
				activity.flipper.setOutAnimation( activity.slideRightOutAnim );
				activity.flipper.showPrevious();
				activity.previousMonth();
					
				result = true;
			}
		} 
		
		catch ( Exception e ) 
		{
			
		}
		
		// An exception thrown above, such as from a null start event, is swallowed and the fling
		// reported as not handled.
		return result;
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent ev) 
	{
		final int position = activity.currentGrid.pointToPosition( (int)ev.getX(), (int)ev.getY() );
		
		// day cells carry ids offset by 5000 from their grid position
		LinearLayout layout = 
			(LinearLayout)activity.currentGrid.findViewById( position + 5000 );
		
		// Only cells tagged with a Date count as days; a tap that finds no view or an untagged one
		// does nothing.
		if( layout != null && layout.getTag() != null )
		{
			final Date day = (Date)layout.getTag();
			activity.savedCalendar.setTime(day);
			activity.currentAdapter.setSelectedDate( activity.savedCalendar );
			activity.currentAdapter.notifyDataSetChanged();
			
			// All three adapters get the same date, so the neighbouring months show the same
			// selection once flipped into view.
			activity.prevAdapter.setSelectedDate( activity.savedCalendar );
			activity.prevAdapter.notifyDataSetChanged();
			
			activity.nextAdapter.setSelectedDate( activity.savedCalendar );
			activity.nextAdapter.notifyDataSetChanged();
			
	        String suffixText = LunarCalendar.getSuffixText( activity.savedCalendar );
	        String lunarTime = LunarCalendar.getYearText( activity.savedCalendar )+" "
	        	+activity.getString( R.string.the_lunar_calendar )
	        	+new LunarCalendar( activity.savedCalendar ).getDateText()+" "+suffixText;
	        
	        int sdkVersion = Build.VERSION.SDK_INT;
	        
	        String message = activity.getString( 
	        		R.string.the_date_you_choose_to )+lunarTime;
	        
			ToastUtil.showToast( activity, message );
		}
		
		// Returning false leaves the tap unconsumed.
		return false;
    }  
}
