/*
 * Drives a remote-control screen for one air conditioner channel: a DeviceStatus model is drawn as
 * a status line, mode buttons, temperature digits, a wind image and timer icons, and slider
 * touches or button presses edit that model. When the model's switch state is "1", each edit is
 * sent through ApiHelper with a ProgressDialog and messageHandler; otherwise most edits are only
 * redrawn. isMode selects what the vertical slider edits, and each mode keeps its own saved scroll
 * offset. View sizes are fitted once per focus change behind boolean flags, which are saved across
 * recreation together with the slider values. Horizontal flings switch channels and reload status.
 */
package com.js.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.js.data.DeviceStatus;
import com.js.utility.ApiHelper;
import com.js.utility.ResponseHandler;

import java.util.ArrayList;
import java.util.Map;

/**
 * Also serves as its own OnGestureListener: onCreate builds gestureDetector with this activity,
 * onTouchEvent feeds it touches, and only onFling acts, by switching channels; the other callbacks
 * return false or do nothing.
 */
public class MainActivity extends Activity implements
        android.view.GestureDetector.OnGestureListener {
    private static final int MODE_TEMP = 0; // 模式是设置温度
    private static final int MODE_FAN = 1; // 模式是风速
    private static final int MODE_TIME_ON = 2; // 模式是开机定时
    private static final int MODE_TIME_OFF = 3; // 模式是关机定时

    /**
     * Minimum horizontal travel, in pixels, between the down and up events of a fling before
     * onFling switches channel; a 150-pixel leftward swipe moves to the next channel, while a
     * 100-pixel one does nothing.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;

    FrameLayout flQuantityOfElectricity;
    private TextView tvQuantityOfElectricity;
    private GestureDetector gestureDetector;
    private RelativeLayout bodyLayout = null;
    private Button toggleMode1 = null;
    private Button toggleMode2 = null;
    private Button toggleMode3 = null;
    private Button toggleMode4 = null;
    private Button toggleMode5 = null;
    /**
     * Status line built by refreshStatus; its measured height also sets the font size in
     * adjustTitleTextSize.
     */
    private TextView tvPower = null;
    /**
     * Temperature-section icon; it is clickable and is tinted or cleared together with the digit
     * images when the slider mode changes.
     */
    private ImageView tvTempSetUp = null;
    /**
     * Wind speed image, chosen from the model's wind number 1 to 7 by applyMode, refreshStatus and
     * sendWindSpeed; other numbers keep the current image.
     */
    private ImageView windValue = null;
    private RelativeLayout ll_wind_selectMenu = null;
    ImageView windSelectMenuImage = null;
    ImageView windSelect = null;
    /**
     * Container whose measured size decides the size of the two digit images in
     * adjustTempValueSize.
     */
    private LinearLayout temp_value = null;
    private RelativeLayout rl_temp_onclick = null;
    /**
     * Tens digit of the set temperature; with tempValue2 (ones digit) it shows 26 as the images 2
     * and 6, or a rod placeholder when no temperature applies.
     */
    private ImageView tempValue = null;
    private ImageView tempValue2 = null;
    private LinearLayout ll_temp_uint = null;
    private ImageView textViewTmpUnit = null;
    private LinearLayout ll_temp_selsect = null;
    ImageView tempSelectMenuImage = null;
    private ImageView tvWindMode = null;
    /**
     * Touch area for the slider; its touch listener is built with this activity.
     */
    private LinearLayout ll_progress_touch = null;
    /**
     * Slider frame; its top, plus the track image's top, is subtracted from a touch's y to find
     * how deep the touch is into the track.
     */
    private RelativeLayout rl_press_view = null;
    /**
     * Track image for temperature and timer modes; its height is the full travel of the thumb
     * there, with img_wind_press taking that role in wind mode.
     */
    private ImageView img_temp_press = null;
    private ImageView img_wind_press = null;
    /**
     * The slider thumb: an ImageView moved with scrollTo, whose vertical scroll offset is what the
     * per-mode set_*_scrolly fields save and restore.
     */
    ImageView scrollview = null;
    private LinearLayout ll_add = null;
    private Button bt_add = null;
    private Button bt_min = null;
    /**
     * Labels at the two ends of the slider, set per mode: 30 and 17 with the degree unit, the hard
     * and low wind texts, or 24H and 0H.
     */
    TextView tv_max_value = null;
    TextView tv_min_value = null;
    /**
     * Container for the value bubbles shown while dragging; it is scrolled by the same offset as
     * scrollview so the bubble follows the thumb.
     */
    private RelativeLayout set_value_view = null;
    /**
     * Bubble text: degrees while dragging temperature, hours with an H suffix while dragging a
     * timer.
     */
    private TextView set_temp_value = null;
    private TextView set_wind_value = null;
    FrameLayout flVoiceControl = null;
    FrameLayout flMakeAnAppointment = null;
    FrameLayout flComfortableSleep = null;
    FrameLayout flMoreSettings = null;
    private TextView tvVoiceControl = null;
    private TextView tvMakeAnAppointment = null;
    private TextView tvComfortableSleep = null;
    private TextView tvMoreSettings = null;
    /**
     * Header power button; refreshStatus switches its label between the power_on and power_off
     * texts.
     */
    Button rightButton = null;
    private Button leftButton = null;
    private TextView textViewTitle = null;
    private RelativeLayout rlHead = null;
    private LinearLayout ll_temp_set_value = null;
    private LinearLayout ll_wind_set_value = null;

    /**
     * One-shot flags for the adjust* sizing methods; each is set when its method first runs, so
     * that method does nothing until onWindowFocusChanged clears the flag again.
     */
    private boolean initTitleTextKey = false;
    private boolean hasMeasured = false;
    private boolean initTempValueKey = false;
    boolean initValueKey = false;
    private boolean initWindImage = false;
    private boolean initTempUnit = false;
    private boolean initTempSelect = false;
    private boolean initAddButton = false;
    private boolean initSetValue = false;
    private boolean initRightPress = false;

    /**
     * Slider wind step: touch input yields 1, 2, 3 or 6, while applyMode and refreshStatus copy
     * whatever wind number the model holds, or 0 when it is not numeric.
     */
    int windValueData = 1; // 风速数据
    /**
     * Temperature as an offset from 17: 0 stands for 17 and 13 for 30, so the shown or sent value
     * is tempValueData + 17.
     */
    int tempValueData = 0; // 温度数据
    /**
     * Timer hours for the slider, 0 to 24, rounded from the model's hour and minute fields by
     * applyMode and refreshStatus.
     */
    public int timerOnValueData = 0; // 开机时间数据
    public int timerOffValueData = 0; // 关机时间数据

    /**
     * Slider pixels per step, computed by adjustPressViewSize from the track height (13
     * temperature steps, 4 wind steps, 24 hours); they stay 1.0 until that runs and are saved with
     * the instance state.
     */
    private double tempUintData = 1.0; // 每度温度滑块步幅
    double windUintData = 1.0; // 风速滑块步幅
    private double timerUintData = 1.0; // 小时步幅

    int isMode = 0; // 0：温度模式 1：风速模式 2：开机定时 3：关机定时
    /**
     * Current device status; assigned from ResponseHandler.loadDeviceStatus on restore and on
     * later resumes. resetTimersIfOff, the timer checks and startTipAnimation dereference it
     * without a null check, so they require it to be set.
     */
    DeviceStatus deviceStatusModel = null;
    /**
     * True until the first onResume after a fresh start, so that resume skips reloading because
     * onCreate has just requested status; the restore path sets it false so onResume reloads at
     * once.
     */
    private boolean bfirstResume = true;

    // 各模式下滑动块的滚动位置
    int set_temp_scrolly = 0;
    /**
     * Each offset is captured from scrollview.getScrollY() when leaving its mode and read back by
     * scrollToCurrentValue when it is asked to restore.
     */
    int set_fan_scrolly = 0;
    int set_timeron_scrolly = 0;
    int set_timeroff_scrolly = 0;

    // 开机前是否是定时状态
    private boolean bBeforeTimerOnMode = false;
    /**
     * Both are passed as the last two arguments of ApiHelper.sendCommand; resetTimersIfOff and
     * togglePower set them true exactly when they have just cleared both timers.
     */
    private boolean bBeforeTimerOffMode = false;

    /**
     * Holds the first eight channel icons, filled in onCreate; updateChannelIndicators looks up
     * all sixteen icons itself each time.
     */
    ImageView[] channelIcons = new ImageView[8];

    // 动画控件
    private Animation animtip = null;

    /**
     * Text of the left header button, read from the launching intent on a fresh start and from
     * saved state on recreation.
     */
    String LeftButtonTitle = "";

    /**
     * ARGB color applied with PorterDuff MULTIPLY to tint the drawables of the inactive slider
     * section; clearColorFilter removes it again.
     */
    private final int COLOR_UNDEFINED = -3355444;

    /**
     * Each listener is built with this activity; the temperature listener is shared by
     * rl_temp_onclick and tvTempSetUp, the wind one by windSelectMenuImage and tvWindMode.
     */
    public View.OnClickListener tempClickListener = new MainMenuToggleListener(this);
    public View.OnClickListener windClickListener = new MainWindSpeedClickListener(this);
    private View.OnClickListener buttonListener = new MainButtonClickListener(this);
    /**
     * Passed to every ApiHelper call in this activity together with the progress dialog for that
     * call.
     */
    Handler messageHandler = new MainActivityHandler(this);

    /**
     * Finds the current channel id among the available appliances by each map's CHANNELID entry,
     * shows that map's NAME as the title and highlights its indicator. A null or empty list, a
     * null current id or no match leaves title and indicators untouched.
     */
    private void initializeSelectedChannelIds() {
        ApplicationEx.getInstance();
        ArrayList channels = ApplicationEx.loadAvailableAppliances(this);
        String applianceChannelId = ApplicationEx.getInstance().getApplianceChannelId();
        if (channels != null && channels.size() > 0) {
            for (int i = 0; i < channels.size(); i++) {
                Map appliancesMap = (Map) channels.get(i);

                // Matching uses equals between the stored id and the map value, so the two must be
                // of the same type for a hit.
                if (applianceChannelId != null && applianceChannelId.equals(appliancesMap.get("CHANNELID"))) {
                    textViewTitle.setText((CharSequence) appliancesMap.get("NAME"));
                    updateChannelIndicators(channels.size(), i);
                    return;
                }
            }
        }
    }

    /**
     * Puts all five mode buttons on their unselected images; refreshStatus calls it before giving
     * the active mode its focused image.
     */
    private void resetModeButtons() {
        toggleMode1.setBackgroundResource(com.js.ac_orient.R.drawable.en_mode_auto);
        toggleMode2.setBackgroundResource(com.js.ac_orient.R.drawable.en_mode_cool);
        toggleMode3.setBackgroundResource(com.js.ac_orient.R.drawable.en_mode_dry);
        toggleMode4.setBackgroundResource(com.js.ac_orient.R.drawable.en_mode_heat);
        toggleMode5.setBackgroundResource(com.js.ac_orient.R.drawable.en_mode_fan);
    }

    // 关机状态下切换模式时清除开关机定时
    private void resetTimersIfOff() {
        // Shared by the mode setters: when the switch state is anything but "1" both timers are
        // wiped and both flags become true for the next sendCommand, and when it is "1" both flags
        // are false and the timers are kept. Requires deviceStatusModel to be non-null.
        bBeforeTimerOnMode = false;
        bBeforeTimerOffMode = false;
        if (!"1".equals(deviceStatusModel.getSwitchState())) {
            bBeforeTimerOnMode = true;
            bBeforeTimerOffMode = true;
            clearTimerOn();
            clearTimerOff();
        }
    }

    /**
     * 主菜单定时开关
     */
    private boolean isTimerOnEnabled() {
        // True only for the exact string "1"; null, "0" or any other text means the power-on timer
        // is off.
        String v = deviceStatusModel.getTimerOn();
        if (v != null) {
            if ("1".equals(v)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as isTimerOnEnabled for the power-off timer: only "1" counts as enabled.
     */
    private boolean isTimerOffEnabled() {
        String v = deviceStatusModel.getTimerOff();
        if (v != null) {
            if ("1".equals(v)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the on timer's fields to "0"; TimerSubType is shared with the off timer, so clearing
     * either timer resets it for both.
     */
    private void clearTimerOn() {
        deviceStatusModel.setTimerOn("0");
        deviceStatusModel.setTimerOnHour("0");
        deviceStatusModel.setTimerOnMinute("0");
        deviceStatusModel.setTimerSubType("0");
    }

    /**
     * Off-timer counterpart of clearTimerOn, also resetting the shared TimerSubType.
     */
    private void clearTimerOff() {
        deviceStatusModel.setTimerOff("0");
        deviceStatusModel.setTimerOffHour("0");
        deviceStatusModel.setTimerOffMinute("0");
        deviceStatusModel.setTimerSubType("0");
    }

    /**
     * Blank state used before status arrives: power-on label, generic status text, no mode
     * highlighted, rod placeholders in both digits and the wind image, and the thumb at offset 0.
     */
    private void resetDisplay() {
        rightButton.setText(com.js.ac_orient.R.string.power_on);
        tvPower.setText(com.js.ac_orient.R.string.air_conditioner_state);
        resetModeButtons();
        tempValue.setImageResource(com.js.ac_orient.R.drawable.rod);
        tempValue2.setImageResource(com.js.ac_orient.R.drawable.rod);
        windValue.setImageResource(com.js.ac_orient.R.drawable.rod);
        scrollview.scrollTo(0, 0);
    }

    /**
     * Reads the model's mode as an int, falling back to 1 for null, empty or non-numeric text, so
     * "abc" gives 1 and "4" gives 4.
     */
    private int getModeValue() {
        int mode = 1;
        String value = deviceStatusModel.getMode();
        if (value != null && value.length() > 0) {
            try {
                mode = Integer.parseInt(value);
            } catch (NumberFormatException e) {
            }
        }
        return mode;
    }

    /**
     * Returns 0 when NumberUtils reports the text as not numeric; refreshStatus treats that 0 as
     * no mode and skips its whole mode-dependent redraw.
     */
    public static int parseNumericValue(String value) {
        return com.js.utility.NumberUtils.isNumeric(value) ? com.js.utility.ResultHelper.parseIntOrDefault(value) : 0;
    }

    /**
     * Draws a digit into the tens image; for 26 it receives 2.
     */
    private void setTensDigit(int digit) {
        setDigitImage(tempValue, digit);
    }

    /**
     * Maps 0 to 9 onto the digit drawables; any other value, such as a negative digit or 10,
     * leaves the image as it was.
     */
    private static void setDigitImage(ImageView imageView, int digit) {
        switch (digit) {
            case 0:
                imageView.setImageResource(com.js.ac_orient.R.drawable.im_number0);
                break;
            case 1:
                imageView.setImageResource(com.js.ac_orient.R.drawable.im_number1);
                break;
            case 2:
                imageView.setImageResource(com.js.ac_orient.R.drawable.im_number2);
                break;
            case 3:
                imageView.setImageResource(com.js.ac_orient.R.drawable.im_number3);
                break;
            case 4:
                imageView.setImageResource(com.js.ac_orient.R.drawable.im_number4);
                break;
            case 5:
                imageView.setImageResource(com.js.ac_orient.R.drawable.im_number5);
                break;
            case 6:
                imageView.setImageResource(com.js.ac_orient.R.drawable.im_number6);
                break;
            case 7:
                imageView.setImageResource(com.js.ac_orient.R.drawable.im_number7);
                break;
            case 8:
                imageView.setImageResource(com.js.ac_orient.R.drawable.im_number8);
                break;
            case 9:
                imageView.setImageResource(com.js.ac_orient.R.drawable.im_number9);
                break;
            default:
                break;
        }
    }

    /**
     * Static entry letting other classes in this package re-run scrollToCurrentValue, which is
     * private.
     */
    static void refreshSliderPosition(MainActivity activity, boolean restore) {
        activity.scrollToCurrentValue(restore);
    }

    /**
     * Moves to the next or previous channel with wraparound: with 3 channels, next from index 2
     * gives 0 and previous from 0 gives 2. Needs at least two channels, and an unknown current id
     * counts as index 0. It stores the new id, returns the slider to temperature mode, blanks the
     * display and requests the new channel's status behind a progress dialog.
     */
    private void changeChannel(boolean isNext) {
        ApplicationEx.getInstance();
        ArrayList channels = ApplicationEx.loadAvailableAppliances(this);
        String channelId = ApplicationEx.getInstance().getApplianceChannelId();
        if (channels != null && channels.size() > 1) {
            int position = 0;
            for (int i = 0; i < channels.size(); i++) {
                Map map = (Map) channels.get(i);
                if (channelId != null && channelId.equals(map.get("CHANNELID"))) {
                    position = i;
                    break;
                }
            }

            if (isNext) {
                position = (position + 1 >= channels.size()) ? 0 : position + 1;
            } else {
                position = (position - 1 < 0) ? channels.size() - 1 : position - 1;
            }

            Map map = (Map) channels.get(position);
            // The new id is stored before the request, so later reads of getApplianceChannelId see
            // the new channel.
            ApplicationEx.getInstance().setApplianceChannelId((String) map.get("CHANNELID"));
            String strProgTitle = getString(com.js.ac_orient.R.string.execution_instruction);
            isMode = MODE_TEMP;
            activateTempMode();
            stopTipAnimation();
            updateChannelIndicators(channels.size(), position);
            resetDisplay();
            textViewTitle.setText((CharSequence) map.get("NAME"));
            ProgressDialog pd = ProgressDialog.show(MainActivity.this, "", strProgTitle);
            ApiHelper.requestStatus(messageHandler, pd, MainActivity.this, (String) map.get("CHANNELID"));
        }
    }

    /**
     * Ones digit; for 26 it receives 6.
     */
    private void setOnesDigit(int digit) {
        setDigitImage(tempValue2, digit);
    }

    /**
     * Shows one indicator per channel, capped at 16, highlights index ids and hides the rest; a
     * single channel hides all of them. Example: length 3 and ids 1 shows icons 0 to 2 with icon 1
     * selected and hides 3 to 15. A length of 0 also ends with every icon hidden.
     */
    private void updateChannelIndicators(int length, int ids) {
        ImageView[] v = new ImageView[16];
        v[0] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon1);
        v[1] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon2);
        v[2] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon3);
        v[3] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon4);
        v[4] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon5);
        v[5] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon6);
        v[6] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon7);
        v[7] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon8);
        v[8] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon9);
        v[9] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon10);
        v[10] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon11);
        v[11] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon12);
        v[12] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon13);
        v[13] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon14);
        v[14] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon15);
        v[15] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon16);

        if (length == 1) {
            for (int i = 0; i < 16; i++) {
                v[i].setVisibility(View.GONE);
            }
        } else {
            // Channels beyond the sixteenth get no indicator, and an ids of 16 or more is then
            // never highlighted.
            if (length > 16) {
                length = 16;
            }
            for (int i = 0; i < length; i++) {
                v[i].setVisibility(View.VISIBLE);

                if (i == ids) {
                    v[i].setBackgroundResource(com.js.ac_orient.R.drawable.flipper_selected);
                } else {
                    v[i].setBackgroundResource(com.js.ac_orient.R.drawable.flipper_normal);
                }
            }
            for (int i = length; i < v.length; i++) {
                v[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Modal prompt with a single confirm button whose listener is built with this activity.
     */
    private void showMessage(String message) {
        new AlertDialog.Builder(MainActivity.this).setTitle(getString(com.js.ac_orient.R.string.prompt)).setMessage(message)
                .setPositiveButton(getString(com.js.ac_orient.R.string.confirm), new DismissDialogListener(this)).show();
    }

    /**
     * Places the thumb for the current mode. With b true the mode's saved offset is used,
     * otherwise the current one; the step that offset implies is compared with the stored value,
     * and on a mismatch the thumb jumps to the value's position, otherwise the offset is kept.
     * Step sizes come from adjustPressViewSize, so results depend on it having run.
     */
    private void scrollToCurrentValue(boolean b) {
        int i = scrollview.getScrollY();
        if (isMode == MODE_FAN) {
            img_temp_press.setVisibility(View.INVISIBLE);
            img_wind_press.setVisibility(View.VISIBLE);

            if (b) {
                // Wind "6" restores the thumb to the bottom of the wind track, height minus one,
                // instead of the saved offset.
                if (String.valueOf(6).equals(deviceStatusModel.getWind())) {
                    i = img_wind_press.getHeight() - 1;
                } else {
                    i = set_fan_scrolly;
                }
            }

            if (i < 0) {
                i = 0;
            }
            int windStep = 1;
            if (i > 0) {
                // Offset to wind step: floor(i / windUintData) + 1, with 4 or more folded into 6.
                // With windUintData 50 an offset of 120 gives floor(2.4) + 1 = 3, while 160 gives
                // 4 and thus 6.
                windStep = (int) Math.floor(i / windUintData) + 1;
                if (windStep >= 4) {
                    windStep = 6;
                }
            }
            if (windStep != windValueData) {
                // The -1 + 1 cancels, so the target is floor(windUintData * windValueData); for
                // value 2 and step size 50 that is 100, which scrollToStep turns into offset 99.
                int scrollY = (int) Math.floor(windUintData * (windValueData - 1 + 1));
                scrollToStep(windValueData, scrollY);
            } else {
                // Offset and value agree, so the thumb stays where the user left it.
                scrollview.scrollTo(0, i);
            }
        } else if (isMode == MODE_TEMP) {
            img_temp_press.setVisibility(View.VISIBLE);
            img_wind_press.setVisibility(View.INVISIBLE);
            // Clamped to 0..13 (17 to 30 degrees) before comparing, and the clamp is written back
            // to the field.
            if (tempValueData < 0) {
                tempValueData = 0;
            }
            if (tempValueData > 13) {
                tempValueData = 13;
            }

            if (b) {
                i = set_temp_scrolly;
            }

            if (i < 0) {
                i = 0;
            }
            // Rounded, unlike wind: with tempUintData 20 an offset of 105 gives step 5; if
            // tempValueData is 8 the thumb moves to 160, if it is 5 the offset 105 stays.
            int tempStep = (int) Math.round(i / tempUintData);
            if (tempStep != tempValueData) {
                if (tempValueData >= 0 && tempValueData < 13) {
                    // Values 0 to 12 map linearly to round(tempUintData * value); 13 goes to the
                    // full track height.
                    scrollview.scrollTo(0, (int) Math.round(tempUintData * tempValueData));
                } else {
                    scrollview.scrollTo(0, img_temp_press.getHeight());
                }
            } else {
                // The end values snap to the track ends, so 13 sits at full height and 0 at offset
                // 0 even when the offset already matched.
                if (tempValueData == 13) {
                    scrollview.scrollTo(0, img_temp_press.getHeight());
                } else if (tempValueData == 0) {
                    scrollview.scrollTo(0, 0);
                } else {
                    scrollview.scrollTo(0, i);
                }
            }
        } else if (isMode == MODE_TIME_ON || isMode == MODE_TIME_OFF) {
            img_temp_press.setVisibility(View.VISIBLE);
            img_wind_press.setVisibility(View.INVISIBLE);

            int iValue;
            if (isMode == MODE_TIME_ON) {
                iValue = timerOnValueData;
            } else {
                iValue = timerOffValueData;
            }
            // Clamped only in this local copy; timerOnValueData and timerOffValueData keep their
            // values.
            if (iValue < 0)
                iValue = 0;
            if (iValue > 24)
                iValue = 24;

            if (b) {
                if (isMode == MODE_TIME_ON) {
                    i = set_timeron_scrolly;
                } else {
                    i = set_timeroff_scrolly;
                }
            }
            if (i < 0) {
                i = 0;
            }
            // Same rounding as temperature: with timerUintData 10 an offset of 85 gives 9 hours; a
            // stored 24 moves the thumb to the full track height.
            int timerValue = (int) Math.round(i / timerUintData);
            if (timerValue != iValue) {
                if (iValue >= 0 && iValue < 24) {
                    int height = (int) Math.round(timerUintData * iValue);
                    scrollview.scrollTo(0, height);
                } else {
                    scrollview.scrollTo(0, img_temp_press.getHeight());
                }
            } else {
                scrollview.scrollTo(0, i);
            }
        }
    }

    // iMode 为空调运行模式：1 自动 2 制冷 3 除湿 4 制热 5 送风
    private void applyMode(int iMode) {
        // Applies a device mode number to the slider and redraws from the model. Modes 1 and 3
        // switch the slider to temperature, 5 to wind, and 2 and 4 leave isMode as is, which is
        // why setModeCool and setModeHeat set it first. The leaving mode's offset is saved before
        // switching, and b is true only when the slider mode actually changed, so
        // scrollToCurrentValue then restores the new mode's saved offset.
        double timeoff_minute = 0;
        boolean b;
        if (iMode != 1 && iMode != 3) {
            if (iMode == 5) {
                if (isMode != MODE_FAN) {
                    if (isMode == MODE_TEMP) {
                        set_temp_scrolly = scrollview.getScrollY();
                    } else if (isMode == MODE_TIME_ON) {
                        set_timeron_scrolly = scrollview.getScrollY();
                    } else if (isMode == MODE_TIME_OFF) {
                        set_timeroff_scrolly = scrollview.getScrollY();
                    }
                    isMode = MODE_FAN;
                    activateWindMode();
                    b = true;
                } else {
                    b = false;
                }
            } else {
                b = false;
            }
        } else if (isMode != MODE_TEMP) {
            if (isMode == MODE_FAN) {
                set_fan_scrolly = scrollview.getScrollY();
            } else if (isMode == MODE_TIME_ON) {
                set_timeron_scrolly = scrollview.getScrollY();
            } else if (isMode == MODE_TIME_OFF) {
                set_timeroff_scrolly = scrollview.getScrollY();
            }
            isMode = MODE_TEMP;
            activateTempMode();
            b = true;
        } else {
            b = false;
        }

        // Null or unparsable TempSet falls back to 26. Example: "25.6" rounds to 26, giving
        // tempValueData 9 and digits 2 and 6; 16 would give -1, which scrollToCurrentValue later
        // clamps to 0.
        double value = 26.0;
        try {
            value = Double.parseDouble(deviceStatusModel.getTempSet());
        } catch (Exception e) {
        }

        int atemp = (int) Math.round(value);
        tempValueData = atemp - 17;
        int temp1 = atemp / 10;
        int temp2 = atemp % 10;

        if (iMode != 5 && iMode != 0) {
            setTensDigit(temp1);
            setOnesDigit(temp2);
        } else {
            tempValue.setImageResource(com.js.ac_orient.R.drawable.rod);
            tempValue2.setImageResource(com.js.ac_orient.R.drawable.rod);
        }

        double timeron_hour = 0;
        try {
            timeron_hour = Double.parseDouble(deviceStatusModel.getTimerOnHour());
        } catch (Exception e) {
        }

        double timeron_minute = 0;
        try {
            timeron_minute = Double.parseDouble(deviceStatusModel.getTimerOnMinute());
        } catch (Exception e) {
        }

        // Hours plus minutes rounded to whole hours: 7 h 40 min is 7.67 and is stored as 8, while
        // 7 h 29 min stays 7. Each field falls back to 0 when it does not parse.
        timerOnValueData = (int) Math.round(timeron_minute / 60 + timeron_hour) + 0;

        double timeoff_hour = 0;
        try {
            timeoff_hour = Double.parseDouble(deviceStatusModel.getTimerOffHour());
        } catch (Exception e) {
        }

        try {
            timeoff_minute = Double.parseDouble(deviceStatusModel.getTimerOffMinute());
        } catch (Exception e) {
        }

        timerOffValueData = (int) Math.round(timeoff_hour + timeoff_minute / 60) + 0;

        // Wind falls back to 0 when not numeric; 0 and anything outside 1 to 7 keep the current
        // wind image.
        int wind;
        if (com.js.utility.NumberUtils.isNumeric(deviceStatusModel.getWind())) {
            wind = com.js.utility.ResultHelper.parseIntOrDefault(deviceStatusModel.getWind());
        } else {
            wind = 0;
        }

        switch (wind) {
            case 1:
                windValue.setImageResource(com.js.ac_orient.R.drawable.en_windspeed_low);
                break;
            case 2:
                windValue.setImageResource(com.js.ac_orient.R.drawable.en_windspeed_mid);
                break;
            case 3:
                windValue.setImageResource(com.js.ac_orient.R.drawable.en_windspeed_high);
                break;
            case 4:
                windValue.setImageResource(com.js.ac_orient.R.drawable.en_windspeed_hard);
                break;
            case 5:
                windValue.setImageResource(com.js.ac_orient.R.drawable.en_windspeed_mute);
                break;
            case 6:
                windValue.setImageResource(com.js.ac_orient.R.drawable.en_windspeed_auto);
                break;
            case 7:
                windValue.setImageResource(com.js.ac_orient.R.drawable.en_windspeed_auto);
                break;
            default:
                break;
        }

        // Stores the raw model value, so it can be 0, 5 or 7 here although touch input only
        // produces 1, 2, 3 or 6.
        windValueData = wind;

        // Per-mode labels for the slider ends, then thumb placement; the tip animation on the wind
        // menu image runs only in wind mode with the unit switched on.
        if (isMode == MODE_FAN) {
            tempSelectMenuImage.setVisibility(View.INVISIBLE);
            tv_max_value.setText(getString(com.js.ac_orient.R.string.windspeed_hard));
            tv_min_value.setText(getString(com.js.ac_orient.R.string.windspeed_low));
            windSelect.setVisibility(View.VISIBLE);
            scrollToCurrentValue(b);
            if ("1".equalsIgnoreCase(deviceStatusModel.getSwitchState())) {
                startTipAnimation();
            } else {
                stopTipAnimation();
            }
        } else if (isMode == MODE_TEMP) {
            tempSelectMenuImage.setVisibility(View.VISIBLE);
            tv_max_value.setText(String.valueOf(Integer.valueOf(30)) + getString(com.js.ac_orient.R.string.degree_celsius));
            tv_min_value.setText(String.valueOf(Integer.valueOf(17)) + getString(com.js.ac_orient.R.string.degree_celsius));
            windSelectMenuImage.setImageResource(com.js.ac_orient.R.drawable.wind_menu);
            windSelect.setVisibility(View.INVISIBLE);
            scrollToCurrentValue(b);
            stopTipAnimation();
        } else if (isMode == MODE_TIME_ON) {
            tv_max_value.setText(String.valueOf(Integer.valueOf(24)) + "H");
            tv_min_value.setText(String.valueOf(Integer.valueOf(0)) + "H");
            scrollToCurrentValue(b);
            stopTipAnimation();
        } else if (isMode == MODE_TIME_OFF) {
            tv_max_value.setText(String.valueOf(Integer.valueOf(24)) + "H");
            tv_min_value.setText(String.valueOf(Integer.valueOf(0)) + "H");
            scrollToCurrentValue(b);
            stopTipAnimation();
        }
    }

    /**
     * Static setter letting other classes in this package mark initValueKey; onWindowFocusChanged
     * clears it again.
     */
    static void setValueInitialized(MainActivity activity) {
        activity.initValueKey = true;
    }

    /**
     * 绘制完成时,根据屏幕分辨率设置空调状态文字的字号
     */
    public final void adjustTitleTextSize() {
        // Fits the status font to tvPower's measured height in density-independent units minus a
        // screen bucket offset: 22 for width >= 480 at density < 1.3, 18 for width >= 720, 12 for
        // other widths >= 480 and 10 below 480, each subtracted only when the size exceeds it.
        // Example: width 720, density 2.0 and height 80 give 40 - 18 = 22, applied in sp by
        // setTextSize.
        if (!initTitleTextKey) {
            int width = ApplicationEx.getInstance().getScreenWidth();
            float density = ApplicationEx.getInstance().getDensity(); // 获取缩放比例
            int height = tvPower.getMeasuredHeight();
            initTitleTextKey = true;
            int size = (int) (height / density);
            if (width >= 480) {
                if (density < 1.3) {
                    if (size > 22)
                        size = size - 22;
                } else if (width >= 720) {
                    if (size > 18)
                        size = size - 18;
                } else {
                    if (size > 12)
                        size = size - 12;
                }
            } else {
                if (size > 10)
                    size = size - 10;
            }

            tvPower.setTextSize(size);
        }
    }

    /**
     * Converts a touch's y into a temperature while dragging; the offset is the touch's distance
     * above the bottom of img_temp_press. Example: track height 260, tempUintData 20 and a touch
     * 60 px below the track top give offset 200, step 10, shown as 27. Touches above the track
     * give 13 (30) at full height, below it 0 (17) at offset 0. The bubble is shown and scrolled
     * with the thumb.
     */
    public final void adjustTempByTouch(float touchY) {
        img_temp_press.setVisibility(View.VISIBLE);
        img_wind_press.setVisibility(View.INVISIBLE);
        ll_wind_set_value.setVisibility(View.INVISIBLE);
        ll_temp_set_value.setVisibility(View.VISIBLE);

        // 将触摸位置转为滑动块的滚动距离
        int iScroll = img_temp_press.getHeight() - Math.round(touchY - rl_press_view.getTop() - img_temp_press.getTop());

        if (iScroll < 0) {
            tempValueData = 0;
            iScroll = 0;
        } else if (iScroll < img_temp_press.getHeight()) {
            // The cap at 13 keeps the value from passing 30 degrees.
            tempValueData = (int) Math.round(iScroll / tempUintData);
            if (tempValueData > 13) {
                tempValueData = 13;
            }
        } else {
            iScroll = img_temp_press.getHeight();
            tempValueData = 13;
        }

        scrollview.scrollTo(0, iScroll);
        set_value_view.scrollTo(0, iScroll);
        int value = tempValueData;
        set_temp_value.setText(String.valueOf(value + 17));
    }

    /**
     * Puts the wind thumb for a step: 1 to 3 go to iValue - 1, 6 to the bottom of img_wind_press
     * minus one pixel, and anything else, including 0, 4, 5 and 7, to offset 0.
     */
    public final void scrollToStep(int windValue, int iValue) {
        if (windValue > 0) {
            if (windValue < 4) {
                scrollview.scrollTo(0, iValue - 1);
                return;
            }
            if (windValue == 6) {
                scrollview.scrollTo(0, img_wind_press.getHeight() - 1);
                return;
            }
        }
        scrollview.scrollTo(0, 0);
    }

    /**
     * Commits windValueData to the model after clearing sleep and turbo. When switched off only
     * the wind image is redrawn; when on the wind is sent as a channel command: 1 to 4 map to 32
     * to 35, 6 to 36 and any other value to 9. With a null model or activity nothing happens.
     */
    public final void sendWindSpeed(Activity activity) {
        if (deviceStatusModel != null && activity != null) {
            deviceStatusModel.setSleepFunc("0");
            deviceStatusModel.setTurboState("0");
            String wind = String.valueOf(windValueData);
            deviceStatusModel.setWind(wind);
            if (!"1".equals(deviceStatusModel.getSwitchState())) {
                switch (windValueData) {
                    case 1:
                        windValue.setImageResource(com.js.ac_orient.R.drawable.en_windspeed_low);
                        break;
                    case 2:
                        windValue.setImageResource(com.js.ac_orient.R.drawable.en_windspeed_mid);
                        break;
                    case 3:
                        windValue.setImageResource(com.js.ac_orient.R.drawable.en_windspeed_high);
                        break;
                    case 4:
                        windValue.setImageResource(com.js.ac_orient.R.drawable.en_windspeed_hard);
                        break;
                    case 5:
                        windValue.setImageResource(com.js.ac_orient.R.drawable.en_windspeed_mute);
                        break;
                    case 6:
                        windValue.setImageResource(com.js.ac_orient.R.drawable.en_windspeed_auto);
                        break;
                    case 7:
                        windValue.setImageResource(com.js.ac_orient.R.drawable.en_windspeed_auto);
                        break;
                    default:
                        break;
                }
            } else {
                ProgressDialog pd = ProgressDialog.show(this, "",
                        getString(com.js.ac_orient.R.string.execution_instruction));
                int command = wind.equals(String.valueOf(1)) ? 32
                        : wind.equals(String.valueOf(2)) ? 33
                        : wind.equals(String.valueOf(3)) ? 34
                        : wind.equals(String.valueOf(4)) ? 35 : wind.equals(String.valueOf(6)) ? 36 : 9;
                ApiHelper.sendChannelCommand(messageHandler, pd, activity, ApplicationEx.getInstance().getApplianceChannelId(),
                        command, deviceStatusModel, false, false);
            }
        }
    }

    /**
     * Writes the given temperature text into the model. When off, the digits are redrawn from
     * tempValueData rather than from the argument; releaseTempSlider passes tempValueData + 17, so
     * both agree on that path. When on, command 8 is sent for the current channel.
     */
    public final void sendTemperature(Activity activity, String temperature) {
        if (deviceStatusModel != null) {
            deviceStatusModel.setTempSet(temperature);
            if (!"1".equals(deviceStatusModel.getSwitchState())) {
                int mode = getModeValue();
                int atemp = tempValueData + 17;
                int temp1 = atemp / 10;
                int temp2 = atemp % 10;
                if (mode != 5 && mode != 0) {
                    setTensDigit(temp1);
                    setOnesDigit(temp2);
                } else {
                    tempValue.setImageResource(com.js.ac_orient.R.drawable.rod);
                    tempValue2.setImageResource(com.js.ac_orient.R.drawable.rod);
                }
            } else {
                ProgressDialog pd = ProgressDialog.show(this, "",
                        getString(com.js.ac_orient.R.string.execution_instruction));
                ApiHelper.sendChannelCommand(messageHandler, pd, activity, ApplicationEx.getInstance().getApplianceChannelId(),
                        8, deviceStatusModel, false, false);
            }
        }
    }

    /**
     * 设置开机定时(timerMode 为 2)或关机定时(timerMode 为 3)，开关机时间不能相同
     */
    public final void sendTimer(Activity activity, String hours, int timerMode) {
        // Sets or clears the requested timer, rounds the other enabled timer to whole hours, and
        // sends command 37 for timerMode 2 or 38 for timerMode 3, with one flag per timer that is
        // being set or is enabled.
        if (this.deviceStatusModel != null) {
            String strProgTitle = "";
            int command = 0;
            boolean timerOn = false;
            boolean timerOff = false;
            if (timerMode == 2) {
                // A non-zero hour arms the on timer. An enabled off timer is first rounded to
                // whole hours, e.g. 5 h 30 min becomes 6 because Math.round rounds .5 up, and
                // written back with minute 0. Its hour and minute must parse as numbers and hours
                // as an integer here, or a NumberFormatException is thrown.
                if (!"0".equals(hours)) {
                    int adjusted = 0;
                    timerOff = isTimerOffEnabled();
                    if (timerOff) {
                        String offHour = this.deviceStatusModel.getTimerOffHour();
                        String offMinute = this.deviceStatusModel.getTimerOffMinute();
                        if (offHour != null && offMinute != null) {
                            double hourValue = Double.parseDouble(offHour);
                            int offTime = (int) Math.round(Double.parseDouble(offMinute) / 60.0 + hourValue);
                            this.deviceStatusModel.setTimerOffHour(String.valueOf(offTime));
                            this.deviceStatusModel.setTimerOffMinute("0");
                            // Equal on and off hours below 24 store the requested on timer but
                            // show a message and return before anything is sent. When both are 24
                            // the on timer moves to 23 instead, and adjusted keeps that value from
                            // being overwritten with hours below.
                            if (offTime == Integer.parseInt(hours)) {
                                if (offTime != 24) {
                                    this.deviceStatusModel.setTimerOn("1");
                                    this.deviceStatusModel.setTimerOnHour(hours);
                                    this.deviceStatusModel.setTimerOnMinute("0");
                                    this.deviceStatusModel.setTimerSubType("0");
                                    showMessage(getString(com.js.ac_orient.R.string.cannot_be_same_time));
                                    return;
                                }
                                offTime--;
                                this.deviceStatusModel.setTimerOnHour(String.valueOf(offTime));
                                this.deviceStatusModel.setTimerOnMinute("0");
                                adjusted = 1;
                            }
                        }
                    }
                    this.deviceStatusModel.setTimerOn("1");
                    if (adjusted == 0) {
                        this.deviceStatusModel.setTimerOnHour(hours);
                        this.deviceStatusModel.setTimerOnMinute("0");
                    }
                    this.deviceStatusModel.setTimerSubType("0");
                    strProgTitle = getString(com.js.ac_orient.R.string.execution_instruction);
                    command = 37;
                    timerOn = true;
                } else {
                    clearTimerOn();
                    strProgTitle = getString(com.js.ac_orient.R.string.execution_instruction);
                    command = 37;
                    timerOn = true;
                    timerOff = isTimerOffEnabled();
                    if (timerOff) {
                        String offHour = this.deviceStatusModel.getTimerOffHour();
                        String offMinute = this.deviceStatusModel.getTimerOffMinute();
                        if (offHour != null && offMinute != null) {
                            double hourValue = Double.parseDouble(offHour);
                            int offTime = (int) Math.round(Double.parseDouble(offMinute) / 60.0 + hourValue);
                            this.deviceStatusModel.setTimerOffHour(String.valueOf(offTime));
                            this.deviceStatusModel.setTimerOffMinute("0");
                        }
                    }
                }
            } else if (timerMode == 3) {
                // Mirror of the on-timer branch. On a clash below 24 the off timer is stored and a
                // message shown with nothing sent; when both are 24 the on timer, not the off
                // timer, drops to 23 and the off timer keeps 24.
                if (!"0".equals(hours)) {
                    timerOn = isTimerOnEnabled();
                    if (timerOn) {
                        String onHour = this.deviceStatusModel.getTimerOnHour();
                        String onMinute = this.deviceStatusModel.getTimerOnMinute();
                        if (onHour != null && onMinute != null) {
                            double hourValue = Double.parseDouble(onHour);
                            int onTime = (int) Math.round(Double.parseDouble(onMinute) / 60.0 + hourValue);
                            this.deviceStatusModel.setTimerOnHour(String.valueOf(onTime));
                            this.deviceStatusModel.setTimerOnMinute("0");
                            if (onTime == Integer.parseInt(hours)) {
                                if (onTime != 24) {
                                    this.deviceStatusModel.setTimerOff("1");
                                    this.deviceStatusModel.setTimerOffHour(hours);
                                    this.deviceStatusModel.setTimerOffMinute("0");
                                    this.deviceStatusModel.setTimerSubType("0");
                                    showMessage(getString(com.js.ac_orient.R.string.cannot_be_same_time));
                                    return;
                                }
                                onTime--;
                                this.deviceStatusModel.setTimerOnHour(String.valueOf(onTime));
                                this.deviceStatusModel.setTimerOnMinute("0");
                            }
                        }
                    }
                    this.deviceStatusModel.setTimerOff("1");
                    this.deviceStatusModel.setTimerOffHour(hours);
                    this.deviceStatusModel.setTimerOffMinute("0");
                    this.deviceStatusModel.setTimerSubType("0");
                    strProgTitle = getString(com.js.ac_orient.R.string.execution_instruction);
                    command = 38;
                    timerOff = true;
                } else {
                    // Hour "0" clears the off timer and still sends command 38, after rounding an
                    // enabled on timer.
                    clearTimerOff();
                    strProgTitle = getString(com.js.ac_orient.R.string.execution_instruction);
                    command = 38;
                    timerOff = true;
                    timerOn = isTimerOnEnabled();
                    if (timerOn) {
                        String onHour = this.deviceStatusModel.getTimerOnHour();
                        String onMinute = this.deviceStatusModel.getTimerOnMinute();
                        if (onHour != null && onMinute != null) {
                            double hourValue = Double.parseDouble(onHour);
                            int onTime = (int) Math.round(Double.parseDouble(onMinute) / 60.0 + hourValue);
                            this.deviceStatusModel.setTimerOnHour(String.valueOf(onTime));
                            this.deviceStatusModel.setTimerOnMinute("0");
                        }
                    }
                }
            }
            // Any other timerMode reaches here with command 0 and an empty dialog title.
            ProgressDialog pd = ProgressDialog.show(this, "", strProgTitle);
            ApiHelper.sendChannelCommand(messageHandler, pd, activity, ApplicationEx.getInstance().getApplianceChannelId(),
                    command, this.deviceStatusModel, timerOn, timerOff);
        }
    }

    /**
     * 当绘制完成时,设置系统模式按钮大小，分辨率的高占领域矩形的高时，高保持不变，宽自适应高的大小 当分辨率的宽占领域矩形的宽时，设置宽保持不变，高自适应宽的大小
     */
    public final void adjustModeButtonSize() {
        // Sizes the five mode buttons to a 240:114 width-to-height frame inside bodyLayout. If
        // full width fits the height they take full width and width*114/240 height, aligned to the
        // bottom; otherwise they take full height and height*240/114 width, centered. Example:
        // 480x300 gives 228 <= 300, so buttons are full width and 228 tall. All five share one
        // LayoutParams instance.
        if (!hasMeasured) {
            int height = bodyLayout.getMeasuredHeight();
            int width = bodyLayout.getMeasuredWidth();
            hasMeasured = true;

            int temp_width = (width * 114) / 240;
            int temp_height = (height * 240) / 114;

            // The flag is already set, so a zero size before layout ends the attempt until the
            // next focus change; the other adjust* methods behave the same way.
            if (temp_width == 0 || temp_height == 0) {
                return;
            }

            if (temp_width <= height) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, temp_width);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                toggleMode1.setLayoutParams(layoutParams);
                toggleMode2.setLayoutParams(layoutParams);
                toggleMode3.setLayoutParams(layoutParams);
                toggleMode4.setLayoutParams(layoutParams);
                toggleMode5.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(temp_height, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                toggleMode1.setLayoutParams(layoutParams);
                toggleMode2.setLayoutParams(layoutParams);
                toggleMode3.setLayoutParams(layoutParams);
                toggleMode4.setLayoutParams(layoutParams);
                toggleMode5.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Drag entry for temperature mode; delegates to adjustTempByTouch.
     */
    public final void moveTempSlider(float y) {
        adjustTempByTouch(y);
    }

    /**
     * 当页面绘制完成时,重新设置温度显示区域的宽和高 当分辨率的高占领域矩形的高时，高保持不变，宽自适应高的大小 当分辨率的宽占领域矩形的宽时，设置宽保持不变，高自适应宽的大小
     */
    public final void adjustTempValueSize() {
        // Sizes the two digit images inside temp_value. If width*49/63 fits the height, each digit
        // gets half the width and that height; otherwise each gets height*63/98 width and full
        // height. Example: 126x120 gives 98 <= 120, so each digit is 63x98; 200x100 gives 155 >
        // 100, so each is 64 wide. Both digits share one LayoutParams.
        if (!initTempValueKey) {
            int android_measure_h = temp_value.getMeasuredHeight();
            int android_measure_w = temp_value.getMeasuredWidth();

            int android_h_w = (android_measure_w * 49) / 63;
            int android_w_h = (android_measure_h * 63) / 98;

            initTempValueKey = true;

            if (android_h_w == 0 || android_w_h == 0) {
                return;
            }

            if (android_h_w <= android_measure_h) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android_measure_w / 2, android_h_w);
                tempValue.setLayoutParams(layoutParams);
                tempValue2.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android_w_h, LinearLayout.LayoutParams.MATCH_PARENT);
                tempValue.setLayoutParams(layoutParams);
                tempValue2.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Converts a touch's y into a wind step while dragging, using floor rather than round.
     * Example: track height 200, windUintData 50 and a touch 120 px below the top give Y 80 and
     * step floor(1.6) + 1 = 2; 30 px below gives Y 170 and floor(3.4) + 1 = 4, folded to 6. Above
     * the track yields 6 at height minus one, below it 1 at 0.
     */
    public final void updateWindFromTouch(float touchY) {
        img_temp_press.setVisibility(View.INVISIBLE);
        img_wind_press.setVisibility(View.VISIBLE);
        ll_temp_set_value.setVisibility(View.INVISIBLE);
        ll_wind_set_value.setVisibility(View.VISIBLE);

        int Y = this.img_wind_press.getHeight() - (int) Math.floor(touchY - this.rl_press_view.getTop() - img_wind_press.getTop());
        if (Y < 0) {
            this.windValueData = 1;
            Y = 0;
        } else if (Y < this.img_wind_press.getHeight()) {
            this.windValueData = (int) Math.floor(Y / this.windUintData) + 1;
            // Folding 4 or more into 6 means the slider offers only 1, 2, 3 and 6.
            if (this.windValueData >= 4) {
                this.windValueData = 6;
            }
        } else {
            Y = this.img_wind_press.getHeight() - 1;
            this.windValueData = 6;
        }

        this.scrollview.scrollTo(0, Y);
        this.set_value_view.scrollTo(0, Y); // 图像跟滑动块同步的滚动

        // Only steps 1, 2, 3 and 6 reach here; 6 uses the windspeed_hard text.
        switch (this.windValueData) {
            case 1:
                this.set_wind_value.setText(getString(com.js.ac_orient.R.string.windspeed_low));
                break;
            case 2:
                this.set_wind_value.setText(getString(com.js.ac_orient.R.string.windspeed_mid));
                break;
            case 3:
                this.set_wind_value.setText(getString(com.js.ac_orient.R.string.windspeed_high));
                break;
            case 6:
                this.set_wind_value.setText(getString(com.js.ac_orient.R.string.windspeed_hard));
                break;
            default:
                break;
        }
    }

    /**
     * 当页面绘制完成时,设置温度单位的宽和高 当分辨率的高占领域矩形的高时，高保持不变，宽自适应高的大小 当分辨率的宽占领域矩形的宽时，设置宽保持不变，高自适应宽的大小
     */
    public final void adjustTempUnitSize() {
        // Sizes the temperature unit image to a 33:30 width-to-height frame: full width with
        // width*30/33 height if that fits, else full height with height*33/30 width. Example:
        // 66x80 gives 60 <= 80, so the image is 60 tall.
        if (!initTempUnit) {
            int android_measure_h = ll_temp_uint.getMeasuredHeight();
            int android_measure_w = ll_temp_uint.getMeasuredWidth();

            int android_h_w = (android_measure_w * 30) / 33;
            int android_w_h = (android_measure_h * 33) / 30;
            initTempUnit = true;

            if (android_h_w == 0 || android_w_h == 0) {
                return;
            }

            if (android_h_w <= android_measure_h) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, android_h_w);
                textViewTmpUnit.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android_w_h, LinearLayout.LayoutParams.MATCH_PARENT);
                textViewTmpUnit.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Drag entry for wind mode; delegates to updateWindFromTouch.
     */
    public final void moveWindSlider(float y) {
        updateWindFromTouch(y);
    }

    // 温度相关控件正常显示，风速相关控件变灰
    public final void activateTempMode() {
        // Clears the tint on the temperature drawables and tints the wind drawables with
        // COLOR_UNDEFINED; activateWindMode does the reverse.
        tvTempSetUp.getDrawable().clearColorFilter();
        tempValue.getDrawable().clearColorFilter();
        tempValue2.getDrawable().clearColorFilter();
        textViewTmpUnit.getDrawable().clearColorFilter();
        tvWindMode.getDrawable().setColorFilter(COLOR_UNDEFINED, PorterDuff.Mode.MULTIPLY);
        windSelectMenuImage.getDrawable().setColorFilter(COLOR_UNDEFINED, PorterDuff.Mode.MULTIPLY);
        windValue.getDrawable().setColorFilter(COLOR_UNDEFINED, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Converts a touch's y into timer hours while dragging. Above the track keeps the default 24
     * at full height, below gives 0; inside, hours are round(Y / timerUintData), and a result
     * above 24 also leaves 24. Example: timerUintData 10 and Y 125 give round(12.5) = 13, shown as
     * "13H". The result is stored only in the field of the current timer mode.
     */
    public final void updateTimerFromTouch(float touchY) {
        int iHour = 24;
        img_temp_press.setVisibility(View.VISIBLE);
        img_wind_press.setVisibility(View.INVISIBLE);
        ll_wind_set_value.setVisibility(View.INVISIBLE);
        ll_temp_set_value.setVisibility(View.VISIBLE);

        int Y = this.img_temp_press.getHeight() - Math.round(touchY - this.rl_press_view.getTop() - img_temp_press.getTop());
        if (Y < 0) {
            Y = 0;
            iHour = 0;
        } else if (Y < this.img_temp_press.getHeight()) {
            int hour = (int) Math.round(Y / timerUintData);
            if (hour <= 24) {
                iHour = hour;
            }
        } else {
            Y = this.img_temp_press.getHeight();
        }

        this.scrollview.scrollTo(0, Y);
        this.set_value_view.scrollTo(0, Y); // 图像跟滑动块同步的滚动

        this.set_temp_value.setText(String.valueOf(iHour + 0) + "H");
        if (this.isMode == MODE_TIME_ON) {
            timerOnValueData = iHour;
        } else if (this.isMode == MODE_TIME_OFF) {
            timerOffValueData = iHour;
        }
    }

    // 风速相关控件正常显示，温度相关控件变灰
    public final void activateWindMode() {
        // Inverse of activateTempMode: tints the temperature drawables and clears the wind ones.
        tvTempSetUp.getDrawable().setColorFilter(COLOR_UNDEFINED, PorterDuff.Mode.MULTIPLY);
        tempValue.getDrawable().setColorFilter(COLOR_UNDEFINED, PorterDuff.Mode.MULTIPLY);
        tempValue2.getDrawable().setColorFilter(COLOR_UNDEFINED, PorterDuff.Mode.MULTIPLY);
        textViewTmpUnit.getDrawable().setColorFilter(COLOR_UNDEFINED, PorterDuff.Mode.MULTIPLY);
        tvWindMode.getDrawable().clearColorFilter();
        windSelectMenuImage.getDrawable().clearColorFilter();
        windValue.getDrawable().clearColorFilter();
    }

    /**
     * Drag entry for the timer modes; delegates to updateTimerFromTouch.
     */
    public final void moveTimerSlider(float y) {
        updateTimerFromTouch(y);
    }

    /**
     * On release hides the bubble and sends the offset back as degrees, so tempValueData 9 is sent
     * as "26".
     */
    public final void releaseTempSlider() {
        ll_temp_set_value.setVisibility(View.INVISIBLE);
        sendTemperature(this, String.valueOf(tempValueData + 17));
    }

    /**
     * Recomputes the hours from the release position so the sent value matches where the finger
     * lifted, then sends it with isMode as the timer mode, 2 or 3; in any other mode "0" is sent
     * with that mode.
     */
    public final void releaseTimerSlider(float y) {
        updateTimerFromTouch(y);

        this.ll_temp_set_value.setVisibility(View.INVISIBLE);
        this.ll_wind_set_value.setVisibility(View.INVISIBLE);
        int iTime = 0; // 小时数
        if (this.isMode == MODE_TIME_ON) {
            iTime = this.timerOnValueData;
        } else if (this.isMode == MODE_TIME_OFF) {
            iTime = this.timerOffValueData;
        }
        iTime = iTime + 0;
        this.sendTimer(this, String.valueOf(iTime), this.isMode);
    }

    /**
     * On release hides the bubble and commits windValueData through sendWindSpeed.
     */
    public final void releaseWindSlider() {
        ll_wind_set_value.setVisibility(View.INVISIBLE);
        sendWindSpeed(this);
    }

    /**
     * 当页面绘制完成时,设置滑动块的宽和高 当分辨率的高占领域矩形的高时，高保持不变，宽自适应高的大小 当分辨率的宽占领域矩形的宽时，设置宽保持不变，高自适应宽的大小
     */
    public final void adjustPressViewSize() {
        // Fits the slider track to a 29:400 width-to-height frame and derives pixels per step.
        // Example: 29x500 gives 400 <= 500, so the track is 400 tall with tempUintData 30.77,
        // windUintData 100 and timerUintData 16.67. Otherwise, e.g. 58x500, the width becomes
        // 500*29/400 = 36 and the step sizes come from the full height by integer division: 38,
        // 125 and 20. The three views share one LayoutParams.
        if (!initRightPress) {
            int android_measure_h = rl_press_view.getMeasuredHeight();
            int android_measure_w = rl_press_view.getMeasuredWidth();

            initRightPress = true;

            // Integer arithmetic happens before widening to double, so both values are whole
            // numbers.
            double android_h_w = (android_measure_w * 400) / 29;
            double android_w_h = (android_measure_h * 29) / 400;

            if (android_h_w == 0 || android_w_h == 0) {
                return;
            }

            if (android_h_w <= android_measure_h) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) android_h_w);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                img_temp_press.setLayoutParams(layoutParams);
                img_wind_press.setLayoutParams(layoutParams);
                scrollview.setLayoutParams(layoutParams);
                tempUintData = android_h_w / 13.0;
                windUintData = android_h_w / 4.0;
                timerUintData = android_h_w / 24.0;
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) android_w_h, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                img_temp_press.setLayoutParams(layoutParams);
                img_wind_press.setLayoutParams(layoutParams);
                scrollview.setLayoutParams(layoutParams);
                tempUintData = android_measure_h / 13;
                windUintData = android_measure_h / 4;
                timerUintData = android_measure_h / 24;
            }
        }
    }

    /**
     * 当页面绘制完成时,设置增加和减少按钮大小 当分辨率的高占领域矩形的高时，高保持不变，宽自适应高的大小 当分辨率的宽占领域矩形的宽时，设置宽保持不变，高自适应宽的大小
     */
    public final void adjustAddButtonSize() {
        // Sizes the plus and minus buttons to a 118:105 width-to-height frame: full width with
        // width*105/118 height if that fits, else full height with height*118/105 width. Example:
        // 118x200 gives 105 <= 200, so each button is 105 tall. Both buttons share one
        // LayoutParams.
        if (!initAddButton) {
            int android_measure_h = ll_add.getMeasuredHeight();
            int android_measure_w = ll_add.getMeasuredWidth();

            initAddButton = true;

            int android_h_w = (android_measure_w * 105) / 118;
            int android_w_h = (android_measure_h * 118) / 105;

            if (android_h_w == 0 || android_w_h == 0) {
                return;
            }
            if (android_h_w <= android_measure_h) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, android_h_w);
                bt_add.setLayoutParams(layoutParams);
                bt_min.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android_w_h, LinearLayout.LayoutParams.MATCH_PARENT);
                bt_add.setLayoutParams(layoutParams);
                bt_min.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 当页面绘制完成时,重新设置温度和风速设置值显示Layout的宽和高 当分辨率的高占领域矩形的高时，高保持不变，宽自适应高的大小
     * 当分辨率的宽占领域矩形的宽时，设置宽保持不变，高自适应宽的大小
     */
    public final void adjustSetValueSize() {
        // Sizes the two value bubbles inside set_value_view. The temperature bubble and its text
        // use the measured width with width*159/146 height if that fits, else height*146/159 width
        // and full height; the wind bubble keeps full width and takes width*107/139 as its height
        // if that fits, else height*139/107. The wind block runs even when the temperature block
        // is skipped for a zero size.
        if (!initSetValue) {
            int android_measure_h = set_value_view.getMeasuredHeight();
            int android_measure_w = set_value_view.getMeasuredWidth();
            initSetValue = true;

            double android_h_w = (android_measure_w * 159) / 146;
            double android_w_h = (android_measure_h * 146) / 159;

            if (android_h_w != 0 && android_w_h != 0) {
                if (android_h_w <= android_measure_h) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(android_measure_w, (int) android_h_w);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    ll_temp_set_value.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(android_measure_w, (int) android_h_w);
                    set_temp_value.setLayoutParams(layoutParams1);
                    Log.i("width", android_measure_w + "width");
                    Log.i("t_hight1", android_h_w + "t_hight1");
                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) android_w_h, android_measure_h);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    ll_temp_set_value.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((int) android_w_h, android_measure_h);
                    set_temp_value.setLayoutParams(layoutParams1);
                    Log.i("t_width1", android_measure_w + "t_width1");
                    Log.i("height", android_measure_h + "height");
                }
            }

            double t_hight = (android_measure_w * 107) / 139;
            double t_width = (android_measure_h * 139) / 107;

            if (t_hight != 0 && t_width != 0) {
                if (t_hight <= android_measure_h) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) t_hight);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    ll_wind_set_value.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) t_width);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    ll_wind_set_value.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Finishes the activity; onDestroy then clears the stored channel id.
     */
    public final void closeActivity() {
        finish();
    }

    // 开关机
    public final void togglePower() {
        // Flips the power state and sends command 2. Switching on goes through resetTimersIfOff,
        // which wipes both timers because the unit is off; switching off wipes them directly and
        // also clears turbo and sleep. In both directions the timers are cleared and true, true is
        // passed as the timer flags. Nothing happens when the model is null.
        if (deviceStatusModel != null) {
            if (!"1".equalsIgnoreCase(deviceStatusModel.getSwitchState())) {
                if (deviceStatusModel != null) {
                    resetTimersIfOff();
                    deviceStatusModel.setSwitchState("1");
                    ProgressDialog pd = ProgressDialog.show(this, "",
                            getString(com.js.ac_orient.R.string.execution_instruction));
                    ApiHelper.sendCommand(messageHandler, pd, this, 2, deviceStatusModel, bBeforeTimerOnMode, bBeforeTimerOffMode);
                }
            } else if (deviceStatusModel != null) {
                bBeforeTimerOnMode = false;
                bBeforeTimerOffMode = false;
                if ("1".equals(deviceStatusModel.getSwitchState())) {
                    bBeforeTimerOnMode = true;
                    bBeforeTimerOffMode = true;
                    clearTimerOn();
                    clearTimerOff();
                }
                deviceStatusModel.setTurboState("0");
                deviceStatusModel.setSleepFunc("0");
                deviceStatusModel.setSwitchState("0");
                ProgressDialog pd = ProgressDialog.show(this, "",
                        getString(com.js.ac_orient.R.string.execution_instruction));
                ApiHelper.sendCommand(messageHandler, pd, this, 2, deviceStatusModel, bBeforeTimerOnMode, bBeforeTimerOffMode);
            }
        }
    }

    /*
     * 更多设置事件
     */
    public final void openMoreSettings() {
        // Starts MoreSettingsActivity with request code 0; on return onResume reloads the stored
        // status because bfirstResume is already false by then.
        Intent it = new Intent();
        it.setClass(MainActivity.this, MoreSettingsActivity.class);
        startActivityForResult(it, 0);
    }

    /*
     * 重新加载当前频道的空调状态
     */
    public final void reloadDeviceStatus() {
        // Re-requests the current channel's status after returning the slider to temperature mode
        // and stopping the tip animation; the dialog is handed to ApiHelper with the request.
        String strProgTitle = getString(com.js.ac_orient.R.string.execution_instruction);
        isMode = MODE_TEMP;
        activateTempMode();
        stopTipAnimation();
        ProgressDialog pd = ProgressDialog.show(MainActivity.this, "", strProgTitle);
        ApiHelper.requestStatus(messageHandler, pd, MainActivity.this, ApplicationEx.getInstance().getApplianceChannelId());
    }

    /**
     * Restarts the tip animation after a configuration change; it starts again only when switched
     * on, and deviceStatusModel must be set.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.stopTipAnimation();
        this.startTipAnimation();
    }

    /**
     * Builds the screen, binds views and listeners, and either restores slider state from the
     * bundle or, on a fresh start, resets the display and requests the stored channel's status.
     * requestWindowFeature has to come before setContentView, since Android rejects it afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.js.ac_orient.R.layout.en_main);

        // 恢复保存的状态
        if (savedInstanceState != null) {
            // Restore path: these keys must match those written in onSaveInstanceState. The value
            // read into bfirstResume is replaced by false below, so onResume reloads status on
            // recreation.
            bfirstResume = savedInstanceState.getBoolean("m_bFirstResume");

            initTitleTextKey = savedInstanceState.getBoolean("initTitleTextKey");
            hasMeasured = savedInstanceState.getBoolean("hasMeasured");
            initTempValueKey = savedInstanceState.getBoolean("initTempValueKey");
            initValueKey = savedInstanceState.getBoolean("initValueKey");
            initWindImage = savedInstanceState.getBoolean("initWindImage");
            initTempUnit = savedInstanceState.getBoolean("initTempUnit");
            initTempSelect = savedInstanceState.getBoolean("initTempSelect");
            initRightPress = savedInstanceState.getBoolean("initRightPress");
            initAddButton = savedInstanceState.getBoolean("initAddButton");
            initSetValue = savedInstanceState.getBoolean("initSetValue");

            isMode = savedInstanceState.getInt("isMode");
            windValueData = savedInstanceState.getInt("windValueData");
            tempValueData = savedInstanceState.getInt("tempValueData");

            timerOnValueData = savedInstanceState.getInt("timerOnValueData");
            timerOffValueData = savedInstanceState.getInt("timerOffValueData");

            // Step sizes are restored so scrollToCurrentValue has them before adjustPressViewSize
            // runs again.
            tempUintData = savedInstanceState.getDouble("tempUintData");
            windUintData = savedInstanceState.getDouble("windUintData");
            timerUintData = savedInstanceState.getDouble("timerUintData");

            set_temp_scrolly = savedInstanceState.getInt("set_temp_scrolly");
            set_fan_scrolly = savedInstanceState.getInt("set_fan_scrolly");
            set_timeron_scrolly = savedInstanceState.getInt("set_timeron_scrolly");
            set_timeroff_scrolly = savedInstanceState.getInt("set_timeroff_scrolly");

            // 获得左按钮显示的文本
            LeftButtonTitle = savedInstanceState.getString("LeftButtonTitle");

            // The model is not in the bundle; it is reloaded from ResponseHandler's stored copy.
            deviceStatusModel = ResponseHandler.loadDeviceStatus(this);

            bfirstResume = false;
        } else {
            bfirstResume = true;
            // 获得左按钮显示的文本
            LeftButtonTitle = (String) getIntent().getExtras().getSerializable("LeftButtonTitle");
        }

        // 初始化频道显示图标
        channelIcons[0] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon1);
        // Only the first eight icons are cached; updateChannelIndicators finds all sixteen on its
        // own.
        channelIcons[1] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon2);
        channelIcons[2] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon3);
        channelIcons[3] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon4);
        channelIcons[4] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon5);
        channelIcons[5] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon6);
        channelIcons[6] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon7);
        channelIcons[7] = (ImageView) findViewById(com.js.ac_orient.R.id.ivIcon8);

        this.flQuantityOfElectricity = (FrameLayout) findViewById(com.js.ac_orient.R.id.flQuantityOfElectricity);
        this.flMakeAnAppointment = (FrameLayout) findViewById(com.js.ac_orient.R.id.flMakeAnAppointment);
        this.flVoiceControl = (FrameLayout) findViewById(com.js.ac_orient.R.id.flVoiceControl);
        this.flComfortableSleep = (FrameLayout) findViewById(com.js.ac_orient.R.id.flComfortableSleep);
        this.flMoreSettings = (FrameLayout) findViewById(com.js.ac_orient.R.id.flMoreSettings);

        this.tvQuantityOfElectricity = (TextView) findViewById(com.js.ac_orient.R.id.tvQuantityOfElectricity);
        this.tvMakeAnAppointment = (TextView) findViewById(com.js.ac_orient.R.id.tvMakeAnAppointment);
        this.tvVoiceControl = (TextView) findViewById(com.js.ac_orient.R.id.tvVoiceControl);
        this.tvComfortableSleep = (TextView) findViewById(com.js.ac_orient.R.id.tvComfortableSleep);
        this.tvMoreSettings = (TextView) findViewById(com.js.ac_orient.R.id.tvMoreSettings);

        // TYPE_NULL keeps these menu texts from taking text input.
        this.tvQuantityOfElectricity.setInputType(InputType.TYPE_NULL);
        this.tvMakeAnAppointment.setInputType(InputType.TYPE_NULL);
        this.tvVoiceControl.setInputType(InputType.TYPE_NULL);
        this.tvComfortableSleep.setInputType(InputType.TYPE_NULL);
        this.tvMoreSettings.setInputType(InputType.TYPE_NULL);

        // 左右按钮和标题
        leftButton = (Button) findViewById(com.js.ac_orient.R.id.LeftButton);
        rightButton = (Button) findViewById(com.js.ac_orient.R.id.RightButton);
        textViewTitle = (TextView) findViewById(com.js.ac_orient.R.id.Title);
        rlHead = (RelativeLayout) findViewById(com.js.ac_orient.R.id.rlHead);
        tvPower = (TextView) findViewById(com.js.ac_orient.R.id.tvAirConditionState);

        // refreshStatus draws the sleep, turbo, timer-on and timer-off icons on
        // tvQuantityOfElectricity, tvVoiceControl, tvComfortableSleep and tvMoreSettings
        // respectively.
        this.tvQuantityOfElectricity.setOnTouchListener(new MainMenuElectricityTouchListener(this));
        this.tvVoiceControl.setOnTouchListener(new MainMenuTurboTouchListener(this));
        this.tvMakeAnAppointment.setOnTouchListener(new MainMenuAppointmentTouchListener(this));
        this.tvComfortableSleep.setOnTouchListener(new LeftMenuTouchListener(this));
        this.tvMoreSettings.setOnTouchListener(new RightMenuTouchListener(this));

        leftButton.setOnClickListener(buttonListener);
        rightButton.setOnClickListener(buttonListener);
        rlHead.setBackgroundResource(com.js.ac_orient.R.drawable.navigationbar1);
        leftButton.setBackgroundResource(com.js.ac_orient.R.drawable.leftbutton_background);
        // LeftButtonTitle is set by now, from the intent or from the bundle.
        leftButton.setText(LeftButtonTitle);
        rightButton.setBackgroundResource(com.js.ac_orient.R.drawable.rightbutton_background);
        rightButton.setText(getString(com.js.ac_orient.R.string.power_on));

        // 监听空调状态显示区域的绘制事件
        tvPower = (TextView) findViewById(com.js.ac_orient.R.id.tvAirConditionState);
        // Pre-draw listeners on the measured views are built with this activity; the sizing itself
        // lives in the adjust* methods, which onWindowFocusChanged also calls.
        tvPower.getViewTreeObserver().addOnPreDrawListener(new MainPreDrawListener(this));

        // 设置系统模式按钮
        bodyLayout = (RelativeLayout) findViewById(com.js.ac_orient.R.id.body1);
        toggleMode1 = (Button) findViewById(com.js.ac_orient.R.id.im_menu1);
        toggleMode2 = (Button) findViewById(com.js.ac_orient.R.id.im_menu2);
        toggleMode3 = (Button) findViewById(com.js.ac_orient.R.id.im_menu3);
        toggleMode4 = (Button) findViewById(com.js.ac_orient.R.id.im_menu4);
        toggleMode5 = (Button) findViewById(com.js.ac_orient.R.id.im_menu5);

        // The five mode buttons share buttonListener with the two header buttons.
        toggleMode1.setOnClickListener(buttonListener);
        toggleMode2.setOnClickListener(buttonListener);
        toggleMode3.setOnClickListener(buttonListener);
        toggleMode4.setOnClickListener(buttonListener);
        toggleMode5.setOnClickListener(buttonListener);
        // 监听系统模式按钮的绘制事件
        bodyLayout.getViewTreeObserver().addOnPreDrawListener(new ModeButtonsPreDrawListener(this));

        rl_temp_onclick = (RelativeLayout) findViewById(com.js.ac_orient.R.id.rl_temp_onclick);
        tvTempSetUp = (ImageView) findViewById(com.js.ac_orient.R.id.tv_set_temp);

        rl_temp_onclick.setOnClickListener(tempClickListener);
        tvTempSetUp.setOnClickListener(this.tempClickListener);

        temp_value = (LinearLayout) findViewById(com.js.ac_orient.R.id.temp_value);
        tempValue = (ImageView) findViewById(com.js.ac_orient.R.id.im_big_value);
        tempValue2 = (ImageView) findViewById(com.js.ac_orient.R.id.im_small_value);

        // 监听温度显示区域的绘制事件
        temp_value.getViewTreeObserver().addOnPreDrawListener(new TempDigitsPreDrawListener(this));

        ll_temp_uint = (LinearLayout) findViewById(com.js.ac_orient.R.id.ll_temp_unit);
        textViewTmpUnit = (ImageView) findViewById(com.js.ac_orient.R.id.im_temp_unit);

        ll_temp_uint.getViewTreeObserver().addOnPreDrawListener(new TempUnitPreDrawListener(this));

        windValue = (ImageView) findViewById(com.js.ac_orient.R.id.tv_wind_value);

        tvTempSetUp.getViewTreeObserver().addOnPreDrawListener(new MainPreDrawInitListener(this));

        ll_wind_selectMenu = (RelativeLayout) findViewById(com.js.ac_orient.R.id.ll_wind_select_menu);
        windSelectMenuImage = (ImageView) findViewById(com.js.ac_orient.R.id.im_wind_select_menu);
        windSelect = (ImageView) findViewById(com.js.ac_orient.R.id.im_wind_select);

        tvWindMode = (ImageView) findViewById(com.js.ac_orient.R.id.tv_set_wind);

        windSelectMenuImage.setOnClickListener(this.windClickListener);
        tvWindMode.setOnClickListener(this.windClickListener);

        ll_wind_selectMenu.getViewTreeObserver().addOnPreDrawListener(new MainPreDrawDefaultListener(this));

        ll_temp_selsect = (LinearLayout) findViewById(com.js.ac_orient.R.id.ll_temp_select);
        tempSelectMenuImage = (ImageView) findViewById(com.js.ac_orient.R.id.im_temp_select);

        ll_temp_selsect.getViewTreeObserver().addOnPreDrawListener(new MainPreDrawIdleListener(this));

        // 滑动块
        ll_progress_touch = (LinearLayout) findViewById(com.js.ac_orient.R.id.ll_progress_touch);
        ll_progress_touch.setOnTouchListener(new MainTouchListener(this));

        // 滑动块滑动区域按下时显示的图片和滚动区域
        rl_press_view = (RelativeLayout) findViewById(com.js.ac_orient.R.id.rl_press_view);
        img_temp_press = (ImageView) findViewById(com.js.ac_orient.R.id.im_temp_press);
        img_wind_press = (ImageView) findViewById(com.js.ac_orient.R.id.im_wind_press);
        scrollview = (ImageView) findViewById(com.js.ac_orient.R.id.im_press_dipress);

        // On restore isMode may be wind mode, so the matching track image is shown at once; on a
        // fresh start isMode is still 0 (temperature).
        if (isMode == MODE_FAN) {
            img_temp_press.setVisibility(View.INVISIBLE);
            img_wind_press.setVisibility(View.VISIBLE);
        } else {
            img_wind_press.setVisibility(View.INVISIBLE);
            img_temp_press.setVisibility(View.VISIBLE);
        }

        // 监听画面绘制事件
        rl_press_view.getViewTreeObserver().addOnPreDrawListener(new MainPreDrawUpdateListener(this));

        ll_add = (LinearLayout) findViewById(com.js.ac_orient.R.id.ll_add);
        bt_add = (Button) findViewById(com.js.ac_orient.R.id.bt_add);

        bt_add.setOnClickListener(new MainIncrementClickListener(this));

        bt_min = (Button) findViewById(com.js.ac_orient.R.id.bt_min);
        bt_min.setOnClickListener(new MainDecrementClickListener(this));

        // A second pre-draw listener on rl_press_view, alongside the one registered above.
        rl_press_view.getViewTreeObserver().addOnPreDrawListener(new MainPreDrawAddMinusListener(this));

        tv_max_value = (TextView) findViewById(com.js.ac_orient.R.id.tv_max_value);
        // Plain 30 and 17 until applyMode or refreshStatus sets labels with units for the current
        // mode.
        tv_max_value.setText(String.valueOf(Integer.valueOf(30)));
        tv_min_value = (TextView) findViewById(com.js.ac_orient.R.id.tv_min_value);
        tv_min_value.setText(String.valueOf(Integer.valueOf(17)));

        set_value_view = (RelativeLayout) findViewById(com.js.ac_orient.R.id.rl_set_value);
        ll_temp_set_value = (LinearLayout) findViewById(com.js.ac_orient.R.id.ll_temp_set_value);
        ll_wind_set_value = (LinearLayout) findViewById(com.js.ac_orient.R.id.ll_wind_set_value);

        set_temp_value = (TextView) findViewById(com.js.ac_orient.R.id.tv_temp_set_value);
        set_wind_value = (TextView) findViewById(com.js.ac_orient.R.id.tv_wind_set_value);

        set_value_view.getViewTreeObserver().addOnPreDrawListener(new MainPreDrawSetValueListener(this));

        resetModeButtons();

        // This activity is both the context and the listener; onTouchEvent feeds the detector.
        gestureDetector = new GestureDetector(this);

        // Fresh start: temperature mode, placeholder display, title and indicators from the stored
        // channel id, then the status request. stopTipAnimation does nothing here because animtip
        // is only loaded at the end of onCreate.
        if (savedInstanceState == null) {
            String strProgTitle = getString(com.js.ac_orient.R.string.execution_instruction);
            isMode = MODE_TEMP;
            activateTempMode();
            stopTipAnimation();
            resetDisplay();

            // 取得保存的频道Id
            initializeSelectedChannelIds();

            ProgressDialog pd = ProgressDialog.show(MainActivity.this, "", strProgTitle);
            ApiHelper.requestStatus(messageHandler, pd, MainActivity.this, ApplicationEx.getInstance().getApplianceChannelId());
        } else {
            // The restore path only redraws the bubble container; status is reloaded in onResume.
            set_value_view.invalidate();
        }

        // Loaded last and given a linear interpolator; before this line animtip is null and the
        // start and stop helpers skip it.
        animtip = AnimationUtils.loadAnimation(this, com.js.ac_orient.R.anim.tip);
        LinearInterpolator lir = new LinearInterpolator();// 动画时间频率为线性
        animtip.setInterpolator(lir);
    }

    /**
     * 此页面关闭时发生
     */
    @Override
    protected void onDestroy() {
        // 清除保存的频道
        SharedPreferences preferences = getSharedPreferences(this.getPackageName(), 0);
        // Writes an empty ApplianceChannelID into the preferences file named after the package;
        // commit() writes synchronously.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ApplianceChannelID", "");
        editor.commit();

        // Stops the tip animation; this does nothing if it never started.
        this.stopTipAnimation();

        super.onDestroy();
    }

    /**
     * No action on a down event; only flings are handled.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * e1 is the down event and e2 the later one, so a positive x difference is a right-to-left
     * swipe: more than 120 px goes to the next channel, more than 120 px the other way to the
     * previous one. Velocity is ignored, and true is returned whether or not the channel changed.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.i("Fling", "Fling Happened!");
        if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE) {
            changeChannel(true);
        } else if (e1.getX() - e2.getX() < -SWIPE_MIN_DISTANCE) {
            changeChannel(false);
        }
        return true;
    }

    /**
     * Long presses, show-press and scroll gestures are ignored.
     */
    @Override
    public void onLongPress(MotionEvent e) {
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

    /**
     * Sets the title from the stored appliance name on every resume; after the first resume it
     * also reloads the stored status from ResponseHandler and redraws it with refreshStatus.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String tvTitle = ApplicationEx.getInstance().getApplianceName(MainActivity.this);
        textViewTitle.setText(tvTitle);
        // 非首次显示时重新读取设备状态并刷新界面
        if (!this.bfirstResume) {
            deviceStatusModel = ResponseHandler.loadDeviceStatus(this);
            this.refreshStatus();
        } else {
            this.bfirstResume = false;
        }
    }

    /**
     * 保存数据时发生
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves the flags, slider values, step sizes and per-mode offsets under the keys onCreate
        // reads; the device model is not stored here, as onCreate reloads it from ResponseHandler.
        savedInstanceState.putBoolean("m_bFirstResume", this.bfirstResume);

        savedInstanceState.putBoolean("initTitleTextKey", initTitleTextKey);
        savedInstanceState.putBoolean("hasMeasured", hasMeasured);
        savedInstanceState.putBoolean("initTempValueKey", initTempValueKey);
        savedInstanceState.putBoolean("initValueKey", initValueKey);
        savedInstanceState.putBoolean("initWindImage", initWindImage);
        savedInstanceState.putBoolean("initTempUnit", initTempUnit);
        savedInstanceState.putBoolean("initTempSelect", initTempSelect);
        savedInstanceState.putBoolean("initRightPress", initRightPress);

        savedInstanceState.putInt("isMode", isMode);
        savedInstanceState.putBoolean("initAddButton", initAddButton);
        savedInstanceState.putBoolean("initSetValue", initSetValue);
        savedInstanceState.putInt("windValueData", windValueData);
        savedInstanceState.putInt("tempValueData", tempValueData);

        savedInstanceState.putInt("timerOnValueData", timerOnValueData);
        savedInstanceState.putInt("timerOffValueData", timerOffValueData);

        savedInstanceState.putDouble("tempUintData", tempUintData);
        savedInstanceState.putDouble("windUintData", windUintData);
        savedInstanceState.putDouble("timerUintData", timerUintData);

        savedInstanceState.putInt("set_temp_scrolly", set_temp_scrolly);
        savedInstanceState.putInt("set_fan_scrolly", set_fan_scrolly);
        savedInstanceState.putInt("set_timeron_scrolly", set_timeron_scrolly);
        savedInstanceState.putInt("set_timeroff_scrolly", set_timeroff_scrolly);

        savedInstanceState.putString("LeftButtonTitle", LeftButtonTitle);
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Touches that no child view consumed arrive here and go to gestureDetector, whose result is
     * returned.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("Fling", "Activity onTouchEvent!");
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 获得焦点时发生
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on both gaining and losing focus: every one-shot flag is cleared so each adjust*
        // method recomputes sizes from the current measurements.
        initTitleTextKey = false;
        hasMeasured = false;
        initTempValueKey = false;
        initTempUnit = false;
        initValueKey = false;
        initWindImage = false;
        initTempSelect = false;
        initRightPress = false;
        initAddButton = false;
        initSetValue = false;

        adjustTitleTextSize(); // 设置标题大小
        adjustModeButtonSize();
        adjustTempValueSize();
        adjustTempUnitSize();
        adjustPressViewSize();
        adjustAddButtonSize();
        adjustSetValueSize();

        super.onWindowFocusChanged(hasFocus);
    }

    // 开机状态下切换涡轮功能
    public final void toggleTurbo() {
        // Only acts when the unit is on: flips turbo between "1" and "0", with anything other than
        // "1" counting as off and becoming "1", and sends command 2 without timer flags.
        if (deviceStatusModel != null && "1".equals(deviceStatusModel.getSwitchState())) {
            if ("1".equalsIgnoreCase(deviceStatusModel.getTurboState())) {
                if (deviceStatusModel != null) {
                    deviceStatusModel.setTurboState("0");
                    if ("1".equals(deviceStatusModel.getSwitchState())) {
                        ProgressDialog pdTurbo = ProgressDialog.show(MainActivity.this, "", getString(com.js.ac_orient.R.string.execution_instruction));
                        ApiHelper.sendCommand(messageHandler, pdTurbo, MainActivity.this, 2, deviceStatusModel, false, false);
                    }
                }
            } else {
                if (deviceStatusModel != null) {
                    deviceStatusModel.setTurboState("1");
                    if ("1".equals(deviceStatusModel.getSwitchState())) {
                        ProgressDialog pdTurbo = ProgressDialog.show(MainActivity.this, "", getString(com.js.ac_orient.R.string.execution_instruction));
                        ApiHelper.sendCommand(messageHandler, pdTurbo, MainActivity.this, 2, deviceStatusModel, false, false);
                    }
                }
            }
        }
    }

    public final void selectTimerOnMode() {
        // 开机定时按钮
        boolean bScroll = true;
        // Switches the slider to power-on timer hours. Leaving another mode saves its offset and
        // restores the timer-on offset (bScroll true); pressing while already in this mode keeps
        // the current offset. Both temperature and wind drawables are tinted, and the timer-on
        // icon shows whether the model's timer is enabled.
        if (this.isMode != MODE_TIME_ON) {
            // 保存滑动块位置
            if (this.isMode == MODE_FAN) {
                set_fan_scrolly = scrollview.getScrollY();
            } else if (this.isMode == MODE_TEMP) {
                set_temp_scrolly = scrollview.getScrollY();
            } else if (this.isMode == MODE_TIME_OFF) {
                set_timeroff_scrolly = scrollview.getScrollY();
            }
        } else {
            bScroll = false;
        }
        this.isMode = MODE_TIME_ON; // 换成开机时间模式

        // 图标变灰
        tvWindMode.getDrawable().setColorFilter(COLOR_UNDEFINED, PorterDuff.Mode.MULTIPLY);
        windSelectMenuImage.getDrawable().setColorFilter(COLOR_UNDEFINED, PorterDuff.Mode.MULTIPLY);
        windValue.getDrawable().setColorFilter(COLOR_UNDEFINED, PorterDuff.Mode.MULTIPLY);
        tvTempSetUp.getDrawable().setColorFilter(COLOR_UNDEFINED, PorterDuff.Mode.MULTIPLY);
        tempValue.getDrawable().setColorFilter(COLOR_UNDEFINED, PorterDuff.Mode.MULTIPLY);
        tempValue2.getDrawable().setColorFilter(COLOR_UNDEFINED, PorterDuff.Mode.MULTIPLY);
        textViewTmpUnit.getDrawable().setColorFilter(COLOR_UNDEFINED, PorterDuff.Mode.MULTIPLY);
        tvWindMode.invalidate();
        windSelectMenuImage.invalidate();
        windValue.invalidate();
        tvTempSetUp.invalidate();
        tempValue.invalidate();
        tempValue2.invalidate();
        textViewTmpUnit.invalidate();
        stopTipAnimation();

        this.tv_max_value.setText("24H"); // 设置区域的最大值和最小值
        this.tv_min_value.setText("0H");

        // Uses timerOnValueData from the last applyMode or refreshStatus; the thumb snaps to it if
        // the offset implies a different hour.
        this.scrollToCurrentValue(bScroll);

        // 设置"开机定时"选中的状态
        if (this.isTimerOnEnabled()) {
            Drawable img = getResources().getDrawable(com.js.ac_orient.R.drawable.en_timeron_pressed);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            tvComfortableSleep.setCompoundDrawables(null, img, null, null);
        } else {
            Drawable img = getResources().getDrawable(com.js.ac_orient.R.drawable.en_timeron_normal);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            tvComfortableSleep.setCompoundDrawables(null, img, null, null);
        }
    }

    public final void selectTimerOffMode() {
        // Mirror of selectTimerOnMode for the power-off timer, saving the other modes' offsets and
        // updating the timer-off icon on tvMoreSettings.
        boolean bScroll = true;
        if (this.isMode != MODE_TIME_OFF) {
            if (this.isMode == MODE_FAN) {
                set_fan_scrolly = scrollview.getScrollY();
            } else if (this.isMode == MODE_TEMP) {
                set_temp_scrolly = scrollview.getScrollY();
            } else if (this.isMode == MODE_TIME_ON) {
                set_timeron_scrolly = scrollview.getScrollY();
            }
        } else {
            bScroll = false;
        }
        this.isMode = MODE_TIME_OFF;

        // 图标变灰
        tvWindMode.getDrawable().setColorFilter(COLOR_UNDEFINED, PorterDuff.Mode.MULTIPLY);
        windSelectMenuImage.getDrawable().setColorFilter(COLOR_UNDEFINED, PorterDuff.Mode.MULTIPLY);
        windValue.getDrawable().setColorFilter(COLOR_UNDEFINED, PorterDuff.Mode.MULTIPLY);
        tvTempSetUp.getDrawable().setColorFilter(COLOR_UNDEFINED, PorterDuff.Mode.MULTIPLY);
        tempValue.getDrawable().setColorFilter(COLOR_UNDEFINED, PorterDuff.Mode.MULTIPLY);
        tempValue2.getDrawable().setColorFilter(COLOR_UNDEFINED, PorterDuff.Mode.MULTIPLY);
        textViewTmpUnit.getDrawable().setColorFilter(COLOR_UNDEFINED, PorterDuff.Mode.MULTIPLY);
        tvWindMode.invalidate();
        windSelectMenuImage.invalidate();
        windValue.invalidate();
        tvTempSetUp.invalidate();
        tempValue.invalidate();
        tempValue2.invalidate();
        textViewTmpUnit.invalidate();
        stopTipAnimation();

        tv_max_value.setText("24H"); // 设置区域的最大值和最小值
        tv_min_value.setText("0H");

        this.scrollToCurrentValue(bScroll);

        // 设置"关机定时"选中的状态
        if (isTimerOffEnabled()) {
            Drawable img = getResources().getDrawable(com.js.ac_orient.R.drawable.en_timeroff_pressed);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            tvMoreSettings.setCompoundDrawables(null, img, null, null);
        } else {
            Drawable img = getResources().getDrawable(com.js.ac_orient.R.drawable.en_timeroff_normal);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            tvMoreSettings.setCompoundDrawables(null, img, null, null);
        }
    }

    public final void setModeAuto() {
        // Auto mode: sets mode 1 and wind 6, redrawing through applyMode only when the mode
        // changed, clears sleep and turbo and, if the unit is off, both timers. When off the
        // result is redrawn locally with refreshStatus; when on, command 3 is sent with the timer
        // flags.
        if (deviceStatusModel != null) {
            if (!String.valueOf(1).equals(deviceStatusModel.getMode())) {
                deviceStatusModel.setMode(String.valueOf(1));
                deviceStatusModel.setWind(String.valueOf(6));
                applyMode(1);
            } else {
                deviceStatusModel.setMode(String.valueOf(1));
                deviceStatusModel.setWind(String.valueOf(6));
            }

            deviceStatusModel.setSleepFunc("0");
            deviceStatusModel.setTurboState("0");
            deviceStatusModel.setMode(String.valueOf(1));
            deviceStatusModel.setWind(String.valueOf(6));
            deviceStatusModel.setTurboState("0");

            resetTimersIfOff();

            if (!"1".equals(deviceStatusModel.getSwitchState())) {
                refreshStatus();
            } else {
                ProgressDialog pd1 = ProgressDialog.show(MainActivity.this, "", getString(com.js.ac_orient.R.string.execution_instruction));
                ApiHelper.sendCommand(messageHandler, pd1, MainActivity.this, 3, deviceStatusModel, bBeforeTimerOnMode, bBeforeTimerOffMode);
            }
        }
    }

    public final void setModeCool() {
        // Cool mode: applyMode(2) leaves isMode alone, so it is forced to temperature first. Wind
        // resets to 6 only when the mode actually changes; choosing cool again keeps the current
        // wind. Off redraws locally, on sends command 4.
        if (deviceStatusModel != null) {
            deviceStatusModel.setSleepFunc("0");
            deviceStatusModel.setTurboState("0");
            if (!String.valueOf(2).equals(deviceStatusModel.getMode())) {
                deviceStatusModel.setMode(String.valueOf(2));
                deviceStatusModel.setWind(String.valueOf(6));
                isMode = MODE_TEMP;
                applyMode(2);
            } else {
                deviceStatusModel.setMode(String.valueOf(2));
            }

            resetTimersIfOff();

            if (!"1".equals(deviceStatusModel.getSwitchState())) {
                refreshStatus();
            } else {
                ProgressDialog pd2 = ProgressDialog.show(MainActivity.this, "", getString(com.js.ac_orient.R.string.execution_instruction));
                ApiHelper.sendCommand(messageHandler, pd2, MainActivity.this, 4, deviceStatusModel, bBeforeTimerOnMode, bBeforeTimerOffMode);
            }
        }
    }

    public final void setModeDry() {
        // Dry mode: the previous mode is read before overwriting so applyMode(3) runs only on a
        // real change, while wind resets to 6 every time. Off redraws locally, on sends command 5.
        if (deviceStatusModel != null) {
            deviceStatusModel.setSleepFunc("0");
            deviceStatusModel.setTurboState("0");
            String previousMode = deviceStatusModel.getMode();
            deviceStatusModel.setMode(String.valueOf(3));
            deviceStatusModel.setWind(String.valueOf(6));

            if (!String.valueOf(3).equals(previousMode)) {
                applyMode(3);
            }

            deviceStatusModel.setTurboState("0");

            resetTimersIfOff();

            if (!"1".equals(deviceStatusModel.getSwitchState())) {
                refreshStatus();
            } else {
                ProgressDialog pd3 = ProgressDialog.show(MainActivity.this, "", getString(com.js.ac_orient.R.string.execution_instruction));
                ApiHelper.sendCommand(messageHandler, pd3, MainActivity.this, 5, deviceStatusModel, bBeforeTimerOnMode, bBeforeTimerOffMode);
            }
        }
    }

    public final void setModeHeat() {
        // Heat mode: same shape as setModeCool, forcing temperature slider mode before
        // applyMode(4); on sends command 6.
        if (deviceStatusModel != null) {
            deviceStatusModel.setSleepFunc("0");
            deviceStatusModel.setTurboState("0");
            if (!String.valueOf(4).equals(deviceStatusModel.getMode())) {
                deviceStatusModel.setMode(String.valueOf(4));
                deviceStatusModel.setWind(String.valueOf(6));
                isMode = MODE_TEMP;
                applyMode(4);
            } else {
                deviceStatusModel.setMode(String.valueOf(4));
            }

            resetTimersIfOff();

            if (!"1".equals(deviceStatusModel.getSwitchState())) {
                refreshStatus();
            } else {
                ProgressDialog pd4 = ProgressDialog.show(MainActivity.this, "", getString(com.js.ac_orient.R.string.execution_instruction));
                ApiHelper.sendCommand(messageHandler, pd4, MainActivity.this, 6, deviceStatusModel, bBeforeTimerOnMode, bBeforeTimerOffMode);
            }
        }
    }

    public final void setModeFan() {
        // Fan mode: applyMode(5) switches the slider to wind speed when the mode changes, and wind
        // resets to 6 only then. Off redraws locally, on sends command 7.
        if (deviceStatusModel != null) {
            deviceStatusModel.setSleepFunc("0");
            deviceStatusModel.setTurboState("0");

            if (!String.valueOf(5).equals(deviceStatusModel.getMode())) {
                deviceStatusModel.setMode(String.valueOf(5));
                deviceStatusModel.setWind(String.valueOf(6));
                applyMode(5);
            } else {
                deviceStatusModel.setMode(String.valueOf(5));
            }

            deviceStatusModel.setTurboState("0");

            resetTimersIfOff();

            if (!"1".equals(deviceStatusModel.getSwitchState())) {
                refreshStatus();
            } else {
                ProgressDialog pd5 = ProgressDialog.show(MainActivity.this, "", getString(com.js.ac_orient.R.string.execution_instruction));
                ApiHelper.sendCommand(messageHandler, pd5, MainActivity.this, 7, deviceStatusModel, bBeforeTimerOnMode, bBeforeTimerOffMode);
            }
        }
    }

    /**
     * 刷新空调状态
     */
    public final void refreshStatus() {
        // Redraws everything from deviceStatusModel: the status line (state text, fault code or
        // power state, indoor and outdoor temperature, enabled timers as HH:MM) and the sleep,
        // turbo and timer icons; then, for a non-zero mode, the mode highlight, a possible slider
        // mode switch, the temperature, timer and wind values parsed as in applyMode, and the
        // title and indicators. Does nothing when the model is null.
        double timeoff_minute = 0.0;
        if (deviceStatusModel != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(getString(com.js.ac_orient.R.string.state));
            String switchState = deviceStatusModel.getSwitchState();
            if (switchState != null) {
                if (switchState.length() > 0) {
                    if ("1".equalsIgnoreCase(switchState)) {
                        rightButton.setText(getString(com.js.ac_orient.R.string.power_off));
                    } else {
                        rightButton.setText(getString(com.js.ac_orient.R.string.power_on));
                    }
                } else {
                    rightButton.setText(getString(com.js.ac_orient.R.string.power_on));
                }
            } else {
                rightButton.setText(getString(com.js.ac_orient.R.string.power_on));
            }
            // A non-empty fault code other than "0" replaces the power state in the text, e.g.
            // "[12] " after the failure label.
            String errorCode = deviceStatusModel.getFaultCode();
            if (errorCode != null) {
                if (errorCode.length() > 0) {
                    if (!"0".equals(errorCode)) {
                        builder.append(getString(com.js.ac_orient.R.string.dev_is_failure));
                        builder.append("[");
                        builder.append(errorCode);
                        builder.append("] ");
                    } else if (switchState != null) {
                        if (switchState.length() > 0) {
                            if ("1".equalsIgnoreCase(switchState)) {
                                builder.append(getString(com.js.ac_orient.R.string.power_on));
                            } else {
                                builder.append(getString(com.js.ac_orient.R.string.power_off));
                            }
                        } else {
                            builder.append(getString(com.js.ac_orient.R.string.power_off));
                        }
                    } else {
                        builder.append(getString(com.js.ac_orient.R.string.power_off));
                    }
                } else {
                    builder.append(getString(com.js.ac_orient.R.string.power_off));
                }
            } else {
                builder.append(getString(com.js.ac_orient.R.string.power_off));
            }
            builder.append(getString(com.js.ac_orient.R.string.indoor));
            // The defaults lie outside the accepted ranges, so missing or unparsable readings
            // print "--"; in-range readings print the model's text as is, e.g. "25.5".
            double indoorTemp = -1.0;
            double outdoorTemp = -21.0;
            String indoorText = deviceStatusModel.getTempIn();
            if (indoorText != null && indoorText.length() > 0) {
                try {
                    indoorTemp = Double.parseDouble(indoorText);
                } catch (NumberFormatException e) {
                }
            }
            String outdoorText = deviceStatusModel.getTempOut();
            if (outdoorText != null && outdoorText.length() > 0) {
                try {
                    outdoorTemp = Double.parseDouble(outdoorText);
                } catch (NumberFormatException e) {
                }
            }
            // 室内温度超出 0~40、室外温度超出 -20~60 时显示 "--"
            if (!(indoorTemp < 0.0) && !(indoorTemp > 40.0)) {
                builder.append(indoorText);
            } else {
                builder.append("--");
            }
            builder.append(getString(com.js.ac_orient.R.string.degree_celsius))
                    .append(getString(com.js.ac_orient.R.string.outdoor));
            if (!(outdoorTemp < -20.0) && !(outdoorTemp > 60.0)) {
                builder.append(outdoorText);
            } else {
                builder.append("--");
            }
            builder.append(getString(com.js.ac_orient.R.string.degree_celsius));
            String sleepFunc = deviceStatusModel.getSleepFunc();
            String turboState = deviceStatusModel.getTurboState();
            if ("1".equals(sleepFunc)) {
                Drawable img = getResources().getDrawable(com.js.ac_orient.R.drawable.en_more_settings_f);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                tvQuantityOfElectricity.setCompoundDrawables(null, img, null, null);
            } else {
                Drawable img = getResources().getDrawable(com.js.ac_orient.R.drawable.en_more_settings_n);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                tvQuantityOfElectricity.setCompoundDrawables(null, img, null, null);
            }
            if ("1".equals(turboState)) {
                Drawable img = getResources().getDrawable(com.js.ac_orient.R.drawable.en_turbo_pressed);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                tvVoiceControl.setCompoundDrawables(null, img, null, null);
            } else {
                Drawable img = getResources().getDrawable(com.js.ac_orient.R.drawable.en_turbo_normal);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                tvVoiceControl.setCompoundDrawables(null, img, null, null);
            }
            if (isTimerOnEnabled()) {
                Drawable img = getResources().getDrawable(com.js.ac_orient.R.drawable.en_timeron_pressed);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                tvComfortableSleep.setCompoundDrawables(null, img, null, null);
                builder.append(" ON: ");
                String hour = deviceStatusModel.getTimerOnHour();
                // Single digits are zero-padded and empty text becomes "00", so hour "7" and
                // minute "5" read ON: 07:05; a null part is skipped but the colon is still added.
                if (hour != null) {
                    if (hour.length() == 0) {
                        hour = "00";
                    } else if (hour.length() == 1) {
                        hour = "0" + hour;
                    }
                    builder.append(hour);
                }
                builder.append(":");
                String minute = deviceStatusModel.getTimerOnMinute();
                if (minute != null) {
                    if (minute.length() == 0) {
                        minute = "00";
                    } else if (minute.length() == 1) {
                        minute = "0" + minute;
                    }
                    builder.append(minute);
                }
            } else {
                Drawable img = getResources().getDrawable(com.js.ac_orient.R.drawable.en_timeron_normal);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                tvComfortableSleep.setCompoundDrawables(null, img, null, null);
            }
            if (isTimerOffEnabled()) {
                Drawable img = getResources().getDrawable(com.js.ac_orient.R.drawable.en_timeroff_pressed);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                tvMoreSettings.setCompoundDrawables(null, img, null, null);
                builder.append(" OFF: ");
                String hour = deviceStatusModel.getTimerOffHour();
                if (hour != null) {
                    if (hour.length() == 0) {
                        hour = "00";
                    } else if (hour.length() == 1) {
                        hour = "0" + hour;
                    }
                    builder.append(hour);
                }
                builder.append(":");
                String minute = deviceStatusModel.getTimerOffMinute();
                if (minute != null) {
                    if (minute.length() == 0) {
                        minute = "00";
                    } else if (minute.length() == 1) {
                        minute = "0" + minute;
                    }
                    builder.append(minute);
                }
            } else {
                Drawable img = getResources().getDrawable(com.js.ac_orient.R.drawable.en_timeroff_normal);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                tvMoreSettings.setCompoundDrawables(null, img, null, null);
            }
            tvPower.setText(builder.toString());
            int mode = parseNumericValue(deviceStatusModel.getMode());
            // Mode 0, which parseNumericValue also returns for missing or non-numeric text, skips
            // the rest, including the title refresh at the end.
            if (mode != 0) {
                resetModeButtons();
                switch (mode) {
                    case 1:
                        toggleMode1.setBackgroundResource(com.js.ac_orient.R.drawable.en_mode_auto_focused);
                        break;
                    case 2:
                        toggleMode2.setBackgroundResource(com.js.ac_orient.R.drawable.en_mode_cool_focused);
                        break;
                    case 3:
                        toggleMode3.setBackgroundResource(com.js.ac_orient.R.drawable.en_mode_dry_focused);
                        break;
                    case 4:
                        toggleMode4.setBackgroundResource(com.js.ac_orient.R.drawable.en_mode_heat_focused);
                        break;
                    case 5:
                        toggleMode5.setBackgroundResource(com.js.ac_orient.R.drawable.en_mode_fan_focused);
                        break;
                    default:
                        break;
                }
                boolean b;
                // Unlike applyMode, mode 5 moves only from temperature to wind and modes 1 and 3
                // only from wind to temperature; timer modes stay put with their offset saved, and
                // b is true only for those two switches.
                if (mode != 1 && mode != 3) {
                    if (mode == 5) {
                        if (isMode == MODE_TEMP) {
                            set_temp_scrolly = scrollview.getScrollY();
                            isMode = MODE_FAN;
                            b = true;
                        } else if (isMode == MODE_TIME_ON) {
                            set_timeron_scrolly = scrollview.getScrollY();
                            b = false;
                        } else {
                            if (isMode == MODE_TIME_OFF) {
                                set_timeroff_scrolly = scrollview.getScrollY();
                            }
                            b = false;
                        }
                    } else {
                        b = false;
                    }
                } else if (isMode == MODE_FAN) {
                    set_fan_scrolly = scrollview.getScrollY();
                    isMode = MODE_TEMP;
                    b = true;
                } else if (isMode == MODE_TIME_ON) {
                    set_timeron_scrolly = scrollview.getScrollY();
                    b = false;
                } else if (isMode == MODE_TIME_OFF) {
                    set_timeroff_scrolly = scrollview.getScrollY();
                    b = false;
                } else {
                    b = false;
                }

                // Same parsing as applyMode: TempSet falls back to 26, timers round to whole hours
                // and wind falls back to 0.
                double value = 26.0;
                try {
                    value = Double.parseDouble(deviceStatusModel.getTempSet());
                } catch (Exception e) {
                }
                int atemp = (int) Math.round(value);
                tempValueData = atemp - 17;
                int temp1 = atemp / 10;
                int temp2 = atemp % 10;
                if (mode != 5 && mode != 0) {
                    setTensDigit(temp1);
                    setOnesDigit(temp2);
                } else {
                    tempValue.setImageResource(com.js.ac_orient.R.drawable.rod);
                    tempValue2.setImageResource(com.js.ac_orient.R.drawable.rod);
                }

                double timeron_hour = 0.0;
                try {
                    timeron_hour = Double.parseDouble(deviceStatusModel.getTimerOnHour());
                } catch (Exception e) {
                }
                double timeron_minute = 0.0;
                try {
                    timeron_minute = Double.parseDouble(deviceStatusModel.getTimerOnMinute());
                } catch (Exception e) {
                }
                timerOnValueData = (int) Math.round(timeron_minute / 60.0 + timeron_hour) + 0;

                double timeoff_hour = 0.0;
                try {
                    timeoff_hour = Double.parseDouble(deviceStatusModel.getTimerOffHour());
                } catch (Exception e) {
                }
                try {
                    timeoff_minute = Double.parseDouble(deviceStatusModel.getTimerOffMinute());
                } catch (Exception e) {
                }
                timerOffValueData = (int) Math.round(timeoff_hour + timeoff_minute / 60.0) + 0;

                int wind;
                if (com.js.utility.NumberUtils.isNumeric(deviceStatusModel.getWind())) {
                    wind = com.js.utility.ResultHelper.parseIntOrDefault(deviceStatusModel.getWind());
                } else {
                    wind = 0;
                }
                switch (wind) {
                    case 1:
                        windValue.setImageResource(com.js.ac_orient.R.drawable.en_windspeed_low);
                        break;
                    case 2:
                        windValue.setImageResource(com.js.ac_orient.R.drawable.en_windspeed_mid);
                        break;
                    case 3:
                        windValue.setImageResource(com.js.ac_orient.R.drawable.en_windspeed_high);
                        break;
                    case 4:
                        windValue.setImageResource(com.js.ac_orient.R.drawable.en_windspeed_hard);
                        break;
                    case 5:
                        windValue.setImageResource(com.js.ac_orient.R.drawable.en_windspeed_mute);
                        break;
                    case 6:
                        windValue.setImageResource(com.js.ac_orient.R.drawable.en_windspeed_auto);
                        break;
                    case 7:
                        windValue.setImageResource(com.js.ac_orient.R.drawable.en_windspeed_auto);
                        break;
                    default:
                        break;
                }
                windValueData = wind;
                // Same per-mode labels, thumb placement and tip animation rule as applyMode.
                if (isMode == MODE_FAN) {
                    tempSelectMenuImage.setVisibility(View.INVISIBLE);
                    tv_max_value.setText(getString(com.js.ac_orient.R.string.windspeed_hard));
                    tv_min_value.setText(getString(com.js.ac_orient.R.string.windspeed_low));
                    windSelect.setVisibility(View.VISIBLE);
                    scrollToCurrentValue(b);
                    if ("1".equalsIgnoreCase(deviceStatusModel.getSwitchState())) {
                        startTipAnimation();
                    } else {
                        stopTipAnimation();
                    }
                } else if (isMode == MODE_TEMP) {
                    tempSelectMenuImage.setVisibility(View.VISIBLE);
                    tv_max_value.setText(String.valueOf(Integer.valueOf(30)) + getString(com.js.ac_orient.R.string.degree_celsius));
                    tv_min_value.setText(String.valueOf(Integer.valueOf(17)) + getString(com.js.ac_orient.R.string.degree_celsius));
                    windSelectMenuImage.setImageResource(com.js.ac_orient.R.drawable.wind_menu);
                    windSelect.setVisibility(View.INVISIBLE);
                    scrollToCurrentValue(b);
                    stopTipAnimation();
                } else if (isMode == MODE_TIME_ON) {
                    tv_max_value.setText(String.valueOf(Integer.valueOf(24)) + "H");
                    tv_min_value.setText(String.valueOf(Integer.valueOf(0)) + "H");
                    scrollToCurrentValue(b);
                    stopTipAnimation();
                } else if (isMode == MODE_TIME_OFF) {
                    tv_max_value.setText(String.valueOf(Integer.valueOf(24)) + "H");
                    tv_min_value.setText(String.valueOf(Integer.valueOf(0)) + "H");
                    scrollToCurrentValue(b);
                    stopTipAnimation();
                }
                // Re-reads the channel list so the title and indicators follow the current channel
                // id.
                initializeSelectedChannelIds();
            }
        }
    }

    /**
     * Starts the tip animation on the wind menu image only when switched on and the animation is
     * loaded; requires deviceStatusModel to be non-null.
     */
    public final void startTipAnimation() {
        if ("1".equalsIgnoreCase(deviceStatusModel.getSwitchState())) {
            if (animtip != null)
                windSelectMenuImage.startAnimation(animtip);
        }
    }

    /**
     * Clears the animation only once it has started; before onCreate loads animtip or binds the
     * view it does nothing.
     */
    public final void stopTipAnimation() {
        if (animtip != null && windSelectMenuImage != null && animtip.hasStarted()) {
            windSelectMenuImage.clearAnimation();
        }
    }
}
