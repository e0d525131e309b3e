/*
 * Shows a settings menu whose header buttons and rows all go through one click listener to
 * sub-screens, dialogs or actions. Two slip switches mirror the booleans "silentMode" and
 * "LocalVoice" in the package-named private preferences; onCreate reads them and onChanged writes
 * them back. Several rows read the "FamilyMode" preference, which defaults to true, and either
 * open their screen or show a message dialog instead. The weather row finds a city code in one of
 * three ways: from the stored "CityCode", from the application's city name matched against bundled
 * province and city XML assets, or by starting a location client whose listener is given this
 * activity. Once it has a code, it saves it and opens the weather screen.
 */
package com.js.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.js.ac_orient.R;
import com.js.http.XmlParser;
import com.js.view.OnSlipChangeListener;
import com.js.view.SlipButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity handles the title's long click and the slip-switch changes itself; the rows and
 * header buttons use the clickListener field instead.
 */
public class MoreSettingsActivity extends Activity implements
		View.OnLongClickListener, OnSlipChangeListener {
	RelativeLayout headLayout = null;
	Button leftButton = null;
	Button rightButton = null;
	TextView titleView = null;
	RelativeLayout editEquipmentLayout = null;// 编辑设备
	RelativeLayout modifyPasswordLayout = null;// 修改密码
	RelativeLayout deviceVoiceLayout = null;// 设备语音提示
	RelativeLayout localVoiceLayout = null;// 本地语音提示
	RelativeLayout weatherLayout = null;// 天气预报
	RelativeLayout initLayout = null;// 系统初始化
	RelativeLayout setTimeLayout = null;// 设置设备时间
	RelativeLayout videoLayout = null;// 视频监控

	/**
	 * This class only dismisses this dialog, in restartApp, and never creates it, so it must be
	 * non-null before restartApp runs.
	 */
	public ProgressDialog progressDialog;

	// 注销确认对话框
	private Dialog dialog = null;

	/**
	 * The handler keeps a reference to this activity; its message handling lives in
	 * MoreSettingsHandler.
	 */
	Handler handler = new MoreSettingsHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, otherwise the framework
		// rejects the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.more_settings);
		headLayout = (RelativeLayout) this.findViewById(R.id.rlHead);
		leftButton = (Button) this.findViewById(R.id.LeftButton);

		rightButton = (Button) this.findViewById(R.id.RightButton);
		titleView = (TextView) this.findViewById(R.id.Title);

		headLayout.setBackgroundResource(R.drawable.navsetup);
		leftButton.setBackgroundResource(R.drawable.setup_return_button_background);
		rightButton.setBackgroundResource(R.drawable.setup_ok_button_background);
		leftButton.setText(getString(R.string.device_control));
		rightButton.setText(getString(R.string.unregister));
		titleView.setText(getString(R.string.more_settings));

		editEquipmentLayout = (RelativeLayout) this
				.findViewById(R.id.rlEditingEquipment);
		modifyPasswordLayout = (RelativeLayout) this
				.findViewById(R.id.rlModifyPassword);
		deviceVoiceLayout = (RelativeLayout) this
				.findViewById(R.id.rlDeviceVoicePrompting);
		localVoiceLayout = (RelativeLayout) this
				.findViewById(R.id.rlLocalVoicePrompting);
		weatherLayout = (RelativeLayout) this
				.findViewById(R.id.rlWeatherForecast);
		initLayout = (RelativeLayout) this
				.findViewById(R.id.rlSystemInitialization);
		setTimeLayout = (RelativeLayout) this
				.findViewById(R.id.rlSetEquipmentTime);
		videoLayout = (RelativeLayout) this.findViewById(R.id.rlVideo);

		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		editEquipmentLayout.setOnClickListener(clickListener);
		modifyPasswordLayout.setOnClickListener(clickListener);
		deviceVoiceLayout.setOnClickListener(clickListener);
		localVoiceLayout.setOnClickListener(clickListener);
		weatherLayout.setOnClickListener(clickListener);
		initLayout.setOnClickListener(clickListener);
		setTimeLayout.setOnClickListener(clickListener);
		videoLayout.setOnClickListener(clickListener);
		titleView.setOnLongClickListener(this);

		// The video row is hidden, and its branch in clickListener is empty, so it has no effect
		// either way.
		videoLayout.setVisibility(View.GONE);

		SlipButton deviceVoiceSlipButton = (SlipButton) findViewById(R.id.sbnDeviceVoice);
		deviceVoiceSlipButton.setOnChangeListener(this);
		// Every preference in this screen is stored in one private file named after the package,
		// so other screens using that name see the same values.
		SharedPreferences sysPreferences = getSharedPreferences(
				this.getPackageName(), Activity.MODE_PRIVATE);
		// 获取设备语音提示的静音模式
		boolean silentMode = sysPreferences.getBoolean("silentMode", true);
		// When the key has never been written, the default true turns the switch on.
		deviceVoiceSlipButton.setChecked(silentMode);

		SlipButton localVoiceSlipButton = (SlipButton) findViewById(R.id.sbnLocalVoice);
		localVoiceSlipButton.setOnChangeListener(this);
		boolean localVoice = sysPreferences.getBoolean("LocalVoice", true);
		localVoiceSlipButton.setChecked(localVoice); 
	}

	// 语音提示开关状态改变，保存到preferences
	@Override
	public final void onChanged(boolean enabled, SlipButton v) {
		// The switches are looked up again on each change, and the sender is identified by
		// reference; a switch that matches neither branch is ignored.
		SlipButton deviceVoiceSlipButton = (SlipButton) findViewById(R.id.sbnDeviceVoice);
		SlipButton localVoiceSlipButton = (SlipButton) findViewById(R.id.sbnLocalVoice);
		if ((SlipButton) v == deviceVoiceSlipButton) {
			SharedPreferences settings = getSharedPreferences(this
					.getPackageName(), Activity.MODE_PRIVATE);
			SharedPreferences.Editor sharedata = settings.edit();
			sharedata.putBoolean("silentMode", enabled);
			sharedata.commit();
		} else if ((SlipButton) v == localVoiceSlipButton) {
			boolean LocalVoice = enabled ? true : false;

			SharedPreferences sysPreferences = getSharedPreferences(this
					.getPackageName(), Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = sysPreferences.edit();
			editor.putBoolean("LocalVoice", LocalVoice);
			editor.commit();
		}
	}

	/**
	 * Dispatches on the identity of the clicked view; only views registered in onCreate reach this
	 * listener.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v == leftButton) {
				exitActivity();
			}  else if (v == rightButton) {
				showConfirmDialog();
			} else if (v == editEquipmentLayout) {
				editDevice();
			} else if (v == modifyPasswordLayout) {
				openModifyPassword();
			} else if (v == setTimeLayout) {
				openSetEquipmentTime();
			} else if (v == weatherLayout) {
				openWeatherForecast();
			} else if (v == initLayout) {
				showInitDialog();
			} else if (v == videoLayout) {

			}
		}
	};

	@Override
	public boolean onLongClick(View v) {
		// Returning false leaves the long click unconsumed by this handler.
		if (v == titleView) {
			Intent intent = new Intent();
			intent.setClass(MoreSettingsActivity.this,
					DeviceStatusActivity.class);
			MoreSettingsActivity.this.startActivity(intent);
		}
		return false;
	}

	@Override
	public void onDestroy() {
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
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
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
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Starts the given activity with a bare intent that carries no extras.
	 */
	private static void launchActivity(Activity activity, Class<?> clazz) {
		Intent intent = new Intent();
		intent.setClass(activity, clazz);
		activity.startActivity(intent);
	}

	// 编辑设备
	public final void editDevice() {
		Intent intent = new Intent();
		intent.setClass(MoreSettingsActivity.this, EditDeviceActivity.class);
		Bundle bundle = new Bundle();
		// Passes this screen's trimmed title text as the "LeftButtonTitle" extra; request code 0
		// is also used by saveCityCode.
		bundle.putSerializable("LeftButtonTitle", titleView.getText().toString()
				.trim());
		intent.putExtras(bundle);
		this.startActivityForResult(intent, 0);
	}

	// 修改密码
	public final void openModifyPassword() {
		// 检测为家庭模式，则提示不用改密码
		SharedPreferences settings = getSharedPreferences(this.getPackageName(),
				Activity.MODE_PRIVATE);
		// Because the default is true, the password screen stays blocked until "FamilyMode" has
		// been stored as false.
		boolean bHomeMode = settings.getBoolean("FamilyMode", true);
		if (bHomeMode) {
			ApplicationEx.getInstance().showMessageDialog(
					MoreSettingsActivity.this,
					getString(R.string.prompt),
					getString(R.string.this_function_family_mode_does_not_use),
					false, LoginActivity.class);
		} else {
			Intent intent = new Intent();
			intent.setClass(MoreSettingsActivity.this,
					ModifyUsernamePasswordActivity.class);
			MoreSettingsActivity.this.startActivity(intent);
		}
	}

	// 调用天气预报活动
	public final void openWeatherForecast() {
		SharedPreferences preferences = getSharedPreferences(this
				.getPackageName(), Activity.MODE_PRIVATE);
		// 检测为家庭模式，则提示不能看天气预报
		SharedPreferences settings = getSharedPreferences(this.getPackageName(),
				Activity.MODE_PRIVATE);
		boolean bHomeMode = settings.getBoolean("FamilyMode", true);
		if (bHomeMode) {
			ApplicationEx.getInstance().showMessageDialog(
					MoreSettingsActivity.this,
					getString(R.string.prompt),
					getString(R.string.this_function_family_mode_does_not_use),
					false, LoginActivity.class);
		} else {
			// A non-empty stored code is reused as it is; only an empty one leads to the name
			// lookup or to locating.
			String strGetWeather = preferences.getString("CityCode", "");
			if (!"".equals(strGetWeather)) {
				saveCityCode(strGetWeather);
			} else {
				String strCityName = ApplicationEx.getInstance().getCityName();
				// 已经定位到城市名称
				if ((strCityName != null) && (strCityName.length() > 0)) {
					// getCityCode returns "" when no asset entry matches, and saveCityCode then
					// stores "" and still opens the weather screen.
					saveCityCode(getCityCode(strCityName));
				} else { 
					// 正在定位，请稍候
					String strLocation = getString(R.string.in_process_of_positioning);
					// The user cannot cancel this dialog; it is kept in locatingDialog so that
					// code holding this activity can dismiss it once a location arrives.
					ProgressDialog locateProgressDialog = new ProgressDialog(
							MoreSettingsActivity.this);
					locateProgressDialog.setIndeterminate(false);
					locateProgressDialog.setMessage(strLocation);
					locateProgressDialog.setCancelable(false);
					locatingDialog = locateProgressDialog;

					// Each call builds a new client. The listener is registered before start() so
					// that the first result has somewhere to go.
					locationClient = new LocationClient(this);
					// 设置定位条件
					LocationClientOption option = new LocationClientOption();
					option.setPoiExtraInfo(true);// 是否需要POI的电话和地址等详细信息
					option.setAddrType("all");// 返回的定位结果包含地址信息
					locationClient.setLocOption(option);
					// 注册位置监听器
					locationClient.registerLocationListener(locationListener); // 注册监听函数
					locationClient.start();

					locatingDialog.show();
				}
			}
		}
	}

	/**
	 * 关闭等待框并重新启动应用
	 */
	public final void restartApp() {
		// The launch intent of this app's own package, with FLAG_ACTIVITY_CLEAR_TOP, brings that
		// entry activity back to the top and clears the activities above it when it is already in
		// the task.
		progressDialog.dismiss(); // 关闭滚动提示对话框
		Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(
				getPackageName());
		mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mStartActivity);
	}

	// 系统初始化
	public final void showInitDialog() {
		// Confirm hands over to SystemInitConfirmListener; cancel runs an empty listener, and the
		// dialog closes on either button.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(
				getString(R.string.prompt)).setMessage(
				getString(R.string.system_initialization_prompt))
				.setPositiveButton(getString(R.string.confirm),confirmListener).setNegativeButton(getString(R.string.cancel),
				cancelListener).create();
		alertDialogBuilder.show();
	}

	// 系统初始化确认
	public DialogInterface.OnClickListener confirmListener = new SystemInitConfirmListener(this);

	/**
	 * The listener is empty because the dialog dismisses itself on a button press; there is
	 * nothing to undo.
	 */
	public DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
		}
	};

	// 设置设备时间
	public final void openSetEquipmentTime() {
		// 检测为家庭模式，则可以设置设备时间
		SharedPreferences settings = getSharedPreferences(this.getPackageName(),
				Activity.MODE_PRIVATE);
		// The check is the reverse of the password and weather rows: setting the device time is
		// allowed only in family mode.
		boolean bHomeMode = settings.getBoolean("FamilyMode", true);
		if (bHomeMode) {
			launchActivity(this, SetEquipmentTimeActivity.class);
		} else {
			ApplicationEx.getInstance().showMessageDialog(
					MoreSettingsActivity.this,
					getString(R.string.prompt),
					getString(R.string.this_function_family_mode_only_use_family_mode),
					false, LoginActivity.class);
		}
	}

	public final void exitActivity() {
		this.finish();
	}

	public final void showConfirmDialog() {
		String title = getString(R.string.prompt);
		String message = getString(R.string.prompt10);
		String yesText = getString(R.string.yes);
		String noText = getString(R.string.no);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// "Yes" runs UnregisterConfirmListener with this activity; "No" only closes the dialog.
		builder.setTitle(title).setMessage(message).setPositiveButton(yesText,
				new UnregisterConfirmListener(this)).setNegativeButton(noText,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface inDialog, int inWhich) {
						return;
					}
				});
		dialog = builder.create();
		// 显示对话框
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * Returns "" for null or empty input. Otherwise it reads every item of province.xml in order,
	 * appends ".xml" to the item's "code" to name a per-province asset, and searches that asset by
	 * name. The first non-empty code ends the loop; if no province yields a match the result stays
	 * "".
	 */
	public final String getCityCode(String strCityName) {
		if (null == strCityName) {
			return "";
		}
		if ("".equals(strCityName)) {
			return "";
		}

		String strCityFile = "";
		String strCityCode = "";
		// 判断定位
		String strCity = getString(R.string.city);
		// The city suffix is stripped before matching, and names containing the macao or
		// hongkong string become that name. Any other name is matched as it is.
		if (strCityName.endsWith(strCity)) {
			strCityName = strCityName.substring(0, strCityName.length()
					- strCity.length());
		} else if (strCityName.contains(getString(R.string.macao))) {
			strCityName = getString(R.string.macao);
		} else if (strCityName.contains(getString(R.string.hongkong))) {
			strCityName = getString(R.string.hongkong);
		}

		ApplicationEx applicationEx = ApplicationEx.getInstance();
		// Each item is expected to be a HashMap with a String "code" entry.
		ArrayList listValue = XmlParser.parseCommon(
				applicationEx.readAssetFile("province.xml")).getItems();
		for (int i = 0; i < listValue.size(); i++) {
			HashMap objMap = (HashMap) listValue.get(i);
			strCityFile = (String) objMap.get("code");
			strCityFile += ".xml";
			strCityCode = findCodeByName(strCityFile, strCityName);
			if (!"".equals(strCityCode)) {
				break;
			}
		}
		return strCityCode;
	}

	/**
	 * Searches one province asset and returns the "code" of the first entry whose "name" contains
	 * strCityName, or "" when none does. The match is by substring, so a stripped name contained
	 * in several entry names resolves to whichever entry comes first in the file.
	 */
	private static String findCodeByName(String strProvinceFile, String strCityName) {
		String strCode = "";
		ApplicationEx applicationEx = ApplicationEx.getInstance();
		ArrayList listValue = XmlParser.parseCommon(
				applicationEx.readAssetFile(strProvinceFile)).getItems();
		for (int i = 0; i < listValue.size(); i++) {
			Map objMap = (Map) listValue.get(i);
			String strKey = (String) objMap.get("name");
			if (strKey.contains(strCityName)) {
				strCode = (String) objMap.get("code");
				break;
			}
		}
		return strCode;
	}

	// 城市编码保存到preferences，然后调用天气预报活动
	public final void saveCityCode(String strCityCode) {
		// 保存预置, 保存城市代号
		SharedPreferences.Editor sharedata = getSharedPreferences(
				this.getPackageName(), Activity.MODE_PRIVATE).edit();
		// "GetWeather" is set to true together with the code, and commit() writes both
		// synchronously before the weather screen starts.
		sharedata.putString("CityCode", strCityCode);
		sharedata.putBoolean("GetWeather", true);
		sharedata.commit();

		Intent intent = new Intent();
		intent.setClass(MoreSettingsActivity.this,
				WeatherForecastActivity.class);
		this.startActivityForResult(intent, 0);
	}

	// 正在定位对话框
	ProgressDialog locatingDialog = null;
	// 百度地图定位客户端
	public LocationClient locationClient = null;
	// 百度地图定位监听器
	public LocationReceiver locationListener = new LocationReceiver(this);
}
