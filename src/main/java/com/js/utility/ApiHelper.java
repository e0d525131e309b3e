package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.js.ac_orient.R;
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
	static String userId = "";
	static String serialNumber = "";
	static boolean familyMode = false;
	static String remoteAddress = "";
	static int remotePort = 20086;
	static String username = "";
	

	
	public static int parseApplianceList(Context context, UserInfo userInfo) {
        int returnCode = 0;
        if (userInfo != null) {
            String params = userInfo.getParams();
            if (params != null) {
                params = params.trim();
                if (params.length() > 0) {
                    if (params == null || params.trim().length() <= 0) {
                        returnCode = -1;
                    } else {
                        DeviceItemList deviceItemList = com.js.http.XmlParser.parseDeviceItemList(params);
                        if (deviceItemList != null) {
                            String type = deviceItemList.getRegion();
                            String code = deviceItemList.getModel();
                            if (code != null) {
                                if ("ERROR".equalsIgnoreCase(code)) {
                                    if (type != null && "CMD_RETURN".equalsIgnoreCase(type)) {
                                        returnCode = ResultHelper.parseIntOrDefault(deviceItemList.getSerial());
                                        deviceItemList.getLocation();
                                    } else {
                                        returnCode = -1;
                                    }
                                } else if ("NORMAL".equalsIgnoreCase(code) && type != null && (
                                        "APPLIANCE_LIST".equalsIgnoreCase(type)
                                      || "CMD_APPLIANCE_LIST".equalsIgnoreCase(type))) {
                                    
                                	ResponseHandler.saveApplianceList(context, deviceItemList.getItems());
                                    String version = deviceItemList.getGateway();
                                    
                                    if ("1.0".equals(version)) {
                                    	 ApplicationEx.getInstance();
                                    	 ApplicationEx.newVersion = false;
                                    	
                                    } else if ("1.1".equals(version)) {
                                    	 ApplicationEx.getInstance();
                                    	 ApplicationEx.newVersion = true;
                                    	
                                    } else {
                                    	 ApplicationEx.getInstance();
                                    	 ApplicationEx.newVersion = true;
                                    }
                                    
                                    String packet = deviceItemList.getPort();
                                    if (packet != null && packet.length() > 0) {
                                        if ("2".equals(packet)) {
                                            returnCode = -2;
                                        }
                                    }
                                } else {
                                    returnCode = -1;
                                }
                            } else {
                                returnCode = -1;
                            }
                        } else {
                            returnCode = -1;
                        }
                    }
                    if (-1 == returnCode) {
                        context.getString(R.string.http_connection_timeout);
                    }
                }
            }
        }
        return returnCode;
    }
	
	
	
	
	public static int getResultCode(ResponseResult obj) {
		int returnCode = -1;
		if (obj != null) {
			String value = obj.getResult();
			if (value != null) {
				value = value.trim();
				if (value.length() > 0) {
					returnCode = ResultHelper.parseIntOrDefault(value);
				}
			}
		}
		return returnCode;
	}
	
	public static int getResultCode(ParamsText obj) {
		int returnCode = -1;
		if (obj != null) {
			String value = obj.getResult();
			if (value != null) {
				value = value.trim();
				if (value.length() > 0) {
					returnCode = ResultHelper.parseIntOrDefault(value);
				}
			}
		}
		return returnCode;
	}
	
	public static int parseDeviceTimeResult(DevTimeInfo devInfo) {
        int returnCode = 0;
        if (devInfo != null) {
            String type = devInfo.getCmd();
            String value = devInfo.getBodyType();
            if (value != null) {
                if ("ERROR".equalsIgnoreCase(value)) {
                    if ("CMD_RETURN".equalsIgnoreCase(type)) {
                        returnCode = ResultHelper.parseIntOrDefault(devInfo.getCode());
                    }
                } else if ("NORMAL".equalsIgnoreCase(value) && type != null) {
                    if ("CMD_RETURN".equalsIgnoreCase(type)) {
                        ResultHelper.parseIntOrDefault(devInfo.getCode());
                    } else if (!"CMD_DEVTIME_QUERY".equalsIgnoreCase(type)) {
                        "CMD_DEVTIME_SET".equalsIgnoreCase(type);
                    }
                }
            }
        } else {
            returnCode = -1;
        }
        return returnCode;
    }
	
	public static int getResultCode(UserInfo obj) {
		int returnCode = -1;
		if (obj != null) {
			String value = obj.getResult();
			if (value != null) {
				value = value.trim();
				if (value.length() > 0) {
					returnCode = ResultHelper.parseIntOrDefault(value);
				}
			}
		}
		return returnCode;
	}
	
	public static int getResultCode(ResponseInfo obj) {
		int returnCode = -1;
		if (obj != null) {
			String value = obj.getResult();
			if (value != null) {
				value = value.trim();
				if (value.length() > 0) {
					returnCode = ResultHelper.parseIntOrDefault(value);
				}
			}
		}
		return returnCode;
	}
	
	public static int getResultCode(SimpleResponse obj) {
		int returnCode = -1;
		if (obj != null) {
			String value = obj.getResult();
			if (value != null) {
				value = value.trim();
				if (value.length() > 0) {
					returnCode = ResultHelper.parseIntOrDefault(value);
				}
			}
		}
		return returnCode;
	}
	
	
	
	
	
	
	public static void startTask(ProgressDialog progressDialog, Handler handler,
			Context context) {
		if (progressDialog == null || handler == null || context == null) {
			progressDialog.dismiss();
			return;
		} else {
			progressDialog.setCancelable(false);			
			new DeviceInfoTask(context, progressDialog, handler).start();
		}
		
	}
	
	
	
	
	
	
	
	
	
	public static void startTask(ProgressDialog progressDialog, Handler handler,
			Context context, String cityCode) {
		if (progressDialog == null || handler == null || context == null || cityCode == null) {
			progressDialog.dismiss();
			return;
		}
		if (cityCode.trim().length() <= 0) {
			progressDialog.dismiss();
			return;
		}
		progressDialog.setCancelable(false);
		new WeatherThread(progressDialog, handler, cityCode).start();
	}
	
	
	public static void startTask(ProgressDialog progressDialog, Handler handler,
			Context context, String username, String password) {
		if (progressDialog == null || handler == null || context == null || username == null || password == null) {
			progressDialog.dismiss();
			return;
		}
		if (username.trim().length() <= 0 || password.trim().length() <= 0) {
			progressDialog.dismiss();
			return;
		}
		progressDialog.setCancelable(false);
		new LoginThread2(progressDialog, context, username, password, handler)
				.start();
	}
	
	public static void startTask(ProgressDialog progressDialog, Handler handler,
			Context context, String type, String secret, String token) {
		if (progressDialog == null || handler == null) {
			progressDialog.dismiss();
			return;
		}
		if (context == null || type == null || secret == null || token == null) {
			progressDialog.dismiss();
			return;
		}
		if ("CMD_CODE_REMOTE".equals(type)) {
			if (type.length() <= 0 || secret.trim().length() <= 0) {
				progressDialog.dismiss();
				return;
			}
		} else if ("CMD_CODE_CHECK".equals(type)) {
			if (type.length() <= 0 || secret.trim().length() <= 0 || token.length() <= 0) {
				progressDialog.dismiss();
				return;
			}
		} else {
			progressDialog.dismiss();
			return;
		}
		progressDialog.setCancelable(false);
		new FetchInfoThread(progressDialog, context, secret, token, type,
				handler).start();
	}
	
	public static void modifyUsername(ProgressDialog progressDialog, Handler handler,
			Context context, String userId, String password, String uri, String httpUrl) {
		if (progressDialog == null || handler == null || context == null || userId == null || password == null) {
			progressDialog.dismiss();
			return;
		}
		if (userId.trim().length() <= 0 || password.trim().length() <= 0) {
			progressDialog.dismiss();
			return;
		}
		progressDialog.setCancelable(false);
		new UserChangeThread(progressDialog, userId, password, context, uri, httpUrl, handler).start();
	}
	
	public static void startTask(ProgressDialog progressDialog,
			Handler handler, Context context, String serialNumber, String nonce, String oldPassword, String newPassword,
			String confirmPassword) {
		progressDialog.setCancelable(false);
		new ResetNetPassTask(progressDialog, context, serialNumber, nonce, oldPassword, confirmPassword, newPassword,
				handler).start();
	}
	
	public static void startTask(ProgressDialog progressDialog, Handler handler,
			Context context, String password, List employees) {
		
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
		familyMode = preferences.getBoolean("FamilyMode", true);
		remoteAddress = preferences.getString("remoteAddress", "");
		remotePort = preferences.getInt("remotePort", 20086);
		username = preferences.getString("username", "");
	}
      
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
	
	public static void startTask(Handler handler, int deviceType, byte[] pktDatas) {
		new SendBytesThread(handler, deviceType, pktDatas).start();
	}
	
	
	public static void sendCommand(Handler handler, ProgressDialog progressDialog,
			Context context, int sn, DeviceStatus status, boolean networkType, boolean visibility) {
		if (handler == null || progressDialog == null || context == null || status == null) {
			progressDialog.dismiss();
			return;
		}
		progressDialog.setCancelable(false);
		new LoginThread(progressDialog, context, handler, sn, status, networkType, visibility).start();
	}
	
	public static void startTask(Handler handler, ProgressDialog progressDialog, Context context,
			int deviceType, String serialNumber, String address, int port) {
		progressDialog.setCancelable(false);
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
		if (handler == null || progressDialog == null || context == null) {
			progressDialog.dismiss();
			return;
		}
		progressDialog.setCancelable(false);
		new QueryDeviceTask(progressDialog, context, serialNumber, handler).start();
	}
	
	public static void sendChannelCommand(Handler handler, ProgressDialog progressDialog,
			Context context, String type, int sn, DeviceStatus status, boolean networkType, boolean retryCount) {
		if (handler == null || progressDialog == null || context == null || status == null) {
			progressDialog.dismiss();
			return;
		}
		if (status.getMode() == null || status.getTempSet() == null || status.getWind() == null) {
			progressDialog.dismiss();
			return;
		}
		progressDialog.setCancelable(false);
		new ConnectDeviceThread(progressDialog, context, status, type, handler, sn, networkType, retryCount).start();
	}
	
	public static void startTask(Handler handler, ProgressDialog progressDialog,
			Context context, String type, DeviceStatus status, boolean visibility, int count) {
		if (handler == null || progressDialog == null || context == null || status == null) {
			progressDialog.dismiss();
			return;
		}
		progressDialog.setCancelable(false);
		new ConnectThread(progressDialog, context, visibility, type, status, count, handler).start();
	}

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
		if (progressDialog == null || handler == null || context == null) {
			progressDialog.dismiss();
			return;
		}
		progressDialog.setCancelable(false);
		new DeviceTimeThread(progressDialog, context, deviceId, handler).start();
	}
	
	public static void deleteDevice(ProgressDialog progressDialog, Handler handler,
			Context context, String deviceId, String applianceType) {
		if (progressDialog == null || handler == null || context == null || deviceId == null || applianceType == null) {
			progressDialog.dismiss();
			return;
		}
		if (deviceId.trim().length() <= 0 || applianceType.trim().length() <= 0) {
			progressDialog.dismiss();
			return;
		}
		progressDialog.setCancelable(false);
		new DownloadThread(progressDialog, context, deviceId, applianceType,
				handler).start();
	}
	
	public static void startTask2(ProgressDialog progressDialog, Handler handler, Context context, String enableUserId, String encryptedUid, String standardUid) {
		if (progressDialog == null || handler == null || context == null || enableUserId == null || encryptedUid == null || standardUid == null) {
			progressDialog.dismiss();
			return;
		}
		if (enableUserId.length() <= 0 || encryptedUid.trim().length() <= 0 || standardUid.trim().length() <= 0) {
			progressDialog.dismiss();
			return;
		}
		progressDialog.setCancelable(false);
		new EncodedRequestThread(progressDialog, enableUserId, standardUid, encryptedUid, context, handler).start();
	}
	
	public static void queryRunPower(ProgressDialog progressDialog, Handler handler, Context context, String deviceId) {
		if (progressDialog == null || handler == null || context == null) {
			progressDialog.dismiss();
			return;
		}
		progressDialog.setCancelable(false);
		new QueryRunPowerTask(progressDialog, context, deviceId, handler).start();
	}
	
	public static void modifyDeviceName(ProgressDialog progressDialog, Handler handler,
			Context context, String deviceId, String applianceCode) {
		if (progressDialog == null || handler == null || context == null || deviceId == null || applianceCode == null) {
			progressDialog.dismiss();
			return;
		}
		if (deviceId.trim().length() <= 0 || applianceCode.trim().length() <= 0) {
			progressDialog.dismiss();
			return;
		}
		progressDialog.setCancelable(false);
		new TrimmedQueryThread(progressDialog, context, deviceId, applianceCode,
				handler).start();
	}
	
	public static void startRegisterTask(ProgressDialog progressDialog, Handler handler, Context context, String deviceId, String cloudAddress, String localAddress) {
		if (progressDialog == null || handler == null || context == null || deviceId == null || cloudAddress == null || localAddress == null) {
			progressDialog.dismiss();
			return;
		}
		if (deviceId.length() <= 0 || cloudAddress.trim().length() <= 0 || localAddress.trim().length() <= 0) {
			progressDialog.dismiss();
			return;
		}
		progressDialog.setCancelable(false);
		new CodeRequestThread(progressDialog, deviceId, cloudAddress, localAddress, context, handler).start();
	}
	
	public static void queryRuntime(ProgressDialog progressDialog, Handler handler, Context context, String devId) {
		if (progressDialog == null || handler == null || context == null) {
			progressDialog.dismiss();
			return;
		}
		progressDialog.setCancelable(false);
		new QueryRuntimeTask(progressDialog, context, devId, handler).start();
	}
	
	public static void modifyPassword(ProgressDialog progressDialog, Handler handler,
			Context context, String password, String address) {
		if (progressDialog == null || handler == null || context == null || password == null || address == null) {
			progressDialog.dismiss();
			return;
		}
		if (password.trim().length() <= 0 || address.trim().length() <= 0) {
			progressDialog.dismiss();
			return;
		}
		progressDialog.setCancelable(false);
		new PairQueryThread(progressDialog, password, address, context,
				handler).start();
	}
	
	public static void setDeviceTime(ProgressDialog progressDialog, Handler handler, Context context, String deviceId, String confirmPassword, String address) {
		if (context == null || confirmPassword == null || address == null) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			return;
		}
		if (confirmPassword.trim().length() <= 0 || address.trim().length() <= 0) {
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
	
	public static void queryDevStatus1(ProgressDialog progressDialog, Handler handler, Context context, String devId) {
		if (progressDialog == null || handler == null || context == null) {
			progressDialog.dismiss();
			return;
		}
		progressDialog.setCancelable(false);
		new QueryDevStatus1Task(progressDialog, context, devId, handler).start();
	}
	
	public static void queryDevStatus2(ProgressDialog progressDialog, Handler handler, Context context, String devId) {
		if (progressDialog == null || handler == null || context == null) {
			progressDialog.dismiss();
			return;
		}
		progressDialog.setCancelable(false);
		new QueryDevStatus2Task(progressDialog, context, devId, handler).start();
	}
	
	public static void startTask7(ProgressDialog progressDialog, Handler handler, Context context, String devId) {
		if (progressDialog == null || handler == null || context == null) {
			progressDialog.dismiss();
			return;
		}
		progressDialog.setCancelable(false);
		new QueryDevStatus3Task(progressDialog, context, devId, handler).start();
	}
	
	public static void queryWeekBooking(ProgressDialog progressDialog, Handler handler, Context context, String devId) {
		if (progressDialog == null || handler == null || context == null) {
			progressDialog.dismiss();
			return;
		}
		progressDialog.setCancelable(false);
		new WeekTimingQueryTask(progressDialog, context, devId, handler).start();
	}
	
}
