/*
 * Shows a month calendar that the user steps through with buttons or gestures. onCreate finds the
 * header views, positions currentCalendar with alignToWeekStart, builds the calendar with
 * initCalendar, then loads four slide animations that share one listener. refreshCalendar fills a
 * ViewFlipper with grids for the current, next and previous month, each backed by a
 * CalendarAdapter over its own copy of currentCalendar. The static updateAfterPrevious and
 * updateAfterNext move monthIndex and yearIndex and reset currentCalendar to the first of that
 * month. Touches on any grid go to a GestureDetector.
 */
package com.js.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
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

public class TodayChargeActivity extends Activity implements
        View.OnTouchListener {
    private TextView infoText;
    // 日历显示方式
    private int firstDayOfWeek = Calendar.MONDAY;

    private TextView dayMessage;
    RelativeLayout calendarMain;
    private GridView prevGrid;
    GridView currentGrid;
    private GridView nextGrid;
    CalendarAdapter currentAdapter;
    CalendarAdapter prevAdapter;
    CalendarAdapter nextAdapter;
    ViewFlipper calendarFlipper;
    private ImageView leftImage;
    private ImageView rightImage;
    private Button todayButton;

    GestureDetector gestureDetector = null;

    /**
     * Alias of this, used as the context for the grid views.
     */
    private Context context = this;

    Calendar currentCalendar = Calendar.getInstance(); // 当前日期
    /**
     * Holds its creation time; initCalendar copies that time into currentCalendar unless it is
     * zero.
     */
    Calendar selectedCalendar = Calendar.getInstance();
    private Calendar todayCalendar = Calendar.getInstance();

    /**
     * Zero-based like Calendar.MONTH; set by alignToWeekStart and stepped with wrap-around by the
     * static updaters.
     */
    int monthIndex = 0; // 月历控件的显示月份
    int yearIndex = 0;
    /** 月历控件的显示月份左右滑动动画 */
    Animation slideLeftIn;
    /** 月历控件的显示月份左右滑动动画 */
    Animation slideLeftOut;
    /** 月历控件的显示月份左右滑动动画 */
    Animation slideRightIn;
    /** 月历控件的显示月份左右滑动动画 */
    Animation slideRightOut;

    private View.OnClickListener todayClickListener = new TodayChargeResetListener(this);
    private View.OnClickListener leftClickListener = new TodayChargePreviousListener(this);
    private View.OnClickListener rightClickListener = new TodayChargeNextListener(this);
    Animation.AnimationListener animationListener = new TodayChargeAnimationListener(this);

    final void refreshCalendar() {
        // Three separate copies, so shifting the previous and next months leaves currentCalendar
        // and the other adapters' dates untouched.
        Calendar tempCalendar1 = Calendar.getInstance();
        Calendar tempCalendar2 = Calendar.getInstance();
        Calendar tempCalendar3 = Calendar.getInstance();
        tempCalendar1.setTime(currentCalendar.getTime());
        tempCalendar2.setTime(currentCalendar.getTime());
        tempCalendar3.setTime(currentCalendar.getTime());

        prevGrid = new DayGridView(context);

        tempCalendar1.add(Calendar.MONTH, -1);
        prevAdapter = new CalendarAdapter(TodayChargeActivity.this,
                tempCalendar1);
        prevGrid.setAdapter(prevAdapter);
        // The flipper and all three grids carry id 55, the id that the divider's BELOW rule in
        // initCalendar refers to.
        prevGrid.setId(55);

        currentGrid = new DayGridView(context);

        currentAdapter = new CalendarAdapter(TodayChargeActivity.this,
                tempCalendar2);
        currentGrid.setAdapter(currentAdapter);
        currentGrid.setId(55);

        nextGrid = new DayGridView(context);

        tempCalendar3.add(Calendar.MONTH, 1);
        nextAdapter = new CalendarAdapter(TodayChargeActivity.this,
                tempCalendar3);
        nextGrid.setAdapter(nextAdapter);
        nextGrid.setId(55);

        // Every grid forwards its touches to onTouch, whichever month it shows.
        currentGrid.setOnTouchListener(this);
        prevGrid.setOnTouchListener(this);
        nextGrid.setOnTouchListener(this);

        // Old grids are removed first, so repeated refreshes keep exactly three children.
        if (calendarFlipper.getChildCount() != 0) {
            calendarFlipper.removeAllViews();
        }

        // Child order is current, next, previous: child 0 is shown, showNext reaches the next
        // month and showPrevious wraps round to the last child, the previous month.
        calendarFlipper.addView(currentGrid);
        calendarFlipper.addView(nextGrid);
        calendarFlipper.addView(prevGrid);

        // The title is the year, a dash and a two-digit month; Calendar.MONTH 2 plus 1 gives "03".
        String message = currentCalendar.get(Calendar.YEAR) + "-"
                + TwoDigitFormatter.format2(currentCalendar.get(Calendar.MONTH) + 1);

        dayMessage.setText(message);
    }

    final void initCalendar(RelativeLayout aLayout) {
        calendarFlipper = new ViewFlipper(TodayChargeActivity.this);
        calendarFlipper.setId(55);

        // 初始化当前日期， 当前时间
        todayCalendar.setTimeInMillis(System.currentTimeMillis());
        todayCalendar.setFirstDayOfWeek(firstDayOfWeek);

        // If selectedCalendar holds time zero the current time is used, otherwise its time is
        // copied; the first day of the week is set in both branches.
        if (selectedCalendar.getTimeInMillis() == 0) {
            currentCalendar
                    .setTimeInMillis(System.currentTimeMillis());
            currentCalendar.setFirstDayOfWeek(firstDayOfWeek);
        } else {
            currentCalendar.setTimeInMillis(selectedCalendar
                    .getTimeInMillis());
            currentCalendar.setFirstDayOfWeek(firstDayOfWeek);
        }

        currentCalendar = currentCalendar;

        refreshCalendar();

        // The flipper fills the parent's width and wraps its height.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        aLayout.addView(calendarFlipper, lp);

        LinearLayout ll = new LinearLayout(TodayChargeActivity.this);
        // A one-pixel strip in the calendar background color, placed below the view with id 55 as
        // a divider under the calendar.
        RelativeLayout.LayoutParams lll = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, 1);
        lll.addRule(RelativeLayout.BELOW, 55); // 位于日历下方
        ll.setBackgroundColor(this.getResources().getColor(R.color.calendar_background));
        aLayout.addView(ll, lll);
    }

    /**
     * 判断日历中的月份，对齐星期
     */
    final void alignToWeekStart() {
        // Month and year are recorded from the first of the month, before the shift below can move
        // the calendar back into the previous month.
        currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
        monthIndex = currentCalendar.get(Calendar.MONTH);
        yearIndex = currentCalendar.get(Calendar.YEAR);

        String message = currentCalendar.get(Calendar.YEAR) + "-"
                + TwoDigitFormatter.format2(currentCalendar.get(Calendar.MONTH) + 1);

        dayMessage.setText(message);

        // Calendar.SUNDAY is 1 and MONDAY is 2, so i counts the days since Monday, and Sunday's -1
        // becomes 6; a month starting on Wednesday (4) gives i = 2 and moves back two days.
        int i = currentCalendar.get(Calendar.DAY_OF_WEEK) - 2;

        if (i < 0) {
            i = 6;
        }

        currentCalendar.add(Calendar.DAY_OF_WEEK, -i); // 将日期推前至周一
    }

    /**
     * 切换到上一个月
     */
    static void updateAfterPrevious(TodayChargeActivity activity) {
        // Wraps from January back to December of the previous year: monthIndex 0 becomes 11 and
        // yearIndex drops by one.
        activity.monthIndex--;
        if (activity.monthIndex == -1) {
            activity.monthIndex = 11;
            activity.yearIndex--;
        }
        // Day 1 is set before the month so that a date such as the 31st cannot roll into the
        // following month when the target month is shorter; the grids are not rebuilt here.
        activity.currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
        activity.currentCalendar.set(Calendar.MONTH, activity.monthIndex);
        activity.currentCalendar.set(Calendar.YEAR, activity.yearIndex);
    }

    /**
     * 切换到下一个月
     */
    static void updateAfterNext(TodayChargeActivity activity) {
        // monthIndex 11 advances to 0 of the next year, with the same day-1-first order below.
        activity.monthIndex++;
        if (activity.monthIndex == 12) {
            activity.monthIndex = 0;
            activity.yearIndex++;
        }
        activity.currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
        activity.currentCalendar.set(Calendar.MONTH, activity.monthIndex);
        activity.currentCalendar.set(Calendar.YEAR, activity.yearIndex);
    }

    /**
     * 控制主布局中按钮事件响应
     */
    public void doClick(View v) {
        // Only the aircontrol and edit ids act: the first closes this screen and the second opens
        // SetEnergyActivity on top; any other view is ignored.
        switch (v.getId()) {
            /* 返回，即结束此主界面 */
            case R.id.aircontrol:
                finish();
                break;
            case R.id.edit:
                Intent setElectr = new Intent();
                setElectr.setClass(this, SetEnergyActivity.class);
                startActivity(setElectr);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.totay_charge);

        infoText = (TextView) findViewById(R.id.textinfo);// 信息提示
        infoText.setText(getString(R.string.electrical_recording));

        Button setBtn = (Button) findViewById(R.id.edit);// 设置
        setBtn.setText(getString(R.string.text_setting));

        todayButton = (Button) findViewById(R.id.today_btn);// 当前时间

        dayMessage = (TextView) findViewById(R.id.day_message);
        calendarMain = (RelativeLayout) findViewById(R.id.calendar_main);
        leftImage = (ImageView) findViewById(R.id.left_img);
        rightImage = (ImageView) findViewById(R.id.right_img);

        // 为获取的对象设置监听事件
        todayButton.setOnClickListener(todayClickListener);
        leftImage.setOnClickListener(leftClickListener);
        rightImage.setOnClickListener(rightClickListener);

        // dayMessage must be found before this call because it writes the title, and calendarMain
        // before initCalendar adds the flipper to it.
        alignToWeekStart();
        initCalendar(calendarMain); // 初始化日历

        // 月历动画效果
        slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        slideLeftOut = AnimationUtils.loadAnimation(this,
                R.anim.slide_left_out);
        slideRightIn = AnimationUtils.loadAnimation(this,
                R.anim.slide_right_in);
        slideRightOut = AnimationUtils.loadAnimation(this,
                R.anim.slide_right_out);

        // All four animations share one listener built with this activity.
        slideLeftIn.setAnimationListener(animationListener);
        slideLeftOut.setAnimationListener(animationListener);
        slideRightIn.setAnimationListener(animationListener);
        slideRightOut.setAnimationListener(animationListener);
        // Created last; onTouch passes every grid touch to it.
        gestureDetector = new GestureDetector(this, new TodayChargeGestureListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 关闭页面前，保存主页面的相关数据
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 在创建当前的Activity前，调用此方法初始化那些保存下来的数据
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns whether the detector consumed the event; false leaves the grid to handle the
        // event itself.
        return gestureDetector.onTouchEvent(event);
    }
}
