/*
 * A static front for the app's network requests and reply parsing. Each start method checks its
 * arguments. When one is missing, it dismisses the progress dialog and returns; otherwise it makes
 * the dialog uncancellable and starts a worker thread that is given that dialog, the context and
 * the Handler. The getResultCode overloads and parseApplianceList turn parsed replies into int
 * codes, where -1 marks a reply that is missing or cannot be read. The static fields hold values
 * from the app's shared preferences, and savePreferences writes several of the keys that
 * loadPreferences later reads.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.js.activity.ApplicationEx;
import com.js.data.DevTimeInfo;
import com.js.data.DeviceItemList;
import com.js.data.DeviceStatus;
import com.js.data.ParamsText;
import com.js.data.ResponseInfo;
import com.js.data.ResponseResult;
import com.js.data.SimpleResponse;
import com.js.data.UserInfo;

import java.util.List;

public final class ApiHelper {
	/**
	 * Static state shared across the app. loadPreferences overwrites all six fields from shared
	 * preferences; until it runs, they hold these defaults.
	 */
	static String userId = "";
	static String serialNumber = "";
	static boolean familyMode = false;
	static String remoteAddress = "";
	static int remotePort = 20086;
	static String username = "";

	/**
	 * Reads the appliance list carried in userInfo's params. It returns 0 for no params or a saved
	 * list, -1 for a reply that cannot be parsed or is unexpected, and -2 for a saved list whose
	 * port is "2". An ERROR of type CMD_RETURN returns the number in its serial field.
	 */
	public static int parseApplianceList(Context context, UserInfo userInfo) {
		String params = userInfo == null ? null : userInfo.getParams();
		if (isBlank(params)) {
			return 0;
		}
		// Trimmed first, so surrounding whitespace never reaches the XML parser.
		DeviceItemList deviceItemList = com.js.http.XmlParser.parseDeviceItemList(params.trim());
		if (deviceItemList == null || deviceItemList.getModel() == null) {
			return -1;
		}
		String type = deviceItemList.getRegion();
		String code = deviceItemList.getModel();
		if ("ERROR".equalsIgnoreCase(code)) {
			// The error's code travels in the serial field; an ERROR of any other type gives -1.
			return "CMD_RETURN".equalsIgnoreCase(type) ? ResultHelper.parseIntOrDefault(deviceItemList.getSerial()) : -1;
		}
		// A NORMAL reply must be of type APPLIANCE_LIST or CMD_APPLIANCE_LIST; any other pairing
		// gives -1 and saves nothing.
		if (!"NORMAL".equalsIgnoreCase(code)
				|| !("APPLIANCE_LIST".equalsIgnoreCase(type) || "CMD_APPLIANCE_LIST".equalsIgnoreCase(type))) {
			return -1;
		}
		// The list is saved and newVersion is set before the port check, so a -2 result has still
		// stored the list.
		ResponseHandler.saveApplianceList(context, deviceItemList.getItems());
		// Only a "1.0" gateway is the old version.
		ApplicationEx.newVersion = !"1.0".equals(deviceItemList.getGateway());
		return "2".equals(deviceItemList.getPort()) ? -2 : 0;
	}

	/** A missing or blank text. */
	private static boolean isBlank(String text) {
		// Whitespace-only text counts as blank, so " " is refused here where TextUtils.isEmpty
		// would accept it.
		return text == null || text.trim().length() <= 0;
	}

	/** The trimmed result as a number, or -1 when there is none. */
	private static int parseResult(String value) {
		return isBlank(value) ? -1 : ResultHelper.parseIntOrDefault(value.trim());
	}

	/**
	 * Starts the task with a dialog that can't be cancelled, or dismisses the dialog instead when the
	 * handler or the context is missing.
	 */
	private static void start(ProgressDialog progressDialog, Handler handler, Context context, Thread task) {
		// If any piece is missing, the call stops and the task object already built is never
		// started.
		if (progressDialog == null || handler == null || context == null) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			return;
		}
		// Made uncancellable before the thread starts, so the back key cannot dismiss the dialog
		// while the work runs.
		progressDialog.setCancelable(false);
		task.start();
	}

	/**
	 * Each overload returns -1 for a null reply or a blank result; otherwise it returns the
	 * trimmed result parsed by ResultHelper.parseIntOrDefault.
	 */
	public static int getResultCode(ResponseResult obj) {
		return obj == null ? -1 : parseResult(obj.getResult());
	}
	
	public static int getResultCode(ParamsText obj) {
		return obj == null ? -1 : parseResult(obj.getResult());
	}
	
	/**
	 * Only an ERROR body with command CMD_RETURN yields its code. Any other reply, including one
	 * with no body type, counts as success and returns 0.
	 */
	public static int parseDeviceTimeResult(DevTimeInfo devInfo) {
		if (devInfo == null) {
			return -1;
		}
		if ("ERROR".equalsIgnoreCase(devInfo.getBodyType()) && "CMD_RETURN".equalsIgnoreCase(devInfo.getCmd())) {
			return ResultHelper.parseIntOrDefault(devInfo.getCode());
		}
		return 0;
	}
	
	public static int getResultCode(UserInfo obj) {
		return obj == null ? -1 : parseResult(obj.getResult());
	}
	
	public static int getResultCode(ResponseInfo obj) {
		return obj == null ? -1 : parseResult(obj.getResult());
	}
	
	public static int getResultCode(SimpleResponse obj) {
		return obj == null ? -1 : parseResult(obj.getResult());
	}

	public static void startTask(ProgressDialog progressDialog, Handler handler,
			Context context) {
		start(progressDialog, handler, context, new DeviceInfoTask(context, progressDialog, handler));
	}

	public static void startTask(ProgressDialog progressDialog, Handler handler,
			Context context, String cityCode) {
		// This overload and those like it call dismiss directly when an argument is blank, so they
		// expect a non-null dialog, whereas start also accepts null.
		if (isBlank(cityCode)) {
			progressDialog.dismiss();
			return;
		}
		start(progressDialog, handler, context, new WeatherThread(progressDialog, handler, cityCode));
	}

	public static void startTask(ProgressDialog progressDialog, Handler handler,
			Context context, String username, String password) {
		if (isBlank(username) || isBlank(password)) {
			progressDialog.dismiss();
			return;
		}
		start(progressDialog, handler, context, new LoginThread2(progressDialog, context, username, password, handler));
	}
	
	public static void startTask(ProgressDialog progressDialog, Handler handler,
			Context context, String type, String secret, String token) {
		// CMD_CODE_REMOTE needs the secret; CMD_CODE_CHECK also needs a token. Any other type is refused.
		boolean remote = "CMD_CODE_REMOTE".equals(type);
		// For example, CMD_CODE_REMOTE with token "" starts, CMD_CODE_CHECK with token "" is
		// refused, and any other type is refused whatever the token. A null token is refused for
		// both types.
		if (isBlank(secret) || token == null || !(remote || "CMD_CODE_CHECK".equals(type) && token.length() > 0)) {
			progressDialog.dismiss();
			return;
		}
		start(progressDialog, handler, context, new FetchInfoThread(progressDialog, context, secret, token, type,
				handler));
	}
	
	public static void modifyUsername(ProgressDialog progressDialog, Handler handler,
			Context context, String userId, String password, String uri, String httpUrl) {
		if (isBlank(userId) || isBlank(password)) {
			progressDialog.dismiss();
			return;
		}
		start(progressDialog, handler, context, new UserChangeThread(progressDialog, userId, password, context, uri,
				httpUrl, handler));
	}
	
	public static void startTask(ProgressDialog progressDialog,
			Handler handler, Context context, String serialNumber, String nonce, String oldPassword, String newPassword,
			String confirmPassword) {
		// Starts at once, without argument checks and without start's null guards.
		progressDialog.setCancelable(false);
		new ResetNetPassTask(progressDialog, context, serialNumber, nonce, oldPassword, confirmPassword, newPassword,
				handler).start();
	}
	
	public static void startTask(ProgressDialog progressDialog, Handler handler,
			Context context, String password, List employees) {
		
		// Only a null list is refused; an empty list still starts the upload.
		if (employees == null) {
			progressDialog.dismiss();
			return;
		}
		progressDialog.setCancelable(false);
		new ListUploadThread(progressDialog, context, password, employees, handler).start();
	}
	
	public static void loadPreferences(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(context
				.getPackageName(), Context.MODE_PRIVATE);
		userId = preferences.getString("UserId", "");
		serialNumber = preferences.getString("sn", "");
		// The default here is true while the field starts false, so once loaded, a missing
		// FamilyMode key reads as true.
		familyMode = preferences.getBoolean("FamilyMode", true);
		remoteAddress = preferences.getString("remoteAddress", "");
		remotePort = preferences.getInt("remotePort", 20086);
		username = preferences.getString("username", "");
	}
      
	/**
	 * Writes nothing when userInfo is null. Otherwise it stores the user's ids, serial and type
	 * with the given name and password, and commit returns once they are written.
	 */
	public static void savePreferences(Context context, UserInfo userInfo, String username, String password) {
		if (userInfo != null) {
			SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("UserId", userInfo.getUserId());
			editor.putString("id", userInfo.getParamsId());
			editor.putString("sn", userInfo.getSn());
			editor.putString("type", userInfo.getParamsType());
			editor.putString("username", username);
			editor.putString("password", password);
			editor.commit();
		}
	}
	
	/**
	 * Starts SendBytesThread with no progress dialog and no argument check.
	 */
	public static void startTask(Handler handler, int deviceType, byte[] pktDatas) {
		new SendBytesThread(handler, deviceType, pktDatas).start();
	}

	public static void sendCommand(Handler handler, ProgressDialog progressDialog,
			Context context, int sn, DeviceStatus status, boolean networkType, boolean visibility) {
		if (status == null) {
			progressDialog.dismiss();
			return;
		}
		start(progressDialog, handler, context, new LoginThread(progressDialog, context, handler, sn, status,
				networkType, visibility));
	}
	
	public static void startTask(Handler handler, ProgressDialog progressDialog, Context context,
			int deviceType, String serialNumber, String address, int port) {
		progressDialog.setCancelable(false);
		// Only device types 19 and 20 start a task. For any other type, the dialog, already made
		// uncancellable, is dismissed.
		switch (deviceType) {
		case 19:
		case 20:
			new ApplianceListTask(progressDialog, deviceType, serialNumber, address, port, context, handler).start();
			break;
		default:
			progressDialog.dismiss();
			break;
		}
		
	}
	
	public static void requestStatus(Handler handler, ProgressDialog progressDialog,
			Context context, String serialNumber) {
		start(progressDialog, handler, context, new QueryDeviceTask(progressDialog, context, serialNumber, handler));
	}
	
	public static void sendChannelCommand(Handler handler, ProgressDialog progressDialog,
			Context context, String type, int sn, DeviceStatus status, boolean networkType, boolean retryCount) {
		// Mode, set temperature and wind must all be present; if any is missing, the dialog is
		// dismissed and nothing starts.
		if (status == null || status.getMode() == null || status.getTempSet() == null || status.getWind() == null) {
			progressDialog.dismiss();
			return;
		}
		start(progressDialog, handler, context, new ConnectDeviceThread(progressDialog, context, status, type, handler,
				sn, networkType, retryCount));
	}
	
	public static void startTask(Handler handler, ProgressDialog progressDialog,
			Context context, String type, DeviceStatus status, boolean visibility, int count) {
		if (status == null) {
			progressDialog.dismiss();
			return;
		}
		start(progressDialog, handler, context, new ConnectThread(progressDialog, context, visibility, type, status,
				count, handler));
	}

	/**
	 * This query overload, like the scan, set, command and infrared overloads below, starts its
	 * thread directly without checking its arguments.
	 */
	public static void startTask(Handler handler, ProgressDialog progressDialog,
			String countryCode, int isAppliances, String serialNumber, String keyWords) {

		progressDialog.setCancelable(false);
		new QueryThread(progressDialog, serialNumber, keyWords, countryCode, isAppliances, handler).start();
	}

	public static void startTask(Handler handler, ProgressDialog progressDialog,
			String countryCode, int isAppliances, String serialNumber, String localIpAddress, String keyWords,
			String username, String Appliance) {
		
		progressDialog.setCancelable(false);
		new WifiScanTask(progressDialog, serialNumber, localIpAddress, keyWords, username, Appliance, countryCode, isAppliances, handler).start();
	}
	
	public static void startTask(Handler handler, ProgressDialog progressDialog,
			String countryCode, int isAppliances, String serialNumber, String localIpAddress, String keyWords,
			String username, String Appliance, String localPort) {
		
		progressDialog.setCancelable(false);
		new WifiSetThread(progressDialog, serialNumber, localIpAddress, keyWords, username, Appliance, localPort, countryCode, isAppliances, handler).start();
	}

	public static void startTask(Handler handler, ProgressDialog progressDialog,
			String serialNumber, String keyWords, String updateKey, String updateArray, String updateInput,
			int updateTimes) {

		progressDialog.setCancelable(false);
		new SendCommandThread(progressDialog, updateArray, serialNumber, keyWords, updateKey, updateInput, updateTimes, handler).start();
	}

	public static void startTask(Handler handler, ProgressDialog progressDialog, byte[] irPackage) {
		progressDialog.setCancelable(false);
		new InfraredSendThread(handler, progressDialog, irPackage).start();
	}

	/**
	 * Returns 0 when there is no reply or its text is blank; otherwise the trimmed text goes to
	 * ResponseHandler.parseResultCode.
	 */
	public static int getDeviceTimeValue(ParamsText obj) {
		int returnCode = 0;
		if (obj != null) {
			String paramsText = obj.getText();
			if (paramsText != null) {
				paramsText = paramsText.trim();
				if (paramsText.length() > 0) {
					returnCode = ResponseHandler.parseResultCode(paramsText);
				}
			}
		}
		return returnCode;
	}
	
	public static void queryDeviceTime(ProgressDialog progressDialog, Handler handler, Context context, String deviceId) {
		start(progressDialog, handler, context, new DeviceTimeThread(progressDialog, context, deviceId, handler));
	}
	
	public static void deleteDevice(ProgressDialog progressDialog, Handler handler,
			Context context, String deviceId, String applianceType) {
		if (isBlank(deviceId) || isBlank(applianceType)) {
			progressDialog.dismiss();
			return;
		}
		start(progressDialog, handler, context, new DownloadThread(progressDialog, context, deviceId, applianceType,
				handler));
	}
	
	public static void startTask2(ProgressDialog progressDialog, Handler handler, Context context, String enableUserId, String encryptedUid, String standardUid) {
		// enableUserId is checked with TextUtils.isEmpty, so a whitespace-only id passes, while
		// both uids must contain visible text.
		if (TextUtils.isEmpty(enableUserId) || isBlank(encryptedUid) || isBlank(standardUid)) {
			progressDialog.dismiss();
			return;
		}
		start(progressDialog, handler, context, new EncodedRequestThread(progressDialog, enableUserId, standardUid,
				encryptedUid, context, handler));
	}
	
	public static void queryRunPower(ProgressDialog progressDialog, Handler handler, Context context, String deviceId) {
		start(progressDialog, handler, context, new QueryRunPowerTask(progressDialog, context, deviceId, handler));
	}
	
	public static void modifyDeviceName(ProgressDialog progressDialog, Handler handler,
			Context context, String deviceId, String applianceCode) {
		if (isBlank(deviceId) || isBlank(applianceCode)) {
			progressDialog.dismiss();
			return;
		}
		start(progressDialog, handler, context, new TrimmedQueryThread(progressDialog, context, deviceId,
				applianceCode, handler));
	}
	
	public static void startRegisterTask(ProgressDialog progressDialog, Handler handler, Context context, String deviceId, String cloudAddress, String localAddress) {
		// deviceId is checked with TextUtils.isEmpty and the two addresses with isBlank, so a
		// whitespace-only deviceId passes.
		if (TextUtils.isEmpty(deviceId) || isBlank(cloudAddress) || isBlank(localAddress)) {
			progressDialog.dismiss();
			return;
		}
		start(progressDialog, handler, context, new CodeRequestThread(progressDialog, deviceId, cloudAddress,
				localAddress, context, handler));
	}
	
	public static void queryRuntime(ProgressDialog progressDialog, Handler handler, Context context, String devId) {
		start(progressDialog, handler, context, new QueryRuntimeTask(progressDialog, context, devId, handler));
	}
	
	public static void modifyPassword(ProgressDialog progressDialog, Handler handler,
			Context context, String password, String address) {
		if (isBlank(password) || isBlank(address)) {
			progressDialog.dismiss();
			return;
		}
		start(progressDialog, handler, context, new PairQueryThread(progressDialog, password, address, context,
				handler));
	}
	
	public static void setDeviceTime(ProgressDialog progressDialog, Handler handler, Context context, String deviceId, String confirmPassword, String address) {
		// Unlike the others, this accepts a null dialog and never checks handler or deviceId; only
		// context, confirmPassword and address are required.
		if (context == null || isBlank(confirmPassword) || isBlank(address)) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			return;
		}
		if (progressDialog != null) {
			progressDialog.setCancelable(false);
		}
		new TimeSyncThread(progressDialog, confirmPassword, address, context, deviceId, handler).start();
	}
	
	/**
	 * The status queries here and in queryDevStatus2 and startTask7 differ only in the task class
	 * they start.
	 */
	public static void queryDevStatus1(ProgressDialog progressDialog, Handler handler, Context context, String devId) {
		start(progressDialog, handler, context, new QueryDevStatus1Task(progressDialog, context, devId, handler));
	}
	
	public static void queryDevStatus2(ProgressDialog progressDialog, Handler handler, Context context, String devId) {
		start(progressDialog, handler, context, new QueryDevStatus2Task(progressDialog, context, devId, handler));
	}
	
	public static void startTask7(ProgressDialog progressDialog, Handler handler, Context context, String devId) {
		start(progressDialog, handler, context, new QueryDevStatus3Task(progressDialog, context, devId, handler));
	}
	
	public static void queryWeekBooking(ProgressDialog progressDialog, Handler handler, Context context, String devId) {
		start(progressDialog, handler, context, new WeekTimingQueryTask(progressDialog, context, devId, handler));
	}
	
}
