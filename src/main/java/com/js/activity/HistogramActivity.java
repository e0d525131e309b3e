/*
 * Shows an editable sleep temperature curve as eight bar columns and sends it to the device, with
 * the mode choosing one of two temperature bands. onCreate collects the column layouts in index
 * order and schedules a one-shot HistogramRefreshTask on a timer. drawCurve fills temperatures and
 * redraws every column as a CurveView. Curve 1 is derived from the current set temperature, and
 * any other curve is loaded from saved settings. onTouchEvent turns a drag into a level and
 * rewrites one column's bar and temperature, sharing curveValue, levelStep and curveLevel with
 * drawCurve. transmitCurve saves the curve, while storeCurve and confirmOverwrite start device
 * tasks whose results arrive through the handler fields.
 */
package com.js.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.js.ac_orient.R;
import com.js.data.DefaultSettings;
import com.js.data.DeviceStatus;
import com.js.utility.ApiHelper;
import com.js.utility.ApplianceRequests;
import com.js.utility.ResponseHandler;
import com.js.view.CurveView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * 
 * 设置舒睡曲线界面
 * 
 */
public class HistogramActivity extends Activity {
	/** 绘制舒睡曲线的View组件 */
	private CurveView[] curveViews = new CurveView[8];
	/** 舒睡曲线在哪个界面条目中 */
	private LinearLayout[] configLayouts = new LinearLayout[8];
	/** 各个设置Layout的集合 */
	ArrayList layoutList = new ArrayList();
	/** 舒睡曲线的一个值 */
	double curveValue = 0;
	/** 舒睡曲线运行模式 */
	private String mode = "";
	/** 用户选择的舒睡曲线编号 */
	private int curveNumber = 0;
	/** 舒睡曲线每一级的高度 */
	double levelStep = 0;
	/** Timer用于安排执行任务的线程 */
	private final Timer timer = new Timer();;
	/** TimerTask用于安排要执行任务的类 */
	private TimerTask delayedTask;
	/** 标记是否需要打开操作音 */
	boolean silentMode = false;
	/** 画出舒睡曲线的纵向坐标 */
	int curveLevel;
	/** Button for the title bar */
	Button leftButton, rightButton;
	/** TextView for the title bar */
	TextView titleView;
	/** RelativeLayout for the title bar */
	RelativeLayout headLayout;
	/** 设置舒睡曲线模式的LinearLayout */
	LinearLayout modeLayout;

	/** 8个时间段的温度设置 */
	private double[] temperatures = new double[8];

	/**
	 * Hander，用于接收从子线程中更新曲线进度数据 主线程更新UI
	 */
	Handler refreshHandler = new HistogramHandler(this);

	/**
	 * 
	 * 左上角按钮，点击事件处理
	 */
	public View.OnClickListener leftClickListener = new HistogramFinishListener(
			this);

	/**
	 * 
	 * 右上角按钮，点击事件处理
	 */
	public View.OnClickListener rightClickListener = new HistogramConfirmClickListener(
			this);

	/**
	 * 13个级别的权重
	 */
	int[] segmentWeights = { 53, 54, 54, 54, 53, 52, 55, 53, 54, 53, 54, 52,
			54 };

	/**
	 * 根据传入的设置级别，计算曲线高度
	 * @param level 设置级别
	 * @param totalHeight 总高度
	 * @return 实际高度
	 */
	private double sumWeightedHeight(int level, int totalHeight) {
		int weightSum = 0, resultSum = 0;
		// Clamps in two steps: above 13 becomes 13, then anything below 0 becomes 0, so the loop
		// never reads past the thirteen entries of segmentWeights.
		int effectiveLevel = ((level <= 13) ? level : 13);
		effectiveLevel = ((level < 0) ? 0 : effectiveLevel);
		for (int i = 0; i < effectiveLevel; i++) {
			weightSum += segmentWeights[i];
		}
		// The bar height uses uneven per-level weights instead of equal steps, scaled with integer
		// division. Example: level 2 with totalHeight 130 gives weightSum 53+54 = 107, and
		// 130*107/693 = 20, returned as 20.0. Level 0 or any negative level gives 0.
		resultSum = totalHeight * weightSum / 693;
		return (double) resultSum;
	}

	/**
	 * 将小数计算成整数、0.5、地板加一
	 * @param d 小数值
	 * @return 变换后的值
	 */
	private static String formatHalfStep(double d) {
		String result = "";
		// Rounds to the nearest half degree by looking only at the fractional part. Example: 22.2
		// gives "22", 22.3 gives "22.5" and 22.8 gives "23".
		int floorInt = (int) Math.floor(d);
		double delta = d - floorInt;
		// A fraction of exactly 0.25 rounds down, while exactly 0.75 rounds up.
		if (delta <= 0.25) {
			// Whole values come out without ".0", unlike the String.valueOf(double) strings that
			// drawCurve writes for curve 1.
			result = String.valueOf(floorInt);
		} else if (delta < 0.75) {
			result = String.valueOf(floorInt) + ".5";
		} else {
			result = String.valueOf(floorInt + 1);
		}
		return result;
	}

	/**
	 * 获取舒睡曲线
	 */
	public final void confirmOverwrite() {
		// 显示ProgressDialog
		ProgressDialog progressDialog = ProgressDialog.show(this, "",
				ApplicationEx.getInstance().getInProcessText(R.string.close_the_sleeping_curve));
		// 获取设备状态
		DeviceStatus ds = ResponseHandler.loadDeviceStatus(this);
		// 获取静音标记位
		SharedPreferences sp = this.getSharedPreferences(getPackageName(),
				Context.MODE_PRIVATE);
		// The default is true, so an absent flag counts as silent and is then written back as
		// false. The field keeps the value read here while the stored flag is cleared.
		silentMode = sp.getBoolean("silentMode", true);
		// 如果处于静音模式，那么将静音标记位关闭
		if (silentMode) {
			SharedPreferences.Editor editor = getSharedPreferences(getPackageName(),
					Context.MODE_PRIVATE).edit();
			editor.putBoolean("silentMode", false);
			editor.commit();
		}
		// Passes false and 0, whereas storeCurve passes true and the curve number. loadHandler
		// receives the result.
		ApiHelper.startTask(loadHandler, progressDialog, this,
				ApplicationEx.getInstance().getApplianceChannelId(), ds, false, 0);
	}

	/**
	 * Handler fields are initialized when the activity object is constructed, before onCreate, so
	 * they exist whenever confirmOverwrite or storeCurve runs.
	 */
	Handler loadHandler = new HistogramSaveHandler(this);
	/** 
	 * 保存舒睡曲线的handler
	 */
	Handler saveHandler = new HistogramFinishHandler(this);

	/**
	 * 保存舒睡曲线的值
	 */
	public final void transmitCurve() {
		// Packs the eight temperatures into a ten-slot settings record, each snapped by
		// formatHalfStep, so 23.3 is stored as "23.5". Slots nine and ten repeat the eighth
		// temperature.
		DefaultSettings settings = new DefaultSettings();
		settings.defaultCode = String.valueOf(curveNumber);
		settings.defaultLimit = "10";
		settings.defaultTemp1 = HistogramActivity.formatHalfStep(temperatures[0]);
		settings.defaultTemp2 = HistogramActivity.formatHalfStep(temperatures[1]);
		settings.defaultTemp3 = HistogramActivity.formatHalfStep(temperatures[2]);
		settings.defaultTemp4 = HistogramActivity.formatHalfStep(temperatures[3]);
		settings.defaultTemp5 = HistogramActivity.formatHalfStep(temperatures[4]);
		settings.defaultTemp6 = HistogramActivity.formatHalfStep(temperatures[5]);
		settings.defaultTemp7 = HistogramActivity.formatHalfStep(temperatures[6]);
		settings.defaultTemp8 = HistogramActivity.formatHalfStep(temperatures[7]);
		settings.defaultTemp9 = HistogramActivity.formatHalfStep(temperatures[7]);
		settings.defaultTemp10 = HistogramActivity.formatHalfStep(temperatures[7]);
		SharedPreferences sp = getSharedPreferences(getPackageName(),
				Context.MODE_PRIVATE);
		// The serial and channel id come from the package-named preferences, with empty strings
		// when absent. Together with mode and curveNumber they are the same keys that drawCurve
		// uses to load the curve back.
		ApplianceRequests.saveCosySleepSettings(this, settings, sp.getString("sn", ""),
				sp.getString("ApplianceChannelID", ""), mode, curveNumber);
	}

	/** 通过命令字，保存舒睡曲线 */
	public final void storeCurve() {
		ProgressDialog progressDialog = ProgressDialog.show(this, "",
				ApplicationEx.getInstance().getInProcessText(R.string.set_the_sleeping_curve));
		DeviceStatus ds = ResponseHandler.loadDeviceStatus(this);
		// The loaded device status gets its wind value set to "6" before it is sent with the curve
		// number and the flag true. saveHandler receives the result.
		ds.setWind(String.valueOf(6));
		ApiHelper.startTask(saveHandler, progressDialog, this,
				ApplicationEx.getInstance().getApplianceChannelId(), ds, true, curveNumber);
	}

	/**
	 * 绘制舒睡曲线
	 */
	public final void drawCurve() {
		// Curve 1 is never read from storage. It is rebuilt from the set temperature and saved,
		// and every other curve number is loaded from saved settings.
		DefaultSettings settings = new DefaultSettings();
		if (1 == curveNumber) {
			// This is only a start value, because every path below assigns the temperature again.
			double temperature = 19.0;
			try {
				// The set temperature is read from a preference file keyed by channel. When it
				// cannot be parsed, parseDouble throws and the catch chooses 23.0 in mode "2" and
				// 19.0 in any other mode.
				String temperatureTemp = this.getSharedPreferences(
						ApplicationEx.getInstance().getChannelKey(this),
						Context.MODE_PRIVATE).getString(
						"temp_set", "");
				if (temperatureTemp != null) {
					temperature = Double.parseDouble(temperatureTemp);
				} else {
					temperature = mode.equals(String.valueOf(2))
							? 23.0
							: 19.0;
				}
			} catch (Exception e) {
				temperature = mode.equals(String.valueOf(2))
						? 23.0
						: 19.0;
			}
			SharedPreferences sp = this.getSharedPreferences(getPackageName(),
					Context.MODE_PRIVATE);
			String sc = sp.getString("sn", "");
			String channelId = sp.getString("ApplianceChannelID", "");
			// In mode "2" the curve climbs from the set temperature t: slot 1 is t, slot 2 is t+1
			// and slots 3 to 10 are t+2, each clamped to 23..29. Example: t = 27 gives 27.0, 28.0,
			// then 29.0 for the rest, while t = 20 gives 23.0 throughout.
			if (mode.equals(String.valueOf(2))) {
				settings.defaultLimit = "10";
				settings.defaultTemp1 = String
						.valueOf((temperature < 23.0) ? 23.0 : ((temperature > 29.0) ? 29.0 : temperature));
				settings.defaultTemp2 = String
						.valueOf((temperature + 1 < 23.0) ? (23.0) : ((temperature + 1 > 29.0) ? 29.0
								: temperature + 1));
				settings.defaultTemp3 = String
						.valueOf((temperature + 2 < 23.0) ? (23.0) : ((temperature + 2 > 29.0) ? 29.0
								: temperature + 2));
				settings.defaultTemp4 = String
						.valueOf((temperature + 2 < 23.0) ? (23.0) : ((temperature + 2 > 29.0) ? 29.0
								: temperature + 2));
				settings.defaultTemp5 = String
						.valueOf((temperature + 2 < 23.0) ? (23.0) : ((temperature + 2 > 29.0) ? 29.0
								: temperature + 2));
				settings.defaultTemp6 = String
						.valueOf((temperature + 2 < 23.0) ? (23.0) : ((temperature + 2 > 29.0) ? 29.0
								: temperature + 2));
				settings.defaultTemp7 = String
						.valueOf((temperature + 2 < 23.0) ? (23.0) : ((temperature + 2 > 29.0) ? 29.0
								: temperature + 2));
				settings.defaultTemp8 = String
						.valueOf((temperature + 2 < 23.0) ? (23.0) : ((temperature + 2 > 29.0) ? 29.0
								: temperature + 2));
				settings.defaultTemp9 = String
						.valueOf((temperature + 2 < 23.0) ? (23.0) : ((temperature + 2 > 29.0) ? 29.0
								: temperature + 2));
				settings.defaultTemp10 = String
						.valueOf((temperature + 2 < 23.0) ? (23.0) : ((temperature + 2 > 29.0) ? 29.0
								: temperature + 2));
				// The derived curve is saved under curve 1's keys and then parsed back into
				// temperatures below.
				ApplianceRequests.saveCosySleepSettings(this, settings, sc,
						channelId, mode, curveNumber);
			} else {
				// In every other mode the curve falls instead: t, then t-1, then t-2, each clamped
				// to 17..23. Example: t = 18 gives 18.0, 17.0, then 17.0 for the rest.
				settings.defaultLimit = "10";
				settings.defaultTemp1 = String
						.valueOf((temperature < 17.0) ? 17.0 : ((temperature > 23.0) ? 23.0 : temperature));
				settings.defaultTemp2 = String
						.valueOf((temperature - 1 < 17.0) ? (17.0) : ((temperature - 1 > 23.0) ? 23.0
								: temperature - 1));
				settings.defaultTemp3 = String
						.valueOf((temperature - 2 < 17.0) ? (17.0) : ((temperature - 2 > 23.0) ? 23.0
								: temperature - 2));
				settings.defaultTemp4 = String
						.valueOf((temperature - 2 < 17.0) ? (17.0) : ((temperature - 2 > 23.0) ? 23.0
								: temperature - 2));
				settings.defaultTemp5 = String
						.valueOf((temperature - 2 < 17.0) ? (17.0) : ((temperature - 2 > 23.0) ? 23.0
								: temperature - 2));
				settings.defaultTemp6 = String
						.valueOf((temperature - 2 < 17.0) ? (17.0) : ((temperature - 2 > 23.0) ? 23.0
								: temperature - 2));
				settings.defaultTemp7 = String
						.valueOf((temperature - 2 < 17.0) ? (17.0) : ((temperature - 2 > 23.0) ? 23.0
								: temperature - 2));
				settings.defaultTemp8 = String
						.valueOf((temperature - 2 < 17.0) ? (17.0) : ((temperature - 2 > 23.0) ? 23.0
								: temperature - 2));
				settings.defaultTemp9 = String
						.valueOf((temperature - 2 < 17.0) ? (17.0) : ((temperature - 2 > 23.0) ? 23.0
								: temperature - 2));
				settings.defaultTemp10 = String
						.valueOf((temperature - 2 < 17.0) ? (17.0) : ((temperature - 2 > 23.0) ? 23.0
								: temperature - 2));
				ApplianceRequests.saveCosySleepSettings(this, settings, sc,
						channelId, mode, curveNumber);
			}
		} else {
			SharedPreferences sp = this.getSharedPreferences(getPackageName(),
					Context.MODE_PRIVATE);
			// Other curves come from the settings saved by transmitCurve under the same serial,
			// channel, mode and curve number.
			settings = ApplianceRequests.loadCosySleepSettings(this,
					sp.getString("sn", ""), sp
							.getString("ApplianceChannelID",
									""), mode, curveNumber);
		}
		// Only the first eight slots are displayed. If any of them fails to parse, the catch
		// replaces all eight, including those already parsed, with one flat value: 23.0 in mode
		// "2" and 19.0 otherwise.
		try {
			temperatures[0] = Double.parseDouble(settings.defaultTemp1);
			temperatures[1] = Double.parseDouble(settings.defaultTemp2);
			temperatures[2] = Double.parseDouble(settings.defaultTemp3);
			temperatures[3] = Double.parseDouble(settings.defaultTemp4);
			temperatures[4] = Double.parseDouble(settings.defaultTemp5);
			temperatures[5] = Double.parseDouble(settings.defaultTemp6);
			temperatures[6] = Double.parseDouble(settings.defaultTemp7);
			temperatures[7] = Double.parseDouble(settings.defaultTemp8);
		} catch (Exception e) {
			if (mode.equals(String.valueOf(2))) {
				temperatures[0] = 23.0;
				temperatures[1] = 23.0;
				temperatures[2] = 23.0;
				temperatures[3] = 23.0;
				temperatures[4] = 23.0;
				temperatures[5] = 23.0;
				temperatures[6] = 23.0;
				temperatures[7] = 23.0;
			} else {
				temperatures[0] = 19.0;
				temperatures[1] = 19.0;
				temperatures[2] = 19.0;
				temperatures[3] = 19.0;
				temperatures[4] = 19.0;
				temperatures[5] = 19.0;
				temperatures[6] = 19.0;
				temperatures[7] = 19.0;
			}
		}
		// layoutList holds the columns in the same order as temperatures, so the counter pairs
		// each column with its temperature.
		int i = 0;
		Iterator iter = layoutList.iterator();
		while (iter.hasNext()) {
			LinearLayout tmpLayout = (LinearLayout) iter.next();
			if (mode.equals(String.valueOf(2))) {
				double temp = temperatures[i];
				Rect globalRect = new Rect();
				configLayouts[0].getGlobalVisibleRect(globalRect);
				// Every column is scaled by the first column's visible height, with the band's
				// base at zero. In mode "2" each half degree above 22.5 is one thirteenth of the
				// height, so 23.0 gives height/13 and 29.0 the full height. The other modes start
				// at 16.5 instead, so 17.0 is one level and 23.0 is thirteen.
				curveValue = (temp - 22.5) * 2 * globalRect.height() / 13.0;
			} else {
				double temp = temperatures[i];
				Rect globalRect1 = new Rect();
				configLayouts[0].getGlobalVisibleRect(globalRect1);
				curveValue = (temp - 16.5) * 2 * globalRect1.height() / 13.0;
			}
			double tmpValue = curveValue;
			Rect globalRect2 = new Rect();
			// The column's own visible rectangle gives the CurveView its width and height, so
			// these sizes depend on the views having been laid out.
			tmpLayout.getGlobalVisibleRect(globalRect2);
			// Clearing first keeps a single CurveView in each column.
			tmpLayout.removeAllViews();
			tmpLayout.addView(new CurveView(this, globalRect2.width(), tmpValue,
					globalRect2.height(), mode));
			i++;
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must come before setContentView, and setContentView must come
		// before the findViewById lookups below.
		setContentView(R.layout.configuration);
		// 获取各时间段的布局
		configLayouts[0] = (LinearLayout) HistogramActivity.this
				.findViewById(R.id.configLayout1);
		configLayouts[1] = (LinearLayout) HistogramActivity.this
				.findViewById(R.id.configLayout2);
		configLayouts[2] = (LinearLayout) HistogramActivity.this
				.findViewById(R.id.configLayout3);
		configLayouts[3] = (LinearLayout) HistogramActivity.this
				.findViewById(R.id.configLayout4);
		configLayouts[4] = (LinearLayout) HistogramActivity.this
				.findViewById(R.id.configLayout5);
		configLayouts[5] = (LinearLayout) HistogramActivity.this
				.findViewById(R.id.configLayout6);
		configLayouts[6] = (LinearLayout) HistogramActivity.this
				.findViewById(R.id.configLayout7);
		configLayouts[7] = (LinearLayout) HistogramActivity.this
				.findViewById(R.id.configLayout8);
		// The list is filled in index order 0 to 7. drawCurve and onTouchEvent rely on that order
		// matching temperatures and curveViews.
		layoutList.add(configLayouts[0]);
		layoutList.add(configLayouts[1]);
		layoutList.add(configLayouts[2]);
		layoutList.add(configLayouts[3]);
		layoutList.add(configLayouts[4]);
		layoutList.add(configLayouts[5]);
		layoutList.add(configLayouts[6]);
		layoutList.add(configLayouts[7]);
		headLayout = (RelativeLayout) this
				.findViewById(R.id.rlHead);
		headLayout.setBackgroundResource(R.drawable.navigationbar1);
		leftButton = (Button) this.findViewById(R.id.LeftButton);
		leftButton.setBackgroundResource(R.drawable.leftbutton_background);
		leftButton.setText(this.getString(R.string.comfortable_sleep_curve));
		rightButton = (Button) this.findViewById(R.id.RightButton);
		rightButton.setBackgroundResource(R.drawable.rightbutton_background);
		rightButton.setText(this.getString(R.string.execute));
		titleView = (TextView) this.findViewById(R.id.Title);
		titleView.setText(this.getString(R.string.shu_shui_curve_custom));
		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry extras with a MODE string, because equals is called on
		// it below. Mode "2" picks the cold background and the 23..29 band, and any other mode
		// picks the hot one. A missing CurveNumber means curve 1.
		mode = (String) bundle.getSerializable("MODE");
		curveNumber = bundle
				.getInt("CurveNumber", 1);
		modeLayout = (LinearLayout) this
				.findViewById(R.id.sleep_curve_mode);
		if (mode.equals(String.valueOf(2))) {
			modeLayout.setBackgroundResource(R.drawable.sleep_cold);
		} else {
			modeLayout.setBackgroundResource(R.drawable.sleep_hot);
		}
		leftButton.setOnClickListener(leftClickListener);
		rightButton.setOnClickListener(rightClickListener);
		// The task runs once on the timer's background thread, not the UI thread, so any view work
		// it causes has to pass through a handler such as refreshHandler.
		delayedTask = new HistogramRefreshTask(this);
		timer.schedule(delayedTask, 200);
	}

	@Override
	public void onDestroy() {
		// Cancelling drops the task if it has not fired yet, so it cannot run against a destroyed
		// activity.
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

	// MotionEvent 类用于描述运动的事件，这些事件是由设备的状态的变化产生的。
	// 这些状态变化包括屏幕的触摸、轨迹球，滚动条等
	// Touch Mode(触摸模式)
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getY();
		int x = (int) event.getX();
		// 只处理移动事件
		if (event.getAction() != MotionEvent.ACTION_DOWN && /* 按下 */
		1 != event.getAction() && /* 抬起 */
		2 == event.getAction()) { /* 移动 */
			// Curve 1 is derived from the set temperature, so dragging edits only the other
			// curves.
			if (1 != curveNumber) {
				int i = 0;
				Iterator iter = layoutList.iterator();
				while (iter.hasNext()) {
					LinearLayout tmpLayout = (LinearLayout) iter.next();
					// 获取组件的可视化矩形
					Rect globalRect = new Rect();
					tmpLayout.getGlobalVisibleRect(globalRect);
					// The vertical position is converted once, on the first column, and the result
					// is reused for whichever column the finger is over.
					if (0 == i) {
						// A move above or below the first column ends the whole event without any
						// change.
						if (y < globalRect.top || y > globalRect.bottom) {
							return true;
						}
						if (0 == levelStep) {
							// Both operands are ints, so the step is truncated before it is stored
							// as a double. It is cached and only recomputed while still zero.
							// Example: a height of 135 gives a step of 10.
							levelStep = globalRect.height() / 13;
						}
						// 计算曲线高度
						curveLevel = (int) Math
								.floor((globalRect.bottom - y) / levelStep);
						if (curveLevel < 13) {
							curveLevel++;
						}
						// 按权重计算高度
						curveValue = sumWeightedHeight(curveLevel, globalRect
								.height());
					}
					// 处理触及的Rect
					if (x >= globalRect.left && x < globalRect.right) {
						tmpLayout.removeAllViews();
						curveViews[i] = new CurveView(this, globalRect.width(),
								curveValue, globalRect.height(), mode);
						tmpLayout.addView(curveViews[i]);
						double temp = 0.0;
						Rect globalRect2 = new Rect();
						configLayouts[0].getGlobalVisibleRect(globalRect2);
						if (y < globalRect2.top) {
							temp = 0.0;
						} else {
							// The first-column pass has normally set levelStep already, so its
							// step is reused here.
							if (0 == levelStep) {
								levelStep = globalRect2.height() / 13.0;
							}
							curveLevel = (int) Math
									.floor((globalRect2.bottom - y)
											/ levelStep);
							if (curveLevel < 13) {
								curveLevel++;
							}
							// The temperature uses the unweighted height, level times step,
							// rounded up. This overwrites curveValue, which the next move
							// recomputes on the first column.
							curveValue = levelStep * curveLevel;
							temp = Math.ceil(curveValue);
						}
						if (mode.equals(String.valueOf(2))) {
							Rect rect = new Rect();
							configLayouts[0].getGlobalVisibleRect(rect);
							// Maps the height back to degrees over a 6.5-degree band. Example:
							// with height 130, step 10 and level 4, temp is 40 and 40*6.5/130 = 2,
							// giving 24.5 in mode "2" and 18.5 in mode "4". Any other mode leaves
							// the stored temperature unchanged while the bar still moves.
							temperatures[i] = temp * 6.5 / rect.height()
									+ 22.5;
						} else if (mode.equals(String.valueOf(4))) {
							Rect rect = new Rect();
							configLayouts[0].getGlobalVisibleRect(rect);
							temperatures[i] = temp * 6.5 / rect.height()
									+ 16.5;
						}
						return true;
					}
					i++;
				}
			}
		}
		// Every touch event is reported as consumed.
		return true;
	}
}
