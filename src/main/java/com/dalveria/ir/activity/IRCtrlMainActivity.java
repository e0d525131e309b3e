/*
 * Drives an air-conditioner infrared remote screen: onCreate binds the views, restores saved
 * slider state, sets up speech recognition and synthesis, takes the selected IrFrameBuilder from
 * ApplicationEx, overlays its stored comma-separated state and starts two periodic timers. Button,
 * slider, dialog and voice listeners call the public methods here, which change irState fields,
 * build a frame and hand it to sendIrData, which also saves irState.toConfigString(). refreshUi
 * rebuilds every indicator from irState and calls switchMode, which picks the slider mode kept in
 * scrollMode. The layout methods size views from measured dimensions once per focus change and set
 * the pixel-per-step units that the touch and scroll methods divide by.
 */
package com.dalveria.ir.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

import com.iflytek.speech.RecognizerListener;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechRecognizer;
import com.iflytek.speech.SpeechUser;
import com.iflytek.speech.SynthesizerPlayer;
import com.dalveria.ir.state.IrFrameBuilder;
import com.js.ac_orient.R;
import com.js.activity.ApplicationEx;
import com.js.activity.IsrPreferenceActivity;
import com.js.activity.SpeechDialogBuilder;
import com.js.activity.SpeechRecognitionIndicatorActivity;
import com.js.activity.TransparentDialog;
import com.js.utility.ApiHelper;
import com.js.utility.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 红外遥控主界面窗体
 */
public class IRCtrlMainActivity extends Activity implements
		GestureDetector.OnGestureListener {

	/**
	 * Holds the five mode buttons; layoutBody reads its measured size and gives all five buttons
	 * one shared LayoutParams, so they get the same size.
	 */
	private RelativeLayout bodyLayout = null;// 模式按钮区
	private Button autoModeButton = null;
	private Button coolModeButton = null;
	private Button dryModeButton = null;
	private Button heatModeButton = null;
	private Button fanModeButton = null;

	// 状态
	private TextView stateText = null;

	// 设置温度
	ImageView setTempImage = null;

	// 风速图片
	ImageView windValueImage = null;

	/****************** 风向箭头区start *************** */
	private RelativeLayout windSelectMenu = null;
	ImageView windSelectMenuImage = null;
	ImageView windSelectImage = null;

	// 设置风速
	ImageView setWindImage = null;

	/****************** 风向箭头区end ***************** */

	/** ****************** 温度数字显示区start ************* */
	// 温度显示区
	private LinearLayout tempValueLayout = null;
	private RelativeLayout tempClickLayout = null;

	// 温度显示图片
	ImageView bigValueImage = null;
	ImageView smallValueImage = null;

	/** ****************** 温度数字显示区end *************** */

	// 温度符号区域：℃
	private LinearLayout tempUnitLayout = null;
	ImageView tempUnitImage = null;

	// 温度刻度区
	private LinearLayout tempSelectLayout = null;
	ImageView tempSelectImage = null;

	/**
	 * One of the two wind displays is shown at a time: setWindLevelImage shows this image frame
	 * and hides the text frame, setWindPercentText does the reverse, and onCreate starts with the
	 * text frame gone.
	 */
	private FrameLayout windValueFrame = null;
	private FrameLayout windValueFrame2 = null;

	/****************** 比例尺区start *************** */
	// 比例尺触摸区
	private LinearLayout progressTouchLayout = null;

	// 比例尺按压区，上下滑动变化温度、风速和定时
	private RelativeLayout pressLayout = null;
	/**
	 * The temperature and wind scale images get the same LayoutParams in layoutScrollArea and sit
	 * on top of each other; the code toggles their visibility, and their height is the full slider
	 * range in pixels. The timer mode reuses the temperature scale.
	 */
	private ImageView tempPressImage = null;
	private ImageView windPressImage = null;
	/**
	 * The scroll offset of this image is the slider value: the drag handlers compute it as pixels
	 * counted up from the bottom of the scale, so 0 is the minimum and the scale height the
	 * maximum. Mode switches read it back with getScrollY to remember a position.
	 */
	ImageView pressScrollImage = null;
	/****************** 比例尺区end ***************** */

	/** ****************** 参数加减按钮区start ************* */
	// 参数加减按钮区域
	private LinearLayout addLayout = null;
	private Button addButton = null;
	private Button minButton = null;
	TextView maxValueText = null;
	TextView minValueText = null;
	/****************** 参数加减按钮区end ***************** */

	// 设定值标签区域
	private RelativeLayout setValueLayout = null;
	private TextView tempSetValueText = null;
	private TextView windSetValueText = null;

	/**
	 * These items and the bottom buttons share menuClickListener; refreshStatusIcons replaces the
	 * top drawable of the first three to show feature state.
	 */
	private TextView ecoText = null;// 1
	private TextView forceText = null;// 2
	private TextView swingText = null;// 3
	private TextView menuText4 = null;// 4
	private TextView menuText5 = null;// 5

	/**
	 * refreshUi picks its background from irState.mode (1 on, anything else off); its text is
	 * cleared in both paths.
	 */
	private Button powerButton = null;// 右边按钮
	private Button leftButton = null;// 左边按钮
	// 中间标签名称
	private TextView titleText = null;
	// 头标签
	RelativeLayout headerLayout = null;

	private LinearLayout tempSetLayout = null;
	private LinearLayout windSetLayout = null;
	/****************** 是否初始化start *************** */
	private boolean titleInited = false;

	/**
	 * Each layout method runs its body only while its flag is false and sets the flag before
	 * checking sizes, so a zero measurement is not retried until onWindowFocusChanged clears every
	 * flag and calls the methods again.
	 */
	private boolean measured = false;// 模式按钮区
	private boolean tempValueInited = false;// 温度显示区
	boolean valueInited = false;// 温度数字
	private boolean windImageInited = false;
	private boolean tempUnitInited = false;// 温度单位区
	private boolean tempSelectInited = false;// 温度刻度区
	private boolean addButtonInited = false;
	private boolean setValueInited = false;// 设定值标签区域
	private boolean rightPressInited = false;// 比例尺区
	/****************** 是否初始化end **************** */

	int windLevel = 1;// 风速档位
	/**
	 * Kept as an offset from 17 and clamped to 0..13, giving 17..30 degrees; refreshUi sets it
	 * from irState.headerCode - 17 and applyTemperature writes tempValue + 17 back.
	 */
	int tempValue = 0;// 设置温度（相对17℃）
	/**
	 * Pixels per degree, set by layoutScrollArea as scale height / 13; on a 390 px scale it is 30,
	 * so an offset of 90 reads as step 3, which is 20 degrees. Until layout runs it stays 1.
	 */
	private double tempUnit = 1;// 比例尺区域，每个温度刻度的高度
	/**
	 * Pixels per wind level, scale height / 4, used when irState.extended is 0; windPercentUnit
	 * below is scale height / 100 for percent remotes. layoutScrollArea updates only the one that
	 * matches extended.
	 */
	double windLevelUnit = 1;
	double windPercentUnit = 1;
	/**
	 * Percent wind speed for remotes with irState.extended not 0; 0 or anything outside 1..100 is
	 * displayed as automatic wind.
	 */
	int windPercent = 0;
	/**
	 * dragTempHalf sets it from the slider and applyHalfDegree turns it into irState.time; 7 steps
	 * is displayed as 3.5.
	 */
	public int halfTempStep = 0;// 定时值（半小时为单位，0~48）
	/**
	 * Pixels per half-hour step, scale height / 48; a 400 px scale gives about 8.33, so 48 steps
	 * fill the scale.
	 */
	private double halfTempUnit = 1;// 定时刻度之间的间隔

	/**
	 * switchMode moves between 0 and 1 only while the value is already 0 or 1; once switchToTimer
	 * sets 2 it stays until a set*Mode method, resetState or resetToDefaults(true) writes 0, or
	 * applyWindChange writes 1.
	 */
	int scrollMode = 0; // 0=温度模式，1=风速模式，2=定时模式
	// 第一次更新
	private boolean firstResume = true;
	// 用于保存滚动条距离
	int tempScrollY = 0;
	/**
	 * Slider offsets remembered per mode: switchMode and switchToTimer store the offset of the
	 * mode being left, and switchMode restores it when that mode is shown again. Both survive
	 * recreation through the saved bundle; timerScrollY below does not.
	 */
	int windScrollY = 0;
	// 用于保存定时滚动条当前位置信息
	private int timerScrollY = 0;

	// tips动画动态加载
	private Animation tipAnimation = null;

	// 左侧按钮标题
	String leftButtonTitle = "";

	/**
	 * Multiplied into drawables with PorterDuff MULTIPLY to dim whichever display area the current
	 * slider mode does not control.
	 */
	private final int greyColor = 0xffcccccc; // ARGB
	/**
	 * The selected remote's state, taken from ApplicationEx's list in onCreate. Every frame this
	 * screen sends is built from its fields and refreshUi derives the whole display from it, so a
	 * field change reaches the screen on the next refreshUi.
	 */
	public IrFrameBuilder irState = null;

	/**
	 * 风速值文本
	 */
	public TextView fanSpeedText = null;

	Button timerButton = null;

	/**
	 * 语音识别按钮
	 */
	private Button voiceButton = null;

	/**
	 * Runs StatusTask every 5 s after 250 ms, and clockTimer below runs ClockTask every 60 s after
	 * 1 s; java.util.Timer runs tasks on its own background thread. onDestroy cancels both, and a
	 * cancelled Timer cannot be scheduled again.
	 */
	Timer statusTimer = new Timer();

	Timer clockTimer = new Timer();

	Lock lock = new ReentrantLock();

	/**
	 * 备用按钮
	 */
	private Button spareButton = null;

	/**
	 * 备用按钮的文本
	 */
	private TextView spareText = null;

	/** 语音识别单文件听写类 */
	SpeechRecognizer recognizer = null;
	/** 语音合成组件 */
	private SynthesizerPlayer ttsPlayer = null;

	private SynthesizerPlayer ttsPlayerBackup = null;

	/**
	 * 语音识别进度显示对话框
	 */
	TransparentDialog voiceDialog = null;

	/**
	 * 语音识别结果提示
	 */
	String recognizedText = "";

	/**
	 * 语音对话框显示计时器
	 */
	Timer listenTimer = null;

	/**
	 * Counts ticks of the current listening session; onVoiceTick stops listening when it reaches
	 * 12. Being static, it is shared by every instance of this screen; resetVoiceState clears it.
	 */
	static int listenTicks = 0;

	/**
	 * 语音对话框显示更新定时器任务
	 */
	private TimerTask listenTask = null;

	/**
	 * 语音对话框显示图标切换标志
	 */
	public boolean voiceToggle = true;

	/**
	 * Listener objects are created once per activity instance with a reference back to it, then
	 * shared by every view or dialog they are attached to.
	 */
	private RecognizerListener recognizerListener = new IrCtrlSpeechRecognizerListener(
			this);

	private final MediaPlayer.OnCompletionListener completionListener = new CompletionListener(
			this);

	public View.OnClickListener tempClickListener = new TempClickListener(this);

	public View.OnClickListener windClickListener = new WindClickListener(this);

	private View.OnClickListener menuClickListener = new MainMenuClickListener(this);

	Handler uiHandler = new MainHandler(this);

	/**
	 * Assigned at the end of onCreate and not cleared in onDestroy, so getInstance returns the
	 * most recently created screen, or null before any exists.
	 */
	private static IRCtrlMainActivity instance = null;

	/**
	 * 当前活动的窗体实例
	 */
	public static IRCtrlMainActivity getInstance() {
		return instance != null ? instance : null;
	}

	public static int windDirectionSelection = 0;

	private DialogInterface.OnClickListener windDirectionListener = new ModeDialogClickListener(
			this);

	private DialogInterface.OnMultiChoiceClickListener windDirectionMultiListener = new OptionChoiceListener(this);

	public static int moreFuncSelection = 0;

	private DialogInterface.OnClickListener moreFuncListener = new FunctionDialogClickListener(
			this);

	private DialogInterface.OnMultiChoiceClickListener moreFuncMultiListener = new SettingsChoiceListener(
			this);

	/**
	 * The single-choice dialogs are built once in onCreate and reused for variant 0; the
	 * multi-choice ones are rebuilt on every show so their checked boxes match irState at that
	 * moment.
	 */
	private AlertDialog windDirectionDialog = null;

	private AlertDialog windDirectionMultiDialog = null;

	private AlertDialog moreFuncDialog = null;

	private AlertDialog moreFuncMultiDialog = null;

	/**
	 * Order matters here: saved state or intent extras are read first, irState is set before any
	 * view text uses its label, pre-draw listeners are registered before the first draw, and the
	 * stored configuration is applied to irState before the timers start.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ir_main);

		// 若从savedInstanceState中恢复数据
		if (null != savedInstanceState) {
			firstResume = savedInstanceState.getBoolean("m_bFirstResume");

			titleInited = savedInstanceState.getBoolean("initTitleTextKey");
			measured = savedInstanceState.getBoolean("hasMeasured");
			tempValueInited = savedInstanceState
					.getBoolean("initTempValueKey");
			valueInited = savedInstanceState.getBoolean("initValueKey");
			windImageInited = savedInstanceState.getBoolean("initWindImage");
			tempUnitInited = savedInstanceState.getBoolean("initTempUnit");
			tempSelectInited = savedInstanceState.getBoolean("initTempSelect");
			rightPressInited = savedInstanceState.getBoolean("initRightPress");
			addButtonInited = savedInstanceState.getBoolean("initAddButton");
			setValueInited = savedInstanceState.getBoolean("initSetValue");
			// Slider mode, wind, temperature and pixel units come back under the keys
			// onSaveInstanceState wrote; halfTempStep and timerScrollY are not in the bundle, so
			// after recreation they start at 0.
			scrollMode = savedInstanceState.getInt("isMode");
			windLevel = savedInstanceState.getInt("windValueData");
			windPercent = savedInstanceState.getInt("windValueData2");
			tempValue = savedInstanceState.getInt("tempValueData");
			tempUnit = savedInstanceState.getDouble("tempUintData");
			windLevelUnit = savedInstanceState.getDouble("windUintData");
			windPercentUnit = savedInstanceState.getDouble("windUintData2");
			tempScrollY = savedInstanceState.getInt("set_temp_scrolly");
			windScrollY = savedInstanceState.getInt("set_fan_scrolly");
			leftButtonTitle = savedInstanceState.getString("LeftButtonTitle");
			firstResume = false;
		} else {
			firstResume = true;
			// The launching intent has to carry a LeftButtonTitle extra; with no extras at all
			// getExtras returns null and the next line throws.
			Bundle extras = getIntent().getExtras();
			leftButtonTitle = (String) extras.getSerializable("LeftButtonTitle");
		}

		// 初始化讯飞
		recognizer = SpeechRecognizer.createRecognizer(this,
				"appid=YOUR_APP_ID,surl=http://speech.example/index.htm,bsts=0");
		SharedPreferences pref = this.getSharedPreferences(getPackageName(),MODE_PRIVATE);
		String rate = pref.getString(
				getString(R.string.preference_key_isr_rate),
				getString(R.string.preference_default_isr_rate));
		// Only these four exact preference values change the sample rate; any other value leaves
		// the recognizer at the rate it was created with.
		if (rate.equals("rate8k"))
			recognizer.setSampleRate(SpeechConfig.RATE.rate8k);
		else if (rate.equals("rate11k"))
			recognizer.setSampleRate(SpeechConfig.RATE.rate11k);
		else if (rate.equals("rate16k"))
			recognizer.setSampleRate(SpeechConfig.RATE.rate16k);
		else if (rate.equals("rate22k"))
			recognizer.setSampleRate(SpeechConfig.RATE.rate22k);

		// 登录讯飞
		SpeechUser.getUser().login(this, null, null,
				"appid=YOUR_APP_ID,surl=http://speech.example/index.htm,bsts=0", null);
		// 语音合成组件
		ttsPlayer = SynthesizerPlayer.createSynthesizerPlayer(this,
				"appid=YOUR_APP_ID,surl=http://speech.example/index.htm,bsts=0");
		ttsPlayer.setVoiceName("xiaoyan");
		// 备用语音合成组件
		ttsPlayerBackup = SynthesizerPlayer.createSynthesizerPlayer(this,
				"appid=YOUR_APP_ID,surl=http://speech.example/index.htm,bsts=0");
		ttsPlayerBackup.setVoiceName("xiaoyan");

		// The list entry at the selected index has to be an IrFrameBuilder or this cast throws
		// ClassCastException; the same object stays in the list, so changes made here are seen by
		// other holders of it.
		this.irState = (IrFrameBuilder) ApplicationEx.getRemoteList().get(
				ApplicationEx.getSelectedIndex());

		/*
		 * 初始化控件
		 */
		ecoText = (TextView) this.findViewById(R.id.tvIRMenu1);// 1
		forceText = (TextView) this.findViewById(R.id.tvIRMenu2);// 2
		swingText = (TextView) this.findViewById(R.id.tvIRMenu3);// 3
		menuText4 = (TextView) this.findViewById(R.id.tvIRMenu4);// 4
		menuText5 = (TextView) this.findViewById(R.id.tvIRMenu5);// 5

		// 底部
		leftButton = (Button) this.findViewById(R.id.LeftButton);
		powerButton = (Button) this.findViewById(R.id.RightButton);
		// 中间标签名称
		titleText = (TextView) this.findViewById(R.id.Title);
		// 头标签
		headerLayout = (RelativeLayout) this.findViewById(R.id.rlHead);

		// 风速文本
		fanSpeedText = (TextView) this.findViewById(R.id.txtFanSpeed);

		// 状态
		stateText = (TextView) this.findViewById(R.id.tvAirConditionState);

		// 语音识别按钮
		voiceButton = (Button) this.findViewById(R.id.btnVoice);

		// 风速显示区
		windValueFrame = (FrameLayout) this.findViewById(R.id.fl_wind_value);
		windValueFrame2 = (FrameLayout) this.findViewById(R.id.fl_wind_value2);
		// Hidden at start; setWindPercentText makes it visible for percent remotes.
		windValueFrame2.setVisibility(View.GONE);

		/*
		 * 设置菜单事件处理程序
		 */
		ecoText.setOnClickListener(menuClickListener);
		forceText.setOnClickListener(menuClickListener);
		swingText.setOnClickListener(menuClickListener);
		menuText4.setOnClickListener(menuClickListener);
		menuText5.setOnClickListener(menuClickListener);

		leftButton.setOnClickListener(menuClickListener);
		powerButton.setOnClickListener(menuClickListener);
		voiceButton.setOnClickListener(menuClickListener);

		// 更多辅助功能对话框
		String moreFuncText[] = { "净化", "睿风", "电辅热", "干燥", "省电" };
		// Built once with plain items and shown by showMoreFunctionDialog for variant 0; the item
		// texts match the multi-choice version built there for other variants.
		DialogInterface.OnClickListener moreFuncListener1 = moreFuncListener;
		int moreFuncSelection1 = moreFuncSelection;
		moreFuncDialog = new AlertDialog.Builder(this)
				.setTitle("更多辅助功能")
				.setCancelable(false)
				.setItems(moreFuncText, moreFuncListener1)
				.setPositiveButton(getString(R.string.close),
						new MoreFuncCloseListener(IRCtrlMainActivity.this))// 绑定关闭按钮
				.create();

		// 摆风功能选择对话框
		String windDirectionItem1[] = { "上下摆风", "左右摆风" };
		String windDirectionItem2[] = { "上下风点动", "上下风摆动", "左右风点动", "左右风摆动" };
		DialogInterface.OnClickListener windDirectionListener2 = windDirectionListener;
		int windDirectionSelection2 = windDirectionSelection;
		// Single-choice wind-direction dialog with four items, shown by showWindDirectionDialog
		// for variant 0 while powered on.
		windDirectionDialog = new AlertDialog.Builder(this)
				.setTitle("风向选择")
				.setCancelable(false)
				.setItems(windDirectionItem2, windDirectionListener2)
				.setPositiveButton(getString(R.string.close),
						new WindDirectionCloseListener(IRCtrlMainActivity.this))// 绑定关闭按钮
				.create();
		headerLayout.setBackgroundResource(R.drawable.navigationbar1);

		leftButton.setBackgroundResource(R.drawable.leftbutton_background);
		leftButton.setText(leftButtonTitle);
		titleText.setText(this.irState.label);
		powerButton.setBackgroundResource(R.drawable.rightbutton_background);
		powerButton.setText(getString(R.string.power_on));
		powerButton.setText("");// 开关按键，不用显示文字
		stateText.setText("");// 定时信息，初始为空
		/*
		 * 显示模拟空调操作状态
		 */
		stateText = (TextView) findViewById(R.id.tvAirConditionState);
		// Pre-draw listeners fire before each draw of their view, the first point where measured
		// sizes are available; the other display areas below are registered the same way.
		stateText.getViewTreeObserver().addOnPreDrawListener(
				new StatusLayoutListener(this));

		bodyLayout = (RelativeLayout) this.findViewById(R.id.body1);
		// 模式选择按钮初始化
		autoModeButton = (Button) findViewById(R.id.im_menu1);
		coolModeButton = (Button) findViewById(R.id.im_menu2);
		dryModeButton = (Button) findViewById(R.id.im_menu3);
		heatModeButton = (Button) findViewById(R.id.im_menu4);
		fanModeButton = (Button) findViewById(R.id.im_menu5);
		timerButton = (Button) findViewById(R.id.im_menu_timer);

		// 模式按钮点击事件
		autoModeButton.setOnClickListener(menuClickListener);
		coolModeButton.setOnClickListener(menuClickListener);
		dryModeButton.setOnClickListener(menuClickListener);
		heatModeButton.setOnClickListener(menuClickListener);
		fanModeButton.setOnClickListener(menuClickListener);
		// 定时键
		timerButton.setOnClickListener(menuClickListener);

		bodyLayout.getViewTreeObserver().addOnPreDrawListener(
				new BodyLayoutListener(this));
		tempClickLayout = (RelativeLayout) findViewById(R.id.rl_temp_onclick);
		// 设置温度图片
		setTempImage = (ImageView) findViewById(R.id.tv_set_temp);
		// 设置温度
		tempClickLayout.setOnClickListener(tempClickListener);
		setTempImage.setOnClickListener(tempClickListener);
		setTempImage = (ImageView) findViewById(R.id.tv_set_temp);
		// 温度显示区
		tempValueLayout = (LinearLayout) findViewById(R.id.temp_value);
		// 温度显示图片
		bigValueImage = (ImageView) findViewById(R.id.im_big_value);
		smallValueImage = (ImageView) findViewById(R.id.im_small_value);
		// 温度显示区布局
		tempValueLayout.getViewTreeObserver().addOnPreDrawListener(
				new TempValueLayoutListener(this));
		tempUnitLayout = (LinearLayout) findViewById(R.id.ll_temp_unit);
		// 温度符号（℃设置）
		tempUnitImage = (ImageView) findViewById(R.id.im_temp_unit);

		// ℃布局
		tempUnitLayout.getViewTreeObserver().addOnPreDrawListener(
				new TempUnitLayoutListener(this));
		windValueImage = (ImageView) findViewById(R.id.tv_wind_value);
		// 设置温度图片布局
		setTempImage.getViewTreeObserver().addOnPreDrawListener(
				new TempImageLayoutListener(this));

		// 风向区箭头
		windSelectMenu = (RelativeLayout) findViewById(R.id.ll_wind_select_menu);
		// 风向区箭头图像
		windSelectMenuImage = (ImageView) findViewById(R.id.im_wind_select_menu);
		// 风向选择图标
		windSelectImage = (ImageView) findViewById(R.id.im_wind_select);
		// 设置风速按钮
		setWindImage = (ImageView) findViewById(R.id.tv_set_wind);

		// 风向区箭头和设置风速按钮事件处理程序
		windSelectMenu.setOnClickListener(windClickListener);
		setWindImage.setOnClickListener(windClickListener);

		// 风向区箭头布局
		windSelectMenu.getViewTreeObserver().addOnPreDrawListener(
				new WindMenuLayoutListener(this));
		// 温度刻度区
		tempSelectLayout = (LinearLayout) findViewById(R.id.ll_temp_select);
		// 温度刻度图像
		tempSelectImage = (ImageView) findViewById(R.id.im_temp_select);
		// 温度刻度区布局
		tempSelectLayout.getViewTreeObserver().addOnPreDrawListener(
				new TempSelectLayoutListener(this));
		// 比例尺触摸区,本区域设置触摸事件处理方法
		progressTouchLayout = (LinearLayout) findViewById(R.id.ll_progress_touch);
		progressTouchLayout.setOnTouchListener(new ProgressTouchListener(this));

		// 比例尺按压布局区
		pressLayout = (RelativeLayout) findViewById(R.id.rl_press_view);
		// 比例尺按压区
		tempPressImage = (ImageView) findViewById(R.id.im_temp_press);
		windPressImage = (ImageView) findViewById(R.id.im_wind_press);

		// 比例尺滚动按钮
		pressScrollImage = (ImageView) findViewById(R.id.im_press_dipress);

		// The restored scroll mode decides which scale is visible before the first draw; timer
		// mode (2) uses the temperature scale, as in applyScrollPosition.
		if (scrollMode == 1) {
			tempPressImage.setVisibility(View.INVISIBLE);
			windPressImage.setVisibility(View.VISIBLE);
		} else {
			windPressImage.setVisibility(View.INVISIBLE);
			tempPressImage.setVisibility(View.VISIBLE);
		}

		// 比例尺按压区布局
		pressLayout.getViewTreeObserver().addOnPreDrawListener(
				new PressLayoutListener(this));
		// 上调下调按键布局
		addLayout = (LinearLayout) findViewById(R.id.ll_add);

		// 上调按钮
		addButton = (Button) findViewById(R.id.bt_add);
		addButton.setOnClickListener(new AddClickListener(this));

		// 下调按钮
		minButton = (Button) findViewById(R.id.bt_min);
		minButton.setOnClickListener(new MinClickListener(this));

		// 比例尺滚动布局
		pressLayout.getViewTreeObserver().addOnPreDrawListener(
				new PressScrollListener(this));
		// 比例尺最大值,最小值
		maxValueText = (TextView) findViewById(R.id.tv_max_value);
		// Starting labels for the temperature range; switchMode later replaces them with
		// unit-suffixed temperature labels or wind and timer labels.
		maxValueText.setText(String.valueOf(30));
		minValueText = (TextView) findViewById(R.id.tv_min_value);
		minValueText.setText(String.valueOf(17));

		setValueLayout = (RelativeLayout) findViewById(R.id.rl_set_value);
		tempSetLayout = (LinearLayout) findViewById(R.id.ll_temp_set_value);
		windSetLayout = (LinearLayout) findViewById(R.id.ll_wind_set_value);
		tempSetValueText = (TextView) findViewById(R.id.tv_temp_set_value);
		windSetValueText = (TextView) findViewById(R.id.tv_wind_set_value);

		// 设定值布局
		setValueLayout.getViewTreeObserver().addOnPreDrawListener(
				new SetValueLayoutListener(this));

		// 比例尺区布局
		layoutScrollArea();
		// 模式按钮区域
		resetModeButtons();

		// The one-argument constructor takes this activity as the OnGestureListener; onTouchEvent
		// passes events to it.
		this.gestureDetector = new GestureDetector(this);

		// 定义tips的动画
		tipAnimation = AnimationUtils.loadAnimation(this, R.anim.tip);
		// A linear interpolator keeps the tip animation moving at constant speed.
		LinearInterpolator lin = new LinearInterpolator();
		tipAnimation.setInterpolator(lin);
		/*
		 * 检索上次存储的数据
		 */
		IrFrameBuilder remote = irState;
		// The stored state is keyed by irState.padding, the same key sendIrData saves under after
		// each send, so the last sent state is restored when the screen opens.
		String config = ApplicationEx.getInstance().getApplianceDataId(
				irState.padding);
		System.out.println(config);
		if (config != null && config.length() != 0) {
			// 按逗号拆分
			String[] str = config.split(",");

			// At least 30 comma-separated fields are required; with fewer, irState keeps its
			// current values, and fields after index 29 are ignored. Each numeric field goes
			// through Integer.parseInt, so a non-numeric one throws NumberFormatException; field
			// 29 is kept as text.
			if (str.length >= 30) {
				// As this class reads them: mode is power (1 on, 0 off), encoding the operating
				// mode 1..5, protocol the wind level, headerCode the set temperature in degrees
				// and dataByte the wind percent.
				remote.mode = Integer.parseInt(str[0]);
				remote.encoding = Integer.parseInt(str[1]);
				remote.protocol = Integer.parseInt(str[2]);
				remote.headerCode = Integer.parseInt(str[3]);
				// 定时时间
				remote.time = Integer.parseInt(str[4]);
				remote.dataByte = Integer.parseInt(str[5]);
				remote.repeat = Integer.parseInt(str[6]);
				remote.frameE = Integer.parseInt(str[7]);// ECO
				remote.frameF = Integer.parseInt(str[8]);
				remote.frameG = Integer.parseInt(str[9]);// 强劲
				remote.frameH = Integer.parseInt(str[10]);
				remote.frameI = Integer.parseInt(str[11]);
				remote.frameJ = Integer.parseInt(str[12]);
				remote.frameK = Integer.parseInt(str[13]);
				remote.frameL = Integer.parseInt(str[14]);
				remote.frameM = Integer.parseInt(str[15]);
				remote.frameN = Integer.parseInt(str[16]);
				remote.frameO = Integer.parseInt(str[17]);
				remote.frameP = Integer.parseInt(str[18]);
				remote.frameQ = Integer.parseInt(str[19]);
				remote.frameR = Integer.parseInt(str[20]);
				remote.frameS = Integer.parseInt(str[21]);
				remote.frameT = Integer.parseInt(str[22]);
				remote.frameU = Integer.parseInt(str[23]);
				remote.frameV = Integer.parseInt(str[24]);
				remote.frameW = Integer.parseInt(str[25]);
				remote.frameX = Integer.parseInt(str[26]);
				remote.frameY = Integer.parseInt(str[27]);
				remote.frameZ = Integer.parseInt(str[28]);
				remote.timeStamp = str[29];
				// This runs after time (field 4) and timeStamp (field 29) are both loaded,
				// since it is meant to derive the remaining count from them.
				remote.updateRemaining();
			}
		}
		instance = this;

		// statusTask and clockTask are field initializers declared below; Java runs them at
		// construction, so both are set when onCreate schedules them.
		statusTimer.schedule(statusTask, 250, 5000);

		clockTimer.schedule(clockTask, 1000, 60 * 1000);
	}

	/**
	 * 更新状态的定时任务
	 */
	TimerTask statusTask = new StatusTask(this);

	TimerTask clockTask = new ClockTask(this);

	private GestureDetector gestureDetector;

	/*
	 * 重新改变模式按钮背景
	 */
	private void resetModeButtons() {
		// Puts all five mode buttons back on their unselected backgrounds; refreshUi calls it
		// before highlighting the button for irState.encoding.
		autoModeButton.setBackgroundResource(R.drawable.cn_mode_auto);
		coolModeButton.setBackgroundResource(R.drawable.cn_mode_cool);
		dryModeButton.setBackgroundResource(R.drawable.cn_mode_dry);
		heatModeButton.setBackgroundResource(R.drawable.cn_mode_heat);
		fanModeButton.setBackgroundResource(R.drawable.cn_mode_fan);
	}

	/**
	 * Runs on focus gain and on focus loss: every layout flag is cleared and the layout methods
	 * run again, so sizes and the pixel-per-step units are recomputed from the current
	 * measurements.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// 设置各需要重新绘制区域初始化状态
		this.titleInited = false;
		this.measured = false;
		this.tempValueInited = false;
		this.tempUnitInited = false;
		this.valueInited = false;
		this.windImageInited = false;
		this.tempSelectInited = false;
		this.rightPressInited = false;
		this.addButtonInited = false;
		this.setValueInited = false;

		layoutTitle();
		layoutBody();
		layoutTempValue();
		layoutTempUnit();
		layoutScrollArea();
		layoutAddButtons();
		layoutSetValue();
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Called only when the activity handles the configuration change itself; the tip animation
		// restarts, and startTipAnimation plays it only while powered on.
		super.onConfigurationChanged(newConfig);
		// 重新启动提示动画
		stopTipAnimation();
		startTipAnimation();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the foreground rebuilds the power, mode, temperature, wind and timer
		// indicators from irState.
		refreshUi();
	}

	@Override
	public void onStart() {
		super.onStart();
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
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Every key written here must match the key onCreate reads back; changing one side without the
	 * other loses that value on recreation.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// 保存各个状态
		savedInstanceState.putBoolean("m_bFirstResume", firstResume);
		savedInstanceState.putBoolean("initTitleTextKey", titleInited);
		savedInstanceState.putBoolean("hasMeasured", measured);
		savedInstanceState.putBoolean("initTempValueKey", tempValueInited);
		savedInstanceState.putBoolean("initValueKey", valueInited);
		savedInstanceState.putBoolean("initWindImage", windImageInited);
		savedInstanceState.putBoolean("initTempUnit", tempUnitInited);
		savedInstanceState.putBoolean("initTempSelect", tempSelectInited);
		savedInstanceState.putBoolean("initRightPress", rightPressInited);
		savedInstanceState.putInt("isMode", scrollMode);
		savedInstanceState.putBoolean("initAddButton", addButtonInited);
		savedInstanceState.putBoolean("initSetValue", setValueInited);
		savedInstanceState.putInt("windValueData", windLevel);
		savedInstanceState.putInt("windValueData2", windPercent);
		savedInstanceState.putInt("tempValueData", tempValue);
		savedInstanceState.putDouble("tempUintData", tempUnit);
		savedInstanceState.putDouble("windUintData", windLevelUnit);
		savedInstanceState.putDouble("windUintData2", windPercentUnit);
		savedInstanceState.putInt("set_temp_scrolly", tempScrollY);
		savedInstanceState.putInt("set_fan_scrolly", windScrollY);
		savedInstanceState.putString("LeftButtonTitle", leftButtonTitle);

		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Clears the stored ApplianceChannelID preference with a synchronous commit before the
		// timers are cancelled.
		SharedPreferences.Editor prefEditor = this.getSharedPreferences(
				getPackageName(), MODE_PRIVATE).edit();
		prefEditor.putString("ApplianceChannelID", "");
		prefEditor.commit();

		stopTipAnimation();
		// Cancelling stops future runs of the status, clock and voice tasks; a run already in
		// progress finishes.
		statusTimer.cancel();
		clockTimer.cancel();
		if (listenTimer != null) {
			listenTimer.cancel();
			listenTimer = null;
		}
		super.onDestroy();

	}

	/**
	 * 显示风速设定值
	 * 
	 * @param windToShow
	 */
	private void showWindLevel(int windToShow) {
		// Level remotes (extended 0) name levels 1, 2, 3 and 6; for 4, 5 or any other value the
		// label keeps its previous text. Percent remotes show 1..100 as, for example, 45%, and any
		// other value as automatic wind.
		if (irState.extended == 0) {
			switch (windToShow) {
			case 1:
				windSetValueText.setText(getString(R.string.windspeed_low));
				break;
			case 2:
				windSetValueText.setText(getString(R.string.windspeed_mid));
				break;
			case 3:
				windSetValueText.setText(getString(R.string.windspeed_high));
				break;
			case 6:
				windSetValueText.setText(getString(R.string.windspeed_hard));
				break;
			}
		} else {
			if (windToShow > 0 && windToShow <= 100) {
				windSetValueText.setText(String.format("%d%%", windToShow));
			} else {
				windSetValueText.setText("自动风");
			}
		}
	}

	/**
	 * 发送红外指令，并保存当前状态
	 */
	void sendIrData(int padding, byte[] data) {
		// Switches the header background, starts the send through ApiHelper with sendHandler, then
		// saves the state string that onCreate reads back next time. Callers pass
		// irState.carrierFrequency as the first argument.
		lock.lock();
		headerLayout.setBackgroundResource(R.drawable.navsettimer);
		ApiHelper.startTask(sendHandler, padding, data);
		ApplicationEx.getInstance().saveApplianceDataId(irState.padding,
				irState.toConfigString());

	}

	/**
	 * Handed to ApiHelper.startTask with every send.
	 */
	Handler sendHandler = new MainHandler2(this);

	/**
	 * Maps 0..9 to the digit drawables; any other value leaves the image unchanged, so callers
	 * split numbers into single digits first.
	 */
	private static void setDigitImage(ImageView imageview, int intorder) {
		switch (intorder) {
		case 0:
			imageview.setImageResource(R.drawable.im_number0);
			break;
		case 1:
			imageview.setImageResource(R.drawable.im_number1);
			break;
		case 2:
			imageview.setImageResource(R.drawable.im_number2);
			break;
		case 3:
			imageview.setImageResource(R.drawable.im_number3);
			break;
		case 4:
			imageview.setImageResource(R.drawable.im_number4);
			break;
		case 5:
			imageview.setImageResource(R.drawable.im_number5);
			break;
		case 6:
			imageview.setImageResource(R.drawable.im_number6);
			break;
		case 7:
			imageview.setImageResource(R.drawable.im_number7);
			break;
		case 8:
			imageview.setImageResource(R.drawable.im_number8);
			break;
		case 9:
			imageview.setImageResource(R.drawable.im_number9);
			break;

		}

	}

	/**
	 * 按当前滚动模式更新滚动条位置
	 * 
	 * @param scrollFromUi
	 *            是否使用保存的滚动位置
	 */
	private void applyScrollPosition(boolean scrollFromUi) {
		// Moves the slider to agree with the stored value for the current mode. scrollFromUi true
		// takes the candidate offset from the remembered per-mode offset, otherwise from the
		// current scroll; when the candidate maps to a different value, the stored value decides
		// the position.
		int curScrollY = pressScrollImage.getScrollY();
		if (scrollMode == 1) {
			tempPressImage.setVisibility(View.INVISIBLE);
			windPressImage.setVisibility(View.VISIBLE);

			if (scrollFromUi) {
				// Protocol 6 is automatic wind, so the candidate offset becomes the top pixel of
				// the wind scale.
				if (irState.protocol == 6) {
					curScrollY = windPressImage.getHeight() - 1;
				} else {
					curScrollY = windScrollY;
				}
			}

			if (curScrollY < 0) {
				curScrollY = 0;
			}
			int windValue = 1;
			// With windLevelUnit 100, offset 250 gives floor(2.5) + 1 = 3 and offset 350 gives 4,
			// raised to 6. If windLevel is 2 instead, scrollToLevel(2, 200) moves the slider to
			// 199.
			if (curScrollY > 0) {
				windValue = (int) Math.floor(curScrollY / windLevelUnit) + 1;
				if (windValue >= 4) {
					windValue = 6;
				}
			}
			if (windValue != (windLevel)) {
				int toPos = (int) Math.floor((windLevelUnit * (windLevel
						- 1 + 1)));
				scrollToLevel(windLevel, toPos);
			} else {
				pressScrollImage.scrollTo(0, curScrollY);
			}
		} else if (scrollMode == 0) {
			tempPressImage.setVisibility(View.VISIBLE);
			windPressImage.setVisibility(View.INVISIBLE);
			// 判断目标位置
			if (tempValue < 0) {
				tempValue = 0;
			}
			if (tempValue > 13) {
				tempValue = 13;
			}

			if (scrollFromUi) {
				curScrollY = tempScrollY;
			}

			// With tempUnit 30 and offset 95, round(3.17) = 3: if tempValue is 3 the offset 95 is
			// kept, otherwise tempValue 5 moves it to 150. Values 13 and 0 snap to the full image
			// height and to 0.
			if (curScrollY < 0) {
				curScrollY = 0;
			}
			// 按压区动画
			if ((int) Math.round(curScrollY / tempUnit) != tempValue) {
				if (tempValue >= 0 && tempValue < 13) {
					pressScrollImage.scrollTo(0, (int) Math.round(tempValue
							* tempUnit));
				} else {
					pressScrollImage.scrollTo(0, tempPressImage.getHeight());
				}
			} else {
				if (tempValue == 13) {
					pressScrollImage.scrollTo(0, tempPressImage.getHeight());
				} else if (tempValue == 0) {
					pressScrollImage.scrollTo(0, 0);
				} else {
					pressScrollImage.scrollTo(0, curScrollY);
				}
			}
		} else // 定时模式
		{
			tempPressImage.setVisibility(View.VISIBLE);
			windPressImage.setVisibility(View.INVISIBLE);
			int timeValue = halfTempStep;
			if (timeValue < 0) {
				timeValue = 0;
			}
			if (timeValue > 48) {
				timeValue = 48;
			}
			// 用保存的值替换
			if (scrollFromUi) {
				curScrollY = timerScrollY;
			}

			if (curScrollY < 0) {
				curScrollY = 0;
			}
			// Same snapping for the timer: with halfTempUnit 8 and offset 50, round(6.25) = 6
			// keeps 50 when the step is 6, while step 10 moves it to 80; step 48 goes to the full
			// image height.
			if ((int) Math.round(curScrollY / halfTempUnit) != timeValue) {
				if (timeValue >= 0 && timeValue < 48) {
					pressScrollImage.scrollTo(0,
							(int) Math.round(timeValue * halfTempUnit));
				} else {
					pressScrollImage.scrollTo(0, tempPressImage.getHeight());
				}
			} else {
				// 更新滚动条当前位置
				pressScrollImage.scrollTo(0, curScrollY);
			}
		}
	}

	/**
	 * 按照风速数字滚动
	 * 
	 * @param windTo
	 */
	private void scrollToWindValue(int windTo) {
		// Level remotes mirror the wind branch of applyScrollPosition. For percent remotes with
		// windPercentUnit 4, offset 130 maps to 32; if windPercent is 50 instead,
		// scrollToLevel(50, 204) places the slider at half the scale height and does not use 204.
		tempPressImage.setVisibility(View.INVISIBLE);
		windPressImage.setVisibility(View.VISIBLE);
		if (windTo < 0) {
			windTo = 0;
		}
		if (irState.extended == 0) {
			int wintToUnit = 1;
			if (windTo > 0) {
				wintToUnit = (int) Math.floor(windTo / windLevelUnit) + 1;
				if (wintToUnit >= 4) {
					wintToUnit = 6;
				}
			}
			if (wintToUnit != (windLevel)) {
				int to = (int) Math.floor((windLevelUnit * (windLevel
						- 1 + 1)));
				scrollToLevel(windLevel, to);
			} else {
				pressScrollImage.scrollTo(0, windTo);
			}
		} else {
			int wintToUnit = 0;
			if (windTo > 0) {
				wintToUnit = (int) Math.floor(windTo / windPercentUnit);
			}
			if (wintToUnit != (windPercent)) {
				int to = (int) (Math
						.round((windPercentUnit * (windPercent + 1))));
				scrollToLevel(windPercent, to);
			} else {
				pressScrollImage.scrollTo(0, windTo);
			}
		}
	}

	/**
	 * 按照温度滚动
	 * 
	 * @param tempTo
	 */
	private void scrollToTempValue(int tempTo) {
		// Same snapping as the temperature branch of applyScrollPosition, with the candidate from
		// the caller. switchMode passes scale height - 1 when selecting the bottom, which rounds
		// to 13; unless tempValue is 13 the slider still ends at tempValue * tempUnit.
		tempPressImage.setVisibility(View.VISIBLE);
		windPressImage.setVisibility(View.INVISIBLE);
		// 判断目标位置
		if (tempValue < 0) {
			tempValue = 0;
		}
		if (tempValue > 13) {
			tempValue = 13;
		}
		if (tempTo < 0) {
			tempTo = 0;
		}
		if ((int) Math.round(tempTo / tempUnit) != tempValue) {
			if (tempValue >= 0 && tempValue < 13) {
				pressScrollImage.scrollTo(0,
						(int) Math.round(tempValue * tempUnit));
			} else {
				pressScrollImage.scrollTo(0, tempPressImage.getHeight());
			}
		} else {
			if (tempValue == 13) {
				pressScrollImage.scrollTo(0, tempPressImage.getHeight());
			} else if (tempValue == 0) {
				pressScrollImage.scrollTo(0, 0);
			} else {
				pressScrollImage.scrollTo(0, tempTo);
			}
		}
	}

	/**
	 * 开机：清除功能状态和定时
	 * 
	 * @param send
	 *            是否发送红外指令
	 */
	private void resetState(boolean send) {
		// Power-on path: sets mode 1, clears the timer and the feature fields except frameF,
		// frameI, frameJ and frameT, builds a frame from irState, sends it when send is true,
		// returns to the temperature slider and redraws. halfTempStep goes to 0 so the timer
		// slider restarts at 0.
		irState.frameE = 0;
		irState.frameG = 0;
		irState.frameH = 0;
		irState.frameK = 0;
		irState.frameL = 0;
		irState.frameM = 0;
		irState.frameN = 0;
		irState.frameO = 0;
		irState.frameP = 0;
		irState.frameQ = 0;
		irState.frameR = 0;
		irState.frameS = 0;
		irState.frameU = 0;
		irState.frameV = 0;
		irState.frameW = 0;
		irState.frameX = 0;
		irState.frameY = 0;
		irState.frameZ = 0;
		irState.repeat = 0;
		irState.mode = 1;
		irState.time = 0;
		irState.remainingTime = 0;
		irState.timeStamp = "-";
		halfTempStep = 0;
		// 自动和制热模式下开启电辅热
		if (irState.encoding == 1 || irState.encoding == 4) {
			// Encodings 1 and 4 are the ones refreshUi highlights as auto and heat.
			irState.frameQ = 1;
		}
		// The frame is built even when send is false; only the send is skipped.
		byte[] ir = irState.buildFrame();
		System.out.println(String.format(
				"wind_type=%d,wind_value=%d,ir_data.length=%d",
				irState.extended, irState.dataByte, ir.length));
		if (send) {
			sendIrData(irState.carrierFrequency, ir);
		}
		scrollMode = 0;
		refreshUi();
	}

	/**
	 * 关机：清除功能状态和定时，并发送关机指令
	 * 
	 * @param resetMode
	 *            是否切回温度模式
	 */
	private void resetToDefaults(boolean resetMode) {
		// Power-off path: unlike resetState it also clears frameF, frameI and frameJ, and it sends
		// a fixed frame instead of one built from irState.
		irState.frameE = 0;
		irState.frameG = 0;
		irState.frameH = 0;
		irState.frameI = 0;
		irState.frameJ = 0;
		irState.frameK = 0;
		irState.frameL = 0;
		irState.frameM = 0;
		irState.frameN = 0;
		irState.frameO = 0;
		irState.frameP = 0;
		irState.frameQ = 0;
		irState.frameR = 0;
		irState.frameS = 0;
		irState.frameU = 0;
		irState.frameV = 0;
		irState.frameW = 0;
		irState.frameX = 0;
		irState.frameY = 0;
		irState.frameZ = 0;
		irState.repeat = 0;
		irState.mode = 0;
		irState.time = 0;
		irState.remainingTime = 0;
		irState.timeStamp = "-";
		halfTempStep = 0;
		irState.frameF = 0;
		// 构造关机代码
		byte[] packet = new byte[128];
		// Only the first six bytes of the 128-byte buffer are copied and sent; bytes 3 and 5 are
		// computed as 0xff minus bytes 2 and 4.
		packet[0] = (byte) 0xb2;
		packet[1] = 0x4d;
		packet[2] = 0x7b;
		packet[3] = (byte) ((byte) 0xff - packet[2]);
		packet[4] = (byte) 0xe0;
		packet[5] = (byte) ((byte) 0xff - packet[4]);
		byte[] packet2 = new byte[6];
		System.arraycopy(packet, 0, packet2, 0, 6);

		// 重置定时
		irState.time = 0;
		irState.timeStamp = "-";
		sendIrData(irState.carrierFrequency, packet2);

		// 切换到温度模式
		if (resetMode) {
			// applyHalfDegree passes false, so clearing a timer while off leaves the slider in
			// timer mode.
			scrollMode = 0;
		}
		refreshUi();
	}

	/**
	 * 转换到定时模式
	 */
	public final void switchToTimer() {

		// Stores the offset of the mode being left so it can be restored later, then enters timer
		// mode. The following switchMode call finds scrollMode already 2, so it only applies the
		// timer styling, button background and position.
		boolean save = false;
		if (scrollMode == 1 || scrollMode == 0) {
			if (scrollMode == 1) {
				windScrollY = pressScrollImage.getScrollY();
				save = true;
			} else if (scrollMode == 0) {
				tempScrollY = pressScrollImage.getScrollY();
				save = true;
			} else {
				timerScrollY = pressScrollImage.getScrollY();
				save = true;
			}
		}

		scrollMode = 2;

		stopTipAnimation();

		maxValueText.setText("24h");
		minValueText.setText("0h");

		applyScrollPosition(save);

		switchMode(irState.encoding, true);

		refreshUi();
	}

	/**
	 * 按空调模式切换比例尺的滚动模式
	 * 
	 * @param type
	 *            空调模式（1~4 调节温度，5 送风调节风速）
	 * @param selectBottom
	 *            为 true 时滚动到满刻度位置
	 */
	public final void switchMode(int type, boolean selectBottom) {

		// While scrollMode is 0 or 1, encodings 1..4 select the temperature slider and 5 the wind
		// slider; other values leave the mode, and mode 2 is not left here. save marks a
		// remembered offset: going from wind to cool stores windScrollY and restores tempScrollY.
		boolean save = false;
		if (scrollMode == 1 || scrollMode == 0) {
			if (type == 1 || type == 3 || type == 4 || type == 2) {
				if (scrollMode == 1) {
					// 从风速模式切换时保存当前位置
					windScrollY = pressScrollImage.getScrollY();
					save = true;
				}
				scrollMode = 0;
			} else if (type == 5) {
				if (scrollMode != 1) {
					tempScrollY = pressScrollImage.getScrollY();
					save = true;
				}
				scrollMode = 1;
			}
		}
		// 滚动模式
		if (scrollMode == 1) {
			// 风速模式
			// 温度显示和风速显示切换
			tempSelectImage.setVisibility(View.INVISIBLE);
			maxValueText.setText(getString(R.string.windspeed_hard));
			minValueText.setText(getString(R.string.windspeed_low));
			windSelectImage.setVisibility(View.VISIBLE);
			if (irState.extended == 1) {
				maxValueText.setText("100%");
				minValueText.setText(getString(R.string.windspeed_auto));
			}

			setTempImage.getDrawable().setColorFilter(greyColor,
					PorterDuff.Mode.MULTIPLY);
			bigValueImage.getDrawable().setColorFilter(greyColor,
					PorterDuff.Mode.MULTIPLY);
			smallValueImage.getDrawable().setColorFilter(greyColor,
					PorterDuff.Mode.MULTIPLY);
			tempUnitImage.getDrawable().setColorFilter(greyColor,
					PorterDuff.Mode.MULTIPLY);

			setWindImage.getDrawable().clearColorFilter();
			windSelectMenuImage.getDrawable().clearColorFilter();
			windValueImage.getDrawable().clearColorFilter();

			// The wind position call below, with selectBottom, passes the top pixel, which maps to
			// level 6 or, on a 400 px percent scale, to 99; unless that equals the stored value,
			// the slider still lands on windLevel or windPercent.
			timerButton.setBackgroundResource(R.drawable.ir_dingshi_normal);

			// 按压区动画
			scrollToWindValue(selectBottom ? windPressImage.getHeight() - 1
					: save ? windScrollY : pressScrollImage.getScrollY());

			// 关机时停止提示动画
			if (irState.mode == 0) {
				// The tip animation plays only on the wind slider while powered on.
				stopTipAnimation();
			} else {
				startTipAnimation();
			}

		} else if (scrollMode == 0) {
			// 温度模式
			tempSelectImage.setVisibility(View.VISIBLE);
			maxValueText.setText(String.valueOf(30)
					+ getString(R.string.degree_celsius));
			minValueText.setText(String.valueOf(17)
					+ getString(R.string.degree_celsius));
			windSelectImage.setVisibility(View.INVISIBLE);

			// 清空温度图案区的灰度
			setTempImage.getDrawable().clearColorFilter();
			bigValueImage.getDrawable().clearColorFilter();
			smallValueImage.getDrawable().clearColorFilter();
			tempUnitImage.getDrawable().clearColorFilter();

			// 设置风速图案区灰色遮罩
			setWindImage.getDrawable().setColorFilter(greyColor,
					PorterDuff.Mode.MULTIPLY);
			windSelectMenuImage.getDrawable().setColorFilter(greyColor,
					PorterDuff.Mode.MULTIPLY);

			windValueImage.getDrawable().setColorFilter(greyColor,
					PorterDuff.Mode.MULTIPLY);

			timerButton.setBackgroundResource(R.drawable.ir_dingshi_normal);

			// 按压区动画
			scrollToTempValue(selectBottom ? tempPressImage.getHeight() - 1
					: save ? tempScrollY : pressScrollImage.getScrollY());

			stopTipAnimation();

		} else {
			// 定时模式：温度和风速图案区都加灰色遮罩
			setTempImage.getDrawable().setColorFilter(greyColor,
					PorterDuff.Mode.MULTIPLY);
			bigValueImage.getDrawable().setColorFilter(greyColor,
					PorterDuff.Mode.MULTIPLY);
			smallValueImage.getDrawable().setColorFilter(greyColor,
					PorterDuff.Mode.MULTIPLY);
			tempUnitImage.getDrawable().setColorFilter(greyColor,
					PorterDuff.Mode.MULTIPLY);

			setWindImage.getDrawable().setColorFilter(greyColor,
					PorterDuff.Mode.MULTIPLY);
			windSelectMenuImage.getDrawable().setColorFilter(greyColor,
					PorterDuff.Mode.MULTIPLY);

			windValueImage.getDrawable().setColorFilter(greyColor,
					PorterDuff.Mode.MULTIPLY);
			// The timer button background follows power state, since a timer while on ends in
			// shutdown and while off in start-up, as refreshStatusIcons reports.
			if (irState.mode == 1) {
				timerButton.setBackgroundResource(R.drawable.ir_dingshi_off_pressed);
			} else if (irState.mode == 0) {
				timerButton.setBackgroundResource(R.drawable.ir_dingshi_on_pressed);
			} else {
				timerButton.setBackgroundResource(R.drawable.ir_dingshi_pressed);
			}
			maxValueText.setText(String.valueOf(24) + "h");
			minValueText.setText(String.valueOf(0) + "h");

			// save is false in this branch, because the block above only runs from modes 0 and 1
			// and leaves one of them, so the current scroll offset is the candidate.
			applyScrollPosition(save);

			stopTipAnimation();

		}
	}

	/**
	 * 刷新界面
	 */
	public final void refreshUi() {
		// Returns early without irState; for encoding 0 only the power button is updated, since
		// the mode, temperature, wind and status parts sit inside the encoding check.
		if (irState == null) {
			return;
		}
		// 更新开关文本和背景
		if (irState.mode == 1) {
			powerButton.setText("");// 处于开启状态
			powerButton.setBackgroundResource(R.drawable.button_icon_on);
		} else {
			powerButton.setText("");// 处于关闭状态
			powerButton.setBackgroundResource(R.drawable.button_icon_off);
		}
		// 模式变化
		int modelData = irState.encoding;
		if (modelData != 0) {
			resetModeButtons();
			switch (modelData) {
			case 1:
				autoModeButton
						.setBackgroundResource(R.drawable.cn_mode_auto_focused);
				break;
			case 2:
				coolModeButton
						.setBackgroundResource(R.drawable.cn_mode_cool_focused);
				break;
			case 3:
				dryModeButton
						.setBackgroundResource(R.drawable.cn_mode_dry_focused);
				break;
			case 4:
				heatModeButton
						.setBackgroundResource(R.drawable.cn_mode_heat_focused);
				break;
			case 5:
				fanModeButton
						.setBackgroundResource(R.drawable.cn_mode_fan_focused);
				break;
			}
			// 设定温度
			tempValue = (int) Math.round((double) irState.headerCode) - 17;
			// For headerCode 26, tempValue is 9 and valueNum 26 splits into the digits 2 and 6.
			int valueNum = tempValue + 17;
			int tenNum = valueNum / 10;
			int digitNum = valueNum % 10;
			// 送风模式下不显示温度
			if (modelData == 5 || modelData == 0) {
				// Fan mode (5) puts the rod image in both digit slots instead of a temperature.
				bigValueImage.setImageResource(R.drawable.rod);
				smallValueImage.setImageResource(R.drawable.rod);

			} else {
				setDigitImage(bigValueImage, tenNum);
				setDigitImage(smallValueImage, digitNum);

			}

			// Level remotes show irState.protocol as an image; percent remotes show
			// irState.dataByte as text. The switchMode call that follows passes selectBottom
			// false, so a redraw keeps the current offset as the candidate.
			if (irState.extended == 0) {
				windLevel = irState.protocol;
				setWindLevelImage(windLevel);
			} else {
				windPercent = irState.dataByte;
				setWindPercentText(windPercent);
			}

			// 切换模式
			switchMode(modelData, false);

			titleText.setText(irState.label);

			refreshStatusIcons();
		}
	}

	/**
	 * 刷新各功能按键和定时状态
	 */
	private void refreshStatusIcons() {
		// Only variant 1 reflects frameE and frameG in the icons; other variants show the normal
		// ECO, strong and swing icons. setCompoundDrawables draws with the drawable's bounds, so
		// each drawable gets setBounds first.
		if (irState.variant == 1) {
			// ECO
			if (irState.frameE == 1) {
				// 启用
				Drawable img = getResources().getDrawable(
						R.drawable.ir_eco_pressed);
				img.setBounds(0, 0, img.getMinimumWidth(),
						img.getMinimumHeight());
				ecoText.setCompoundDrawables(null, img, null, null);
			} else {
				// 禁用
				Drawable img = getResources().getDrawable(
						R.drawable.ir_eco_normal);
				img.setBounds(0, 0, img.getMinimumWidth(),
						img.getMinimumHeight());
				ecoText.setCompoundDrawables(null, img, null, null);
			}
			// 强劲
			if (irState.frameG == 1) {
				// 启用
				Drawable img = getResources().getDrawable(
						R.drawable.ir_qiangjin_pressed);
				img.setBounds(0, 0, img.getMinimumWidth(),
						img.getMinimumHeight());
				forceText.setCompoundDrawables(null, img, null, null);
			} else {
				// 禁用
				Drawable img = getResources().getDrawable(
						R.drawable.ir_qiangjin_normal);
				img.setBounds(0, 0, img.getMinimumWidth(),
						img.getMinimumHeight());
				forceText.setCompoundDrawables(null, img, null, null);
			}
		} else {
			Drawable img = getResources().getDrawable(R.drawable.ir_eco_normal);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			ecoText.setCompoundDrawables(null, img, null, null);

			img = getResources().getDrawable(R.drawable.ir_qiangjin_normal);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			forceText.setCompoundDrawables(null, img, null, null);

			img = getResources().getDrawable(R.drawable.ir_shuxian_normal);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			swingText.setCompoundDrawables(null, img, null, null);
		}

		String runningTime = "";
		// remainingTime is in 15-minute units, so 6 shows "1.5小时". Zero or less clears the status
		// line.
		if (irState.remainingTime > 0) {
			// 剩余计数以15分钟为单位
			float hour = (float) (irState.remainingTime * 15 / 60.0d);
			// While on, the countdown ends in shutdown and while off in start-up, which selects
			// the message text.
			if (irState.mode == 1) {
				runningTime = String.format("\t\t定时%.1f小时后关机", hour);
			} else {
				runningTime = String.format("\t\t定时%.1f小时后开机", hour);
			}
		}
		stateText.setText(runningTime);
	}

	/**
	 * 标题区域测量完成后的处理
	 */
	public final void layoutTitle() {
		// The flag is set before the height is used, so the text size is applied once per focus
		// change, even for a zero height.
		if (!titleInited) {
			int height = stateText.getMeasuredHeight();
			titleInited = true;
			stateText.setTextSize(ApplicationEx.getInstance().onTitleMeasured(height));
		}
	}

	/**
	 * 模拟空调模式按钮区域绘制
	 */
	public final void layoutBody() {
		if (!measured) {
			// 宽度
			int width = bodyLayout.getMeasuredWidth();
			// 高度
			int height = bodyLayout.getMeasuredHeight();
			measured = true;
			// Buttons keep a 240:114 width to height ratio, computed in int arithmetic. For 480 x
			// 300, ratio1 = 228 fits, so buttons are full width and 228 high at the bottom; for
			// 480 x 200, ratio2 = 421 and buttons are 421 wide, full height, centred.
			double ratio1 = width * 114 / 240;
			double ratio2 = height * 240 / 114;

			// A zero measurement returns with the flag already set, so sizing waits for the next
			// onWindowFocusChanged.
			if (ratio1 == 0 || ratio2 == 0) {
				return;
			}
			RelativeLayout.LayoutParams params;
			// 按宽高比设置模式按钮尺寸

			if (ratio1 <= height) {
				params = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, (int) ratio1);

				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			} else {
				params = new RelativeLayout.LayoutParams((int) ratio2,
						LayoutParams.MATCH_PARENT);
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			}
			// 设置高宽

			autoModeButton.setLayoutParams(params);
			coolModeButton.setLayoutParams(params);
			dryModeButton.setLayoutParams(params);
			heatModeButton.setLayoutParams(params);
			fanModeButton.setLayoutParams(params);
		}
	}

	/**
	 * 温度值区域处理
	 */
	public final void layoutTempValue() {
		if (!tempValueInited) {
			// 宽度
			int width = tempValueLayout.getMeasuredWidth();
			// 高度
			int height = tempValueLayout.getMeasuredHeight();
			tempValueInited = true;
			// Each digit takes half the width at a 63:98 ratio: width 126 and height 120 give
			// ratio1 = 98, which fits, so each digit is 63 x 98; otherwise each is height * 63 /
			// 98 wide at full height.
			double ratio1 = width * 49 / 63;
			double ratio2 = height * 63 / 98;
			if (ratio1 == 0 || ratio2 == 0) {
				return;
			}
			if (ratio1 <= height) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						width / 2, (int) ratio1);
				bigValueImage.setLayoutParams(params);
				smallValueImage.setLayoutParams(params);
			} else {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						(int) ratio2, LayoutParams.MATCH_PARENT);
				bigValueImage.setLayoutParams(params);
				smallValueImage.setLayoutParams(params);
			}
		}
	}

	/**
	 * 温度单位区域绘制
	 */
	public final void layoutTempUnit() {
		if (!tempUnitInited) {
			int height = tempUnitLayout.getMeasuredHeight();
			int width = tempUnitLayout.getMeasuredWidth();
			// The unit symbol keeps a 33:30 width to height ratio; width 66 gives height 60 when
			// that fits, otherwise the width becomes height * 33 / 30.
			double ratio1 = width * 30 / 33;
			double ratio2 = height * 33 / 30;
			tempUnitInited = true;
			if (ratio1 == 0 || ratio2 == 0) {
				return;
			}

			if (ratio1 <= height) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, (int) ratio1);
				tempUnitImage.setLayoutParams(params);
			} else {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						(int) ratio2, LayoutParams.MATCH_PARENT);
				tempUnitImage.setLayoutParams(params);
			}
		}
	}

	/**
	 * 处理风速比例尺拖动
	 */
	public final void dragWindScroll(float y) {
		tempPressImage.setVisibility(View.INVISIBLE);
		windPressImage.setVisibility(View.VISIBLE);
		tempSetLayout.setVisibility(View.INVISIBLE);
		windSetLayout.setVisibility(View.VISIBLE);
		if (irState.extended == 0) {
			// tempY is the finger's distance up from the bottom of the scale. With pressLayout top
			// 100, image top 20, height 400 and unit 100, y 220 gives 300 and level floor(3.0) + 1
			// = 4, raised to 6; y 420 gives 100 and level 2. Positions off the scale clamp to 0 or
			// the top pixel.
			int tempY = windPressImage.getHeight()
					- (int) Math.floor((y - pressLayout.getTop()
							- windPressImage.getTop()));
			if (tempY < 0) {
				tempY = 0;
				windLevel = 1;
			} else if (tempY < windPressImage.getHeight()) {
				windLevel = (int) Math.floor(tempY / windLevelUnit) + 1;
				if (windLevel >= 4) {
					windLevel = 6;
				}
			} else {
				tempY = windPressImage.getHeight() - 1;
				windLevel = 6;
			}
			pressScrollImage.scrollTo(0, tempY);
			// The value label layout scrolls by the same offset so it follows the slider.
			setValueLayout.scrollTo(0, tempY);

			showWindLevel(windLevel);
		} else {
			int tempY = windPressImage.getHeight()
					- (int) Math.floor((y - pressLayout.getTop()
							- windPressImage.getTop()));
			if (tempY < 0) {
				tempY = 0;
				windPercent = 0;
			} else if (tempY < windPressImage.getHeight()) {
				// With windPercentUnit 4, tempY 300 gives 75 percent; a finger below the scale
				// gives 0, which showWindLevel labels as automatic wind.
				windPercent = (int) Math.floor(tempY / windPercentUnit);
				if (windPercent >= 100) {
					windPercent = 100;
				}
			} else {
				tempY = windPressImage.getHeight() - 1;
				windPercent = 100;
			}
			pressScrollImage.scrollTo(0, tempY);
			setValueLayout.scrollTo(0, tempY);

			showWindLevel(windPercent);
		}
	}

	/**
	 * 处理定时比例尺拖动
	 */
	public final void dragTempHalf(float y) {
		tempPressImage.setVisibility(View.VISIBLE);
		windPressImage.setVisibility(View.INVISIBLE);
		windSetLayout.setVisibility(View.INVISIBLE);
		tempSetLayout.setVisibility(View.VISIBLE);

		int tempTimer;
		// Same finger-to-offset mapping, rounded. With halfTempUnit 8, tempY 100 gives round(12.5)
		// = 13 steps, shown as 6.5; past the top the offset is the full height and the value 48.
		int tempY = tempPressImage.getHeight()
				- Math.round((y - pressLayout.getTop() - tempPressImage.getTop()));
		if (tempY < 0) {
			tempY = 0;
			tempTimer = 0;
		} else if (tempY < tempPressImage.getHeight()) {
			tempTimer = (int) Math.round(tempY / halfTempUnit);
			if (tempTimer > 48) {
				tempTimer = 48;
			}
		} else {
			tempY = tempPressImage.getHeight();
			tempTimer = 48;
		}
		pressScrollImage.scrollTo(0, tempY);

		setValueLayout.scrollTo(0, tempY);

		tempSetValueText.setText(String.format("%.1f", tempTimer / 2.0));
		halfTempStep = tempTimer;
	}

	/**
	 * 按照温度滚动事件处理
	 */
	public final void scrollTempByTouch(float y) {
		tempPressImage.setVisibility(View.VISIBLE);
		windPressImage.setVisibility(View.INVISIBLE);
		windSetLayout.setVisibility(View.INVISIBLE);
		tempSetLayout.setVisibility(View.VISIBLE);

		// With tempUnit 30, tempY 95 gives round(3.17) = 3 and the label 20. Only tempValue and
		// the label change here; the frame is sent when onTempReleased calls applyTemperature.
		int tempY = tempPressImage.getHeight()
				- Math.round((y - pressLayout.getTop() - tempPressImage.getTop()));
		if (tempY < 0) {
			tempY = 0;
			tempValue = 0;
		} else if (tempY < tempPressImage.getHeight()) {
			tempValue = (int) Math.round(tempY / tempUnit);
			if (tempValue > 13) {
				tempValue = 13;
			}
		} else {
			tempY = tempPressImage.getHeight();
			tempValue = 13;
		}
		pressScrollImage.scrollTo(0, tempY);

		setValueLayout.scrollTo(0, tempY);

		tempSetValueText.setText(String.valueOf(tempValue + 17));
	}

	/**
	 * 按风速档位或百分比滚动
	 * 
	 * @param level
	 * @param scrollY
	 */
	public final void scrollToLevel(int level, int scrollY) {
		// Level remotes: levels 1..3 go to scrollY - 1, 6 to the top pixel, and 0 or less, 4, 5
		// and above 6 to the bottom. Percent remotes ignore scrollY and go to height * level /
		// 100, so 50 on a 400 px scale is 200.
		if (irState.extended == 0) {
			if (level <= 0) {
				pressScrollImage.scrollTo(0, 0);
			} else if (level < 4) {
				pressScrollImage.scrollTo(0, scrollY - 1);
			} else if (level == 6) {
				pressScrollImage.scrollTo(0, windPressImage.getHeight() - 1);
			} else {
				pressScrollImage.scrollTo(0, 0);
			}
		} else {
			pressScrollImage.scrollTo(0, windPressImage.getHeight() * level
					/ 100);
		}
	}

	public final void layoutAddButtons() {
		if (!addButtonInited) {
			int colorHeight = addLayout.getMeasuredHeight();
			int colorWidth = addLayout.getMeasuredWidth();
			addButtonInited = true;
			// The plus and minus buttons keep a 118:105 width to height ratio; width 118 gives
			// height 105 when that fits.
			double ratio1 = colorWidth * 105 / 118;
			double ratio2 = colorHeight * 118 / 105;
			if (ratio1 == 0 || ratio2 == 0) {
				return;
			}
			if (ratio1 <= colorHeight) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, (int) ratio1);
				addButton.setLayoutParams(params);
				minButton.setLayoutParams(params);
			} else {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						(int) ratio2, LayoutParams.MATCH_PARENT);
				addButton.setLayoutParams(params);
				minButton.setLayoutParams(params);
			}
		}
	}

	/**
	 * 设定值标签区域布局
	 */
	public final void layoutSetValue() {
		if (!setValueInited) {
			int height = setValueLayout.getMeasuredHeight();
			int width = setValueLayout.getMeasuredWidth();
			setValueInited = true;
			// Two labels are sized independently: the temperature and timer label at 146:159, so
			// width 146 and height 200 give 146 x 159, and the wind label at full width with a
			// height of width * 107 / 139, or height * 139 / 107 when that does not fit. A zero
			// result skips only that label.
			double ratio1 = width * 159 / 146;
			double ratio2 = height * 146 / 159;
			if (ratio1 != 0 && ratio2 != 0) {
				if (ratio1 <= height) {
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							width, (int) ratio1);
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					tempSetLayout.setLayoutParams(params);
					LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
							width, (int) ratio1);
					tempSetValueText.setLayoutParams(textParams);
					Log.i("width", width + "width");
					Log.i("t_hight1", ratio1 + "t_hight1");

				} else {
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							(int) ratio2, height);
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					tempSetLayout.setLayoutParams(params);
					LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
							(int) ratio2, height);
					tempSetValueText.setLayoutParams(textParams);
					Log.i("t_width1", width + "t_width1");
					Log.i("height", height + "height");

				}
			}
			double ratio3 = width * 107 / 139;
			double ratio4 = height * 139 / 107;
			if (ratio3 != 0 && ratio4 != 0) {
				if (ratio3 <= height) {
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, (int) ratio3);
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					windSetLayout.setLayoutParams(params);
				} else {
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, (int) ratio4);
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					windSetLayout.setLayoutParams(params);
				}
			}
		}
	}

	/**
	 * 处理滚动区域样式
	 */
	public final void layoutScrollArea() {
		if (!rightPressInited) {
			int height = pressLayout.getMeasuredHeight();
			int width = pressLayout.getMeasuredWidth();
			rightPressInited = true;
			// The scale keeps a 29:400 width to height ratio. For 29 x 500, ratio1 = 400 fits: the
			// scales are 400 high, tempUnit about 30.8, windLevelUnit 100 and halfTempUnit about
			// 8.3. The other branch takes the units from the full height with int division, so 300
			// / 13 gives 23.
			double ratio1 = width * 400 / 29;
			double ratio2 = height * 29 / 400;
			// onCreate calls this before measurement; zero sizes return with the flag set, so the
			// units keep their previous values until the focus-change rerun.
			if (ratio1 == 0 || ratio2 == 0) {
				return;
			}

			if (ratio1 <= height) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, (int) ratio1);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				tempPressImage.setLayoutParams(params);
				windPressImage.setLayoutParams(params);
				pressScrollImage.setLayoutParams(params);
				tempUnit = ratio1 / 13;
				if (irState.extended == 0) {
					windLevelUnit = ratio1 / 4;
				} else {
					windPercentUnit = ratio1 / 100;
				}
				halfTempUnit = ratio1 / 48;
			} else {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						(int) ratio2, LayoutParams.MATCH_PARENT);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				tempPressImage.setLayoutParams(params);
				windPressImage.setLayoutParams(params);
				pressScrollImage.setLayoutParams(params);
				tempUnit = height / 13;
				if (irState.extended == 0) {
					windLevelUnit = height / 4;
				} else {
					windPercentUnit = height / 100;
				}
				halfTempUnit = height / 48;
			}
		}
	}

	/**
	 * 设置温度（限制在17~30）
	 * 
	 * @param temperature
	 */
	public final void setTempFromDouble(double temperature) {
		// Rounds half up and clamps: 25.5 gives 26, 35 gives 30 and 10 gives 17. Only headerCode
		// changes; nothing is sent.
		int tempData = (int) Math.round(temperature);
		if (tempData < 17)
			tempData = 17;
		if (tempData > 30)
			tempData = 30;
		irState.headerCode = tempData;
	}

	/**
	 * 开始风向提示动画，仅在开机时显示
	 */
	public final void startTipAnimation() {
		// Plays only while powered on, and only if the animation was loaded.
		if (irState.mode == 1) {
			if (tipAnimation != null) {
				windSelectMenuImage.startAnimation(tipAnimation);
			}
		}
	}

	/**
	 * 停止风向提示动画
	 */
	public final void stopTipAnimation() {
		// Clears only an animation that has started, and does nothing before the animation or the
		// image exists.
		if (tipAnimation != null && windSelectMenuImage != null) {
			if (tipAnimation.hasStarted()) {
				windSelectMenuImage.clearAnimation();
			}
		}
	}

	/**
	 * 风速图片显示
	 * 
	 * @param level
	 *            1：低风 2：中风 3：高风 4：更高风 5：静音风 6、7：自动风
	 */
	private void setWindLevelImage(int level) {

		// Levels 1..7 have drawables, with 6 and 7 sharing the automatic one; any other value
		// leaves the previous image in place.
		windValueFrame.setVisibility(View.VISIBLE);
		windValueFrame2.setVisibility(View.GONE);

		switch (level) {
		case 1:
			// 风速：低
			windValueImage.setImageResource(R.drawable.cn_windspeed_low);
			break;
		case 2:
			// 风速：中
			windValueImage.setImageResource(R.drawable.cn_windspeed_mid);
			break;
		case 3:
			// 风速：高
			windValueImage.setImageResource(R.drawable.cn_windspeed_high);
			break;
		case 4:
			// 风速：更高
			windValueImage.setImageResource(R.drawable.cn_windspeed_hard);
			break;
		case 5:// 静音风
			windValueImage.setImageResource(R.drawable.cn_windspeed_mute);
			break;
		case 6:
			// 风速：自动
			windValueImage.setImageResource(R.drawable.cn_windspeed_auto);
			break;
		case 7:
			windValueImage.setImageResource(R.drawable.cn_windspeed_auto);
			break;
		default:
			break;
		}
	}

	/**
	 * 显示百分比风速文本
	 * 
	 * @param percent
	 */
	private void setWindPercentText(int percent) {
		// Values 1..100 appear as a percentage; anything else, such as 0 or 101, as automatic
		// wind.
		windValueFrame.setVisibility(View.GONE);
		windValueFrame2.setVisibility(View.VISIBLE);
		if (percent > 0 && percent <= 100) {
			fanSpeedText.setText(String.format("%d%%", percent));
		} else {
			// 自动风
			fanSpeedText.setText("自动风");
		}
	}

	/** 开机并发送指令 */
	static void powerOn(IRCtrlMainActivity activity) {
		// These package-level static wrappers let the separate listener classes reach the private
		// power methods and the voice fields.
		activity.resetState(true);
	}

	/** 关机并发送关机指令 */
	static void powerOff(IRCtrlMainActivity activity) {
		activity.resetToDefaults(true);
	}

	/** 语音计时器已取消，清除引用 */
	static void clearListenTimer(IRCtrlMainActivity activity) {
		activity.listenTimer = null;
	}

	/** 语音计时归零 */
	static void resetVoiceState() {
		listenTicks = 0;
	}

	/**
	 * 关闭窗体
	 */
	public final void closeScreen() {
		this.finish();
	}

	/**
	 * 定时设置（以半小时为步进）
	 */
	public final void applyHalfDegree() {
		// Stores the timer as irState.time with the current time as timeStamp in yyyy-MM-dd
		// HH:mm:ss, then sends. A zero timer while off goes through resetToDefaults(false)
		// instead, which clears the timer and sends the fixed off frame without leaving timer
		// mode.
		if (irState == null)
			return;
		System.out.println(halfTempStep);
		// time counts twice the half-hour steps. Step 3 (1.5 h) is stored as 6.
		irState.time = halfTempStep * 2;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		irState.timeStamp = format.format(new Date());
		if (halfTempStep == 0 && irState.mode == 0) {
			// 关机状态下定时为0时清除定时状态
			resetToDefaults(false);
		} else {
			// 更新封包
			byte[] ir = irState.buildFrame();
			sendIrData(irState.carrierFrequency, ir);
		}
		// A full 48-step timer re-applies the slider position from the remembered offsets.
		if (halfTempStep == 48) {
			applyScrollPosition(true);
		}
		// 刷新界面
		refreshUi();
	}

	/**
	 * 风速变化
	 */
	public final void applyWindChange() {
		if (irState == null)
			return;

		// The frame is sent only while powered on or while the remaining count is not 0; the
		// display update below runs either way.
		if (irState.mode == 1 || irState.remainingTime != 0) {
			boolean changed = false;
			if (irState.extended == 0) {
				changed = irState.protocol != windLevel;
				irState.protocol = windLevel;
			} else {
				changed = irState.dataByte != windPercent;
				// Percent to level: 1..40 is level 1, 41..60 level 2 and 61..100 level 3, so 45
				// gives 2. Anything else is automatic wind, stored as dataByte 0 with level 6.
				if (windPercent > 0 && windPercent <= 100) {
					irState.dataByte = windPercent;
					if (irState.dataByte > 0 && irState.dataByte <= 40) {
						// 低风
						irState.protocol = 1;
					} else if (irState.dataByte > 40 && irState.dataByte <= 60) {
						// 中风
						irState.protocol = 2;
					} else if (irState.dataByte > 60 && irState.dataByte <= 100) {
						// 高风
						irState.protocol = 3;
					}
				} else {
					// 自动风
					irState.dataByte = 0;
					irState.protocol = 6;
				}
			}
			irState.frameG = 0;// 强劲
			irState.repeat = 0;
			// frameL is cleared only when the wind value changed; frameG and repeat are cleared on
			// every send.
			if (changed) {
				irState.frameL = 0;
			}
			byte[] ir = irState.buildFrame();
			sendIrData(irState.carrierFrequency, ir);
			refreshStatusIcons();
		}

		if (irState.extended == 0) {
			setWindLevelImage(windLevel);
		} else {

			setWindPercentText(windPercent);
			// Reaching 100 percent puts the slider into wind mode at the top.
			if (windPercent == 100) {
				scrollMode = 1;
				switchMode(5, true);
			}
		}
	}

	/**
	 * 温度变化
	 */
	public final void applyTemperature() {
		if (irState == null)
			return;

		// headerCode is updated even while off, so the next frame carries the chosen temperature.
		irState.headerCode = tempValue + 17;
		if (irState.mode == 1 || irState.remainingTime != 0) {
			irState.frameV = 0;
			irState.frameL = 0;
			byte[] ir = irState.buildFrame();
			sendIrData(irState.carrierFrequency, ir);
		}
		// 刷新界面
		refreshUi();
		refreshStatusIcons();
	}

	/**
	 * 电源开关：开机时关机，关机时开机
	 */
	public final void resetAndSend() {
		if (irState == null)
			return;

		// Toggles power: mode 1 takes the off path, any other mode the on path.
		if (irState.mode == 1) {
			resetToDefaults(true);
		} else {
			resetState(true);
		}
	}

	/**
	 * 切换ECO功能
	 */
	public final void toggleEco() {
		// ECO is offered only for the remote at list index 2, and Java precedence reads the check
		// as on-and-cool or off. Enabling forces power on, cool, automatic wind (dataByte 0, level
		// 6) and 26 degrees; buildKeyFrame with index 0 carries the new frameE either way.
		if (ApplicationEx.getSelectedIndex() == 2) {
			if (irState.mode == 1 && irState.encoding == 2 || irState.mode == 0) {
				if (irState.frameE == 1) {
					irState.frameE = 0;
				} else {
					// 开启ECO：开机制冷，自动风，26℃
					irState.encoding = 2;
					irState.frameE = 1;
					irState.dataByte = 0;
					irState.protocol = 6;
					irState.headerCode = 26;
					irState.frameL = 0;
					irState.frameG = 0;
					irState.frameV = 0;
					irState.mode = 1;
					irState.repeat = 0;
				}
				byte[] ir = irState.buildKeyFrame(0, irState.frameE);
				sendIrData(irState.carrierFrequency, ir);
				refreshUi();
			} else {
				ToastUtil.showToast(this, "ECO功能只在开机制冷模式或关机状态有效.");
			}
		} else {
			ToastUtil.showToast(this, "此遥控类型不支持 ECO 功能.");
		}
	}

	/**
	 * 切换强劲功能
	 */
	public final void toggleForce() {
		// Refused while off or in auto (1), dry (3) or fan (5). Turning it on clears ECO, frameV,
		// frameL and repeat; buildKeyFrame with index 2 carries the new frameG.
		if (irState.mode != 0 && irState.encoding != 5 && irState.encoding != 3
				&& irState.encoding != 1) {
			if (irState.frameG == 1) {
				irState.frameG = 0;
			} else {
				System.out.println("remoteData.funQiangJin:" + irState.frameG);
				irState.frameG = 1;
				irState.frameE = 0;
				irState.frameV = 0;
				irState.frameL = 0;
				irState.repeat = 0;
			}
			byte[] ir = irState.buildKeyFrame(2, irState.frameG);
			sendIrData(irState.carrierFrequency, ir);
			refreshUi();
		} else {
			ToastUtil.showToast(this, "强劲模式在当前状态下不可使用.");
		}
	}

	/**
	 * 切换S功能并发送对应按键
	 */
	public final void toggleFrameS() {
		// No power or mode check; each call flips frameS and sends buildKeyFrame with index 6.
		if (irState.frameS == 1) {
			irState.frameS = 0;
		} else {
			irState.frameS = 1;
		}
		byte[] ir = irState.buildKeyFrame(6, irState.frameS);
		sendIrData(irState.carrierFrequency, ir);
		refreshUi();
	}

	/**
	 * 切换为自动模式
	 */
	public final void setAutoMode() {
		// Fields are reset only when arriving from another mode, so pressing the current mode
		// again keeps them. dataByte 101 lies outside 1..100, so percent remotes display automatic
		// wind.
		if (irState == null)
			return;
		// 切换到其他模式时恢复缺省风速并关闭附加功能
		if (this.irState.encoding != 1) {
			irState.protocol = 6;// 自动风
			irState.dataByte = 101;
			irState.frameE = 0;
			irState.frameV = 0;
			irState.frameL = 0;
			irState.frameG = 0;// 强劲
			irState.frameT = 0;
			irState.repeat = 0;
		}
		irState.encoding = 1;
		// 开机状态下开启电辅热
		if (irState.mode == 1) {
			// frameQ is set on every call made while powered on, not just on arrival.
			irState.frameQ = 1;
		}

		if (irState.mode == 1 || irState.remainingTime != 0) {
			byte[] ir = irState.buildFrame();

			sendIrData(irState.carrierFrequency, ir);
		}
		// 切换至温度模式
		scrollMode = 0;
		switchMode(1, true);
		// 刷新界面
		refreshUi();
	}

	/**
	 * 切换为制冷模式
	 */
	public final void setCoolMode() {
		if (irState == null)
			return;
		// Cool, like heat and fan, resets dataByte to 0 for automatic wind, while auto and dry use
		// 101; both display as automatic. Cool also clears frameQ.
		if (irState.encoding != 2) {
			irState.protocol = 6;
			irState.dataByte = 0;
			irState.frameE = 0;
			irState.frameV = 0;
			irState.frameL = 0;
			irState.frameG = 0;
			irState.frameQ = 0;
			irState.repeat = 0;
		}

		irState.encoding = 2;

		if (irState.mode == 1 || irState.remainingTime != 0) {
			byte[] ir = irState.buildFrame();
			sendIrData(irState.carrierFrequency, ir);
		}
		// 切换至温度模式
		scrollMode = 0;
		switchMode(2, true);
		// 刷新界面
		refreshUi();
	}

	/**
	 * 切换为除湿模式
	 */
	public final void setDryMode() {
		if (irState == null)
			return;
		if (irState.encoding != 3) {
			irState.protocol = 6;
			irState.dataByte = 101;
			irState.frameE = 0;
			irState.frameV = 0;
			irState.frameL = 0;
			irState.frameG = 0;
			irState.repeat = 0;
			irState.frameQ = 0;
		}
		irState.encoding = 3;

		if (irState.mode == 1 || irState.remainingTime != 0) {
			byte[] ir = irState.buildFrame();
			sendIrData(irState.carrierFrequency, ir);
		}
		// 切换至温度模式
		scrollMode = 0;
		switchMode(3, true);
		// 刷新界面
		refreshUi();
	}

	/**
	 * 切换为加热模式
	 */
	public final void setHeatMode() {
		if (irState == null)
			return;
		// Heat does not clear frameQ on arrival and sets it to 1 while powered on; it clears
		// frameT as auto and fan do.
		if (irState.encoding != 4) {
			irState.protocol = 6;
			irState.dataByte = 0;
			irState.frameE = 0;
			irState.frameV = 0;
			irState.frameL = 0;
			irState.frameG = 0;
			irState.frameT = 0;
			irState.repeat = 0;
		}
		irState.encoding = 4;

		// 开机状态下开启电辅热
		if (irState.mode == 1) {
			irState.frameQ = 1;
		}
		if (irState.mode == 1 || irState.remainingTime != 0) {
			byte[] ir = irState.buildFrame();
			sendIrData(irState.carrierFrequency, ir);
		}
		// 切换至温度模式
		scrollMode = 0;
		switchMode(4, true);
		// 刷新界面
		refreshUi();
	}

	/**
	 * 切换为送风模式
	 */
	public final void setFanMode() {
		if (irState == null)
			return;
		if (irState.encoding != 5) {
			irState.protocol = 6;
			irState.dataByte = 0;
			irState.frameE = 0;
			irState.frameV = 0;
			irState.frameL = 0;
			irState.frameG = 0;
			irState.frameQ = 0;// 关闭电辅热
			irState.frameT = 0;
			irState.repeat = 0;
		}
		irState.encoding = 5;

		if (irState.mode == 1 || irState.remainingTime != 0) {
			byte[] ir = irState.buildFrame();
			sendIrData(irState.carrierFrequency, ir);
		}

		// scrollMode is set to 0 first so switchMode(5) can move it to the wind slider; from timer
		// mode switchMode alone would keep mode 2.
		scrollMode = 0;
		// 切换到风速模式
		switchMode(5, true);
		// 刷新界面
		refreshUi();
	}

	public final void onTempDrag(float y) {
		dragTempHalf(y);
	}

	public final void onWindDrag(float y) {
		dragWindScroll(y);
	}

	// 手指离开温度显示区域事件处理程序
	public final void onTempReleased() {
		// Hides the floating label and sends the temperature chosen by scrollTempByTouch.
		tempSetLayout.setVisibility(View.INVISIBLE);
		applyTemperature();
	}

	// 手指离开风速显示区域事件处理
	public final void onWindReleased() {
		windSetLayout.setVisibility(View.INVISIBLE);
		applyWindChange();
	}

	// 定时模式下滑动处理
	public final void onSetValueDrag(float y) {
		// In timer mode each drag event applies and sends the timer at once, unlike the
		// temperature and wind sliders, which send on release.
		dragTempHalf(y);
		tempSetLayout.setVisibility(View.INVISIBLE);
		windSetLayout.setVisibility(View.INVISIBLE);

		String value = String.valueOf(0 + halfTempStep);
		int tempSetValue = scrollMode;
		applyHalfDegree();
	}

	// 触摸比例尺区域事件处理程序
	public final void onTempTouch(float y) {
		scrollTempByTouch(y);
	}

	@Override
	public boolean onDown(MotionEvent arg0) {

		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// Horizontal flings beyond 120 px either way are detected but do nothing; returning true
		// marks the fling as handled.
		Log.i("Fling", "Fling Happened!");

		// 左右滑动均不处理
		if (e1.getX() - e2.getX() > 120) {
		} else if (e1.getX() - e2.getX() < -120) {
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		Log.i("Fling", "Activity onTouchEvent!");

		// Touches no child view consumed reach here and go to the gesture detector, whose return
		// value becomes this method's.
		return this.gestureDetector.onTouchEvent(event);

	}

	/**
	 * Refused while off. Variant 0 gets the prebuilt single-choice dialog; other variants get a
	 * new multi-choice dialog whose boxes are checked when frameI is 1 and when frameJ is 3.
	 */
	public final void showWindDirectionDialog() {
		if (irState.mode == 0) {
			ToastUtil.showToast(this, "关机状态无法设置摆风功能.");
		} else {
			if (irState.variant == 0) {
				windDirectionDialog.show();
			} else {
				String windDirectionItems[] = { "上下摆风", "左右摆风" };
				DialogInterface.OnMultiChoiceClickListener multiListener = windDirectionMultiListener;
				int windDirectionSelection1 = windDirectionSelection;
				boolean[] checks = { this.irState.frameI == 1,// 上下摆风
						this.irState.frameJ == 3 ? true : false// 左右摆风
				};
				windDirectionMultiDialog = new AlertDialog.Builder(this)
						.setTitle("风向选择")
						.setCancelable(false)
						// 可多选
						.setMultiChoiceItems(windDirectionItems, checks,
								multiListener)
						.setPositiveButton(getString(R.string.close),
								new WindDirectionMultiCloseListener(
										IRCtrlMainActivity.this))// 绑定关闭按钮
						.create();
				windDirectionMultiDialog.show();
			}
		}
	}

	public final void showMoreFunctionDialog() {
		if (this.irState.variant == 0) {
			moreFuncDialog.show();
		} else {
			String items[] = new String[] { "净化", "睿风", "电辅热", "干燥", "省电" };
			DialogInterface.OnMultiChoiceClickListener multiListener = moreFuncMultiListener;
			int moreFuncSelection1 = moreFuncSelection;
			// Boxes follow irState in item order: frameF, frameL, frameQ, frameT and repeat, each
			// checked when equal to 1.
			boolean[] checks = { this.irState.frameF == 1,// 净化
					this.irState.frameL == 1,// 睿风
					this.irState.frameQ == 1,// 电辅热
					this.irState.frameT == 1,// 干燥
					this.irState.repeat == 1,// 省电
			};
			moreFuncMultiDialog = new AlertDialog.Builder(this)
					.setTitle("更多辅助功能")
					.setCancelable(false)
					// 可多选
					.setMultiChoiceItems(items, checks, multiListener)
					.setPositiveButton(getString(R.string.close),
							new MoreFuncMultiCloseListener(
									IRCtrlMainActivity.this))// 绑定关闭按钮
					.create();
			moreFuncMultiDialog.show();
		}
	}

	/**
	 * 开始语音识别前，按设置先显示提示页面
	 */
	public final void checkLoginThenListen() {
		// Unless ApplicationEx reports the prompt as switched off, a prompt activity is started
		// with ActivityIndex 1 and request code 0; otherwise listening starts at once.
		if (!ApplicationEx.getInstance().isCloseVoiceRecoPrompt()) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("ActivityIndex", 1);
			intent.putExtras(bundle);
			intent.setClass(this, SpeechRecognitionIndicatorActivity.class);
			startActivityForResult(intent, 0);
		} else {
			startListening();
		}
	}

	/** The menu opens the recognition settings, which the next opening of this screen applies. */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, Menu.FIRST, 0, R.string.text_isr_category);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		startActivity(new Intent(this, IsrPreferenceActivity.class));
		return true;
	}

	/**
	 * 每秒更新对话框图标动画，超时后停止识别
	 */
	public final void onVoiceTick() {
		// Without a dialog the session ends: counter reset, timer cancelled, recognizer stopped.
		// With a dialog each call counts a tick and alternates the icon; the 12th tick dismisses
		// the dialog and stops listening, which at one call per second is 12 s.
		if (voiceDialog == null) {
			listenTicks = 0;
			if (listenTimer != null) {
				listenTimer.cancel();
				listenTimer = null;
			}
			recognizer.stopListening();
			return;
		}
		listenTicks++;
		if (listenTicks >= 12) {
			listenTicks = 0;
			voiceDialog.dismiss();
			voiceDialog = null;
			if (listenTimer != null) {
				listenTimer.cancel();
				listenTimer = null;
			}
			recognizer.stopListening();
			return;
		}
		ImageView iv3 = (ImageView) voiceDialog.findViewById(R.id.iv3);

		if (voiceToggle) {
			iv3.setImageResource(R.drawable.voice_2);
			voiceToggle = false;
		} else {
			iv3.setImageResource(R.drawable.voice_1);
			voiceToggle = true;
		}
		iv3.refreshDrawableState();
	}

	/**
	 * 显示语音识别框并开始识别
	 */
	public final void startListening() {
		// The null check keeps a second dialog and session from starting while one is open. The
		// dialog shows before listening starts, and the tick timer fires first after 1 s, then
		// every 1 s; a new Timer is made each time because a cancelled one cannot be reused.
		if (voiceDialog == null) {
			SpeechDialogBuilder builder = new SpeechDialogBuilder(this);
			builder.setTitle("Custom title").setMessage("Custom body")
					.setNegativeButton("Cancel", new VoiceCancelListener(this))
					.setPositiveButton("Confirm", new VoiceConfirmListener(this));
			voiceDialog = builder.create();
			voiceDialog.show();
			// 开始语音识别
			recognizer.startListening(recognizerListener, "ac",
					"plain_result=1,asr_sch=1,vad_bos=10000,vad_eos=1000",
					null);
			listenTimer = new Timer();
			listenTask = new VoiceTimerTask(this);
			listenTimer.schedule(listenTask, 1000, 1000);
		}
	}

}
