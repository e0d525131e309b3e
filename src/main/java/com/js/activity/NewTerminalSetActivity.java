/*
 * Connects the phone to a terminal's WiFi hotspot, then hands over to the terminal network list
 * screen. onCreate reads the serial number, version and password from the launch extras, records
 * the current WiFi SSID in the application, and asks WifiHelper for an SSID that matches the
 * serial number. With no match it shows a password dialog. If the phone is already on that network
 * with a 192.168.31 address, it launches the next screen with address and port. Otherwise
 * connectWifi joins the SSID and runs a SearchTask every 2 seconds behind a progress dialog. The
 * receiver is registered between onResume and onPause and posts WiFi-disabled (-1) and
 * supplicant-completed (2) messages to scanHandler.
 */
package com.js.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.js.ac_orient.R;
import com.js.utility.NetworkUtils;
import com.js.utility.WifiHelper;

import java.util.Timer;
import java.util.TimerTask;

public class NewTerminalSetActivity extends Activity {
	/**
	 * These are only assigned in launchActivity, just before they are put into the outgoing
	 * extras.
	 */
	private String remoteAddress;
	private int remotePort;
	String serialNo;
	private String version;

	// 连接密码
	String password;

	// 查找新设备用的计数器
	private Timer searchTimer = null;
	private TimerTask searchTask = null;
	// 查找WiFi台数计数器
	int searchCount = 0;
	// 等待查找设备的滚动等待提示框
	ProgressDialog searchDialog = null;

	// 连接新设备用的计数器
	Timer connectTimer = null;
	TimerTask connectTask = null;
	// 连接设备计数器
	int connectCount = 0;
	// 等待连接设备的滚动等待提示框
	ProgressDialog connectDialog = null;

	private Button cancelButton = null;
	private Button okButton = null;

	/**
	 * All WiFi enabling, state checks and network configuration go through this helper.
	 */
	WifiHelper wifiHelper = null;
	// 广播接收器
	private WifiStateReceiver wifiReceiver = null;
	// Wifi过滤器
	private IntentFilter wifiFilter = null;

	// 输入密码对话框
	TransparentDialog passwordDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.terminal_set);

		// 获取启动参数
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// The activity needs launch extras; with none, bundle is null and this line throws.
		serialNo = (String) bundle.getSerializable("SERIALNO");
		version = (String) bundle.getSerializable("VERSION");
		password = (String) bundle.getSerializable("PASSWORD");

		// 创建WiFi管理对象
		wifiHelper = new WifiHelper(this);

		// 创建WiFi广播接收器对象
		wifiReceiver = new WifiStateReceiver();

		// 创建WiFi过滤器对象
		wifiFilter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
		wifiFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);

		// For each connected network it reads the WiFi SSID and skips any SSID containing
		// "unknown" (either case) or "0x"/"0X". A quoted SSID has its first and last characters
		// removed, so "\"MyNet\"" (7 chars) becomes substring(1, 6) = MyNet, which is then saved
		// in the application.
		ConnectivityManager myConnectivityManager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(myConnectivityManager!=null) {
			NetworkInfo[] myNetworkInfo = myConnectivityManager.getAllNetworkInfo();
			if(myNetworkInfo!=null) {
				for (int i=0;i<myNetworkInfo.length;i++) {
					if("CONNECTED".equalsIgnoreCase(myNetworkInfo[i].getState().name())) {
						{
							String ssid = NetworkUtils.getWifiSsid(this);
							if(ssid!=null&&!ssid.contains("Unknown")&&!ssid.contains("unknown")&&!ssid.contains("0x")&&!ssid.contains("0X")) {
								if ("\"".equals(ssid.substring(0, 1))) {
									ssid = ssid.substring(1, ssid.length() - 1);
								}
								ApplicationEx.getInstance().saveSsid(ssid);
							}
						}
					}
				}
			}	
		}
		// 查询设备配置用的SSID
		String version = serialNo;
		String targetSsid = wifiHelper.findHomeSsid(version);

		if (targetSsid == null) {
			showPasswordDialog(this);
		} else {
			// 获取当前连接设备WIFI
			if(isTargetNetwork(this,targetSsid))
			{
				launchActivity(this, TerminalNetworkListActivity.class);
			} else {
				// 直连设备热点
				connectWifi(targetSsid);
			}
		}

	}

	/**
	 * Returns true as soon as any network is connected while the WiFi SSID contains targetNetwork
	 * as a substring and the WiFi IP contains "192.168.31"; in all other cases it returns false.
	 */
	public static boolean isTargetNetwork(Context context,String targetNetwork)
	{
		ConnectivityManager myConnectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(myConnectivityManager!=null) {
			NetworkInfo[] myNetworkInfo = myConnectivityManager.getAllNetworkInfo();
			if(myNetworkInfo!=null) {
				for (int i=0;i<myNetworkInfo.length;i++) {
					if("CONNECTED".equalsIgnoreCase(myNetworkInfo[i].getState().name())) {
						String subTypeName = myNetworkInfo[i].getSubtypeName();
						String ssid = NetworkUtils.getWifiSsid(context);
						if(ssid!=null&&ssid.contains(targetNetwork)) {
							String ip = NetworkUtils.getWifiIpAddress(context);
							if(ip!=null&&ip.contains("192.168.31")) {
								return true;
							}
						}
					}
				}
			}	
		}
		return false;
	}

	public final void launchActivity(Activity activity, Class<?> clazz) {
		remoteAddress = System.getProperty("terminal.hotspot.address", "192.168.31.1");
		remotePort = 20088;

		Intent intent = new Intent();
		intent.setClass(activity, clazz);
		Bundle bundle = new Bundle();
		bundle.putSerializable("REMOTEADDRESS", remoteAddress);
		bundle.putInt("REMOTEPORT", remotePort);
		bundle.putSerializable("SERIALNO", serialNo);
		bundle.putSerializable("VERSION", version);
		intent.putExtras(bundle);
		// This screen finishes right after starting the next one, so it does not stay on the back
		// stack.
		this.startActivityForResult(intent, 0);
		this.finish();
	}

	public final void showPasswordDialog(Context context) {
		// The null check means repeated calls do nothing while a dialog exists; onStop and the
		// cancel button reset the field so the next call can build a new dialog.
		if (passwordDialog == null) {
			passwordDialog = new TransparentDialog(context);
			passwordDialog.setContentView(R.layout.dialog);
			passwordDialog.show();

			cancelButton = (Button) passwordDialog
					.findViewById(R.id.dialog_button_cancel);
			okButton = (Button) passwordDialog
					.findViewById(R.id.dialog_button_ok);
			cancelButton.setOnClickListener(cancelClickListener);
			okButton.setOnClickListener(okClickListener);
		}
	}

	// 输入智能终端密码对话框
	void showEnterPasswordDialog() {
		// The EditText is handed to PasswordInputListener, which runs when the confirm button is
		// pressed.
		EditText passwordEdit = new EditText(this);
		String title = getString(R.string.enter_the_intelligent_terminal_password);
		String confirmText = getString(R.string.confirm);
		String cancelText = getString(R.string.cancel);
		passwordEdit.setHint(getString(R.string.please_enter_the_password));
		passwordEdit.setInputType(131088);
		new AlertDialog.Builder(this).setTitle(title)
				.setIcon(android.R.drawable.ic_dialog_info).setView(passwordEdit)
				.setPositiveButton(confirmText, new PasswordInputListener(this, passwordEdit))
				.setNeutralButton(cancelText, passwordCancelListener).show();
	}

	/**
	 * Cancelling dismisses the dialog, clears the field and ends the whole screen.
	 */
	public View.OnClickListener cancelClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			passwordDialog.dismiss();
			passwordDialog = null;
			finish();
		}
	};

	public View.OnClickListener okClickListener = new PasswordDialogOkListener(this);

	public DialogInterface.OnClickListener passwordCancelListener = new PasswordCancelListener(this);

	/**
	 * An earlier search is cancelled first, which stops its timer, resets searchCount and
	 * dismisses its dialog before the new dialog replaces it. The dialog's cancel button stops the
	 * timer and finishes the activity.
	 */
	public final void connectWifi(String targetSsid) {
		cancelSearchTimer();
		searchDialog = new ProgressDialog(this);
		searchDialog.setMessage(getString(R.string.promt_Searching_network));
		searchDialog.setCancelable(false);
		searchDialog.setButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						cancelSearchTimer();
						NewTerminalSetActivity.this.finish();
					}
				});
		searchDialog.show();

		// 等待WIFI连接
		searchCount = 0;
		// The boolean result is ignored. The call blocks the calling thread for at most 30 polls
		// of 100 ms while WiFi reports ENABLING.
		waitForWifiConnect();

		// 连接指定的WIFI
		wifiHelper.addAndEnableNetwork(wifiHelper.buildConfiguration(targetSsid,
				password));

		// The first SearchTask run is 2000 ms after scheduling, then every 2000 ms, until
		// cancelSearchTimer stops the timer.
		searchTimer = new Timer();
		searchTask = new SearchTask(this);
		searchTimer.schedule(searchTask, 2000, 2000);
	}

	// 等待WiFi连接，WiFi未打开时打开WiFi
	final public boolean waitForWifiConnect() {
		// Turns WiFi on unless it is already enabled or enabling, then polls. Returns true only if
		// the final state is ENABLED; for example, a state still ENABLING after 30 polls (about 3
		// s) gives false. An interrupt does not increment count, so that poll is retried.
		boolean result = false;
		int wifiState = wifiHelper.getWifiState();
		if ((WifiManager.WIFI_STATE_ENABLED != wifiState)
				&& (WifiManager.WIFI_STATE_ENABLING != wifiState)) // 如果WiFi没有打开
		{
			wifiHelper.enableWifi();
		}
		int count = 0;
		while ((WifiManager.WIFI_STATE_ENABLING == wifiHelper.getWifiState())
				&& (count < 30)) { // 等待3秒
			try {
				Thread.currentThread().sleep(100);
				count++;
			} catch (InterruptedException ex) {

			}
		}
		if (WifiManager.WIFI_STATE_ENABLED == wifiHelper.getWifiState()) {
			result = true;
		}
		return result;
	}

	/**
	 * Can be called repeatedly: the nulls make later calls skip the cancel and dismiss steps, and
	 * connectCount is reset each time.
	 */
	final public void cancelConnectTimer() {
		if (connectTimer != null) {
			connectTimer.cancel();
			connectTimer = null;
		}
		connectCount = 0;

		if (connectDialog != null) {
			connectDialog.dismiss();
			connectDialog = null;
		}
	}

	Handler connectHandler = new ConnectResultHandler(this);

	/**
	 * Works like cancelConnectTimer for the search timer, search counter and search dialog.
	 */
	final public void cancelSearchTimer() {
		if (searchTimer != null) {
			searchTimer.cancel();
			searchTimer = null;
		}
		searchCount = 0;

		if (searchDialog != null) {
			searchDialog.dismiss();
			searchDialog = null;
		}
	}

	Handler scanHandler = new ScanResultHandler(this);

	// 广播接收器
	private class WifiStateReceiver extends BroadcastReceiver {
		/**
		 * WiFi turning off is sent as what = -1, and a supplicant state of COMPLETED as what = 2;
		 * every other state is ignored.
		 */
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// WIFI状态消息
			if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
				int wifiStatus = intent.getIntExtra(
						WifiManager.EXTRA_WIFI_STATE,
						WifiManager.WIFI_STATE_UNKNOWN);
				switch (wifiStatus) {
				case WifiManager.WIFI_STATE_DISABLED: {
					Message msg = new Message();
					msg.what = -1;
					scanHandler.sendMessage(msg);
				}
				break;

				case WifiManager.WIFI_STATE_ENABLED:
					break;
				case WifiManager.WIFI_STATE_UNKNOWN:
					break;
				default:
				}
			}
			// 网络配置消息
			else if (action.equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
				SupplicantState state = (SupplicantState) intent
						.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
				if (state.equals(SupplicantState.COMPLETED)) {
					Message msg = new Message();
					msg.what = 2;
					scanHandler.sendMessage(msg);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Stops both timers and dismisses their dialogs, so no task keeps running for a destroyed
		// activity.
		cancelConnectTimer();
		cancelSearchTimer();
	}

	@Override
	public void onPause() {
		// Pairs with the registration in onResume; the receiver is active only while the screen is
		// in the foreground.
		unregisterReceiver(wifiReceiver);
		super.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		// 注册WiFi广播接收器
		registerReceiver(wifiReceiver, wifiFilter);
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
	public void onStop() {
		super.onStop();
		
		// Dismisses the password dialog and clears the field, so showPasswordDialog builds a fresh
		// dialog if it is called again.
		if (passwordDialog != null) {
			passwordDialog.dismiss();
			passwordDialog = null;
		}
	}
}
