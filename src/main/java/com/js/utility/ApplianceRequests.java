/*
 * Builds the XML request bodies and service URLs used to talk to the appliance cloud, sends some
 * of them itself, and stores a sleep curve per user, device, appliance and mode. Most builders
 * wrap an XmlMessageBuilder message with buildParamsRequest. Header-only queries go through
 * buildHeaderOnlyCommand and sendHeaderOnlyCommand, which posts to the ServiceProvider endpoint
 * via HttpRequests.controlAirConditioner. loadCosySleepSettings and saveCosySleepSettings share
 * one SharedPreferences file named from all four keys and use the same key names, so a curve is
 * read back only for the exact mode it was saved under. The two send methods read device
 * identifiers from the package-named preferences and wait for the reply before reporting through a
 * Handler.
 */
package com.js.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.js.data.DefaultSettings;
import com.js.data.DeviceStatus;
import com.js.data.ParamsText;
import com.js.data.ResponseInfo;
import com.js.data.ResponseResult;
import com.js.data.SimpleResponse;
import com.js.http.HttpRequests;
import com.js.xml.XmlMessageBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Every member is static and the class keeps no state of its own; all shared state lives in
 * SharedPreferences.
 */
public final class ApplianceRequests {

    /**
     * isBind only switches the rebinding query value between true and false; the XML body is the
     * same either way.
     */
    public static ResponseResult registerDevice(Context context,String data, String directkey,
            String deviceId, boolean isBind){	
    	    String xmlRegisteRequestString = XmlMessageBuilder.buildRegisterRequest(data,
                    directkey, deviceId);
    	    // The URL already ends in "?", so the branch below appends the only query parameter
    	    // without an "&".
    	    String httpUrl = "https://service.example:8443/V2/" + "Register.ashx?";
            if (isBind) {
            httpUrl += "rebinding=true";
            } else {
            httpUrl += "rebinding=false";
                }
            Log.i("注册的httpUrl", httpUrl);
            return HttpRequests.register(context, httpUrl, xmlRegisteRequestString);  
    }

    
    
    
	/**
	 * defaultCode is always set from code. A stored curve is recognised by a non-empty
	 * cosy_sleep_time, and then all ten temperatures are read, each falling back to "" if missing.
	 * With nothing stored and no built-in curve for the pair, for example appliance "3" or mode 1,
	 * only defaultCode is set and every other field keeps whatever DefaultSettings starts with.
	 */
	public static DefaultSettings loadCosySleepSettings(Context context,String userId, String sn, String appliance, int code) {
    // The file name must match saveCosySleepSettings character for character: user "u1", device
    // "A", appliance "2" and code 3 give "u1-A-2-3".
    SharedPreferences sp = context.getSharedPreferences(userId + "-" + sn + "-" + appliance + "-" + code,
        Context.MODE_PRIVATE);

    DefaultSettings defaultSettings = new DefaultSettings();
    
    defaultSettings.defaultCode = String.valueOf(code);
    
    // An empty duration counts as nothing saved, so a curve saved with defaultLimit "" is replaced
    // by the built-in defaults on the next load.
    if (!"".equals(sp.getString("cosy_sleep_time",""))) {
	    defaultSettings.defaultLimit = sp.getString("cosy_sleep_time","");
	    defaultSettings.defaultTemp1 = sp.getString("firstHourTemp","");
	    defaultSettings.defaultTemp2 = sp.getString("secondHourTemp","");
	    defaultSettings.defaultTemp3 = sp.getString("thirdHourTemp","");
	    defaultSettings.defaultTemp4 = sp.getString("fourthHourTemp","");
	    defaultSettings.defaultTemp5 = sp.getString("fifthHourTemp","");
	    defaultSettings.defaultTemp6 = sp.getString("sixthHourTemp","");
	    defaultSettings.defaultTemp7 = sp.getString("seventhHourTemp","");
	    defaultSettings.defaultTemp8 = sp.getString("eighthHourTemp","");
	    defaultSettings.defaultTemp9 = sp.getString("ninthHourTemp","");
	    defaultSettings.defaultTemp10 = sp.getString("tenthHourTemp","");
    }
    else {
	    // Only the sleep modes 2 and 3 of types 2 and 4 have a default curve: type 2 warms from 25
	    // to 27 degrees, type 4 cools from 22 to 20.
	    if (appliance.equals(String.valueOf(2))) {
	        // For example appliance "2" with code 2 gives limit "10" and temperatures 25, 26, then
	        // 27 for hours three to ten; mode 1 leaves the curve fields unset.
	        if (2 == code || 3 == code) {
	            setDefaultCurve(defaultSettings, 25, 26, 27);
	        }
	    } else if (appliance.equals(String.valueOf(4))) {
	        if (2 == code || 3 == code) {
	            setDefaultCurve(defaultSettings, 22, 21, 20);
	        }
	    }
    }

    return defaultSettings;
	}

	/** A ten-hour curve: the first and second hours, then the rest at one temperature. */
	private static void setDefaultCurve(DefaultSettings settings, int first, int second, int rest) {
	    // The limit and temperatures are strings, the same form loadCosySleepSettings reads from
	    // preferences, so both of its branches fill the fields alike.
	    settings.defaultLimit = "10";
	    settings.defaultTemp1 = String.valueOf(first);
	    settings.defaultTemp2 = String.valueOf(second);
	    settings.defaultTemp3 = String.valueOf(rest);
	    settings.defaultTemp4 = String.valueOf(rest);
	    settings.defaultTemp5 = String.valueOf(rest);
	    settings.defaultTemp6 = String.valueOf(rest);
	    settings.defaultTemp7 = String.valueOf(rest);
	    settings.defaultTemp8 = String.valueOf(rest);
	    settings.defaultTemp9 = String.valueOf(rest);
	    settings.defaultTemp10 = String.valueOf(rest);
	}

	/**
	 * 查询在线状态
	 * @param context
	 * @param userid
	 * @param sn
	 * @return
	 */
	public static ParamsText queryOnline(Context context,String userid,String sn) {
	    // The appliance code is empty here, whereas the other queries take one from the caller.
	    return sendHeaderOnlyCommand(context, userid, sn, "", "CMD_QUERY_ONLINE");
	}

	/** Sends a command without a body to the device sn of the user userid in the cloud. */
	private static ParamsText sendHeaderOnlyCommand(Context context, String userid, String sn,
		String applianceCode, String messageType) {
	// userid and sn go into the query string. sn is also used as the device id in the XML header,
	// and applianceCode fills that header's appliance type slot.
	String url = "https://service.example:8443/V2/ServiceProvider.ashx?userid="
	    + URLEncoder.encode(userid)
	    + "&device=" + URLEncoder.encode(sn);
	return HttpRequests.controlAirConditioner(context, url,
		buildHeaderOnlyCommand(sn, applianceCode, messageType));
	}
    
    
    public static ParamsText queryRunPower(Context context, String userid, String sn,String applianceCode) {
	return sendHeaderOnlyCommand(context, userid, sn, applianceCode, "CMD_QUERY_RUNPOWER");
    }
    
	/**
	 * 修改密码
	 * @param context
	 * @param oldpwd
	 * @param pwd
	 * @param userid
	 * @param username
	 * @return
	 */
	public static ResponseInfo changePassword(Context context,String oldpwd,String pwd,String userid,String username) {
	// Both passwords are hashed as "username:password" with the same second argument to
	// md5Hasher.hash, so only hashes are put in the URL. For example, name "u1" with new password
	// "pw" hashes "u1:pw".
	Md5Hasher md5Hasher = new Md5Hasher();
	String compoundPassword = new StringBuilder(String.valueOf(username)).append(":")
	    .append(pwd).toString();
	String oldCompoundPassword = new StringBuilder(String.valueOf(username)).append(":")
	    .append(oldpwd).toString();
	// The old password is combined with the current username too; changeUser below uses the old
	// name for the old hash instead.
	String hashedPassword = md5Hasher.hash(compoundPassword, "acme");
	String oldHashedPassword = md5Hasher.hash(oldCompoundPassword, "acme");
	StringBuilder sb = new StringBuilder(
			    "https://service.example:8443/V2/");
		    sb.append("PasswordChange.ashx?");
		    sb.append("userid=");
		    // Every value passes through encode, so a value that cannot be encoded becomes ""
		    // instead of aborting the request.
		    sb.append(encode(userid));
		    sb.append("&username=");
		    sb.append(encode(username));
		    sb.append("&pwd=");
		    sb.append(encode(hashedPassword));
		    sb.append("&oldpwd=");
		    sb.append(encode(oldHashedPassword));
		    return HttpRequests.changePassword(context, sb.toString());
	}

    /** The value encoded for a URL in UTF-8; nothing when it can't be. */
    private static String encode(String value) {
        // Every Java platform must support UTF-8, so the empty-string fallback below is not
        // expected to run.
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 修改用户名以及密码
     * @param context
     * @param oldpwd
     * @param pwd
     * @param userid
     * @param oldusername
     * @param username
     * @return
     */
    public static SimpleResponse changeUser(Context context,String oldpwd,String pwd,String userid,String oldusername,String username) {
        // Unlike changePassword, the new hash is built from the new username and the old hash from
        // oldusername, because the name changes along with the password.
        Md5Hasher md5Hasher = new Md5Hasher();
        String compoundPassword = new StringBuilder(String.valueOf(username)).append(":")
            .append(pwd).toString();
        String oldCompoundPassword = new StringBuilder(String.valueOf(oldusername)).append(":")
            .append(oldpwd).toString();
        String passwordHash = md5Hasher.hash(compoundPassword, "acme");
        String oldpasswordHash = md5Hasher.hash(oldCompoundPassword, "acme");
        StringBuilder sb = new StringBuilder(
                    "https://service.example:8443/V2/");
                sb.append("UserChange.ashx?userid=");
            sb.append(encode(userid));
                sb.append("&oldname=");
            sb.append(encode(oldusername));
                sb.append("&username=");
            sb.append(encode(username));
                sb.append("&pwd=");
            sb.append(encode(passwordHash));
                sb.append("&oldpwd=");
            sb.append(encode(oldpasswordHash));
            // This goes to HttpRequests.updatePassword rather than changePassword and yields a
            // SimpleResponse.
            return HttpRequests.updatePassword(context, sb.toString());
    }
    
	/**
	 * 查询设备当前时间请求信息
	 * @param applianceCode
	 * @param applianceType
	 */
	public static String buildDevTimeQuery(String applianceCode,String applianceType) {
	    // This only builds the body; a caller sends it, for example to the URL from
	    // buildServiceUrl.
	    String xmlRequestString = XmlMessageBuilder.buildQueryRequest(
		applianceCode, applianceType, "CMD_DEVTIME_QUERY");
	    String requestString = XmlMessageBuilder
		    .buildParamsRequest(xmlRequestString);
	    return requestString;
	}
    
	/**
	 * This is the same ServiceProvider endpoint as sendHeaderOnlyCommand, plus an appliance
	 * parameter; the first argument becomes the userid value.
	 */
	public static String buildServiceUrl(String userName,
		String deviceId,String applianceType) {
	    String httpUrl = "https://service.example:8443/V2/"
		    + "ServiceProvider.ashx?userid="
		    + URLEncoder.encode(userName)
		    + "&device=" + URLEncoder.encode(deviceId)
		    + "&appliance=" + URLEncoder.encode(applianceType);
	    return httpUrl;
	}

    /**
     * Shared by sendSetCommand and sendUserCommand; the status, the settings and the three flags
     * go to buildDeviceStatusRequest unchanged.
     */
    private static String buildSetCommand(String applianceCode,
	    String applianceType, String messageType, DeviceStatus p,
	    DefaultSettings tempSettings, boolean defaultWind,
	    boolean defaultTemp, boolean defaultConfiguration) {
	String xmlRequestString = XmlMessageBuilder.buildDeviceStatusRequest(
	    applianceCode, applianceType, messageType, p, tempSettings,
	    defaultWind, defaultTemp, defaultConfiguration);
	String requestString = XmlMessageBuilder
		.buildParamsRequest(xmlRequestString);
	return requestString;
    }
	
    public static String buildCodeModify(String applianceCode,
	    String applianceType, String commandCode,String modifyCode,String no) {
	String xmlRequestString = XmlMessageBuilder.buildDeviceInfoRequest(
		applianceCode, applianceType, "CMD_CODE_MODI",
		commandCode,modifyCode,no);
	String requestString = XmlMessageBuilder
		.buildParamsRequest(xmlRequestString);
	return requestString;
    }	

    /**
     * The caller chooses the message type, and code, hour and min fill the slots that
     * buildCodeModify and buildCodeRemove use for commandCode, modifyCode and no.
     */
    public static String buildCommandRequest(String messageType,
	    String applianceCode, String applianceType,String code,String hour,String min) {
	String xmlRequestString = XmlMessageBuilder.buildDeviceInfoRequest(
		applianceCode, applianceType, messageType,code,hour,min);
	String requestString = XmlMessageBuilder
		.buildParamsRequest(xmlRequestString);
	return requestString;
    }
    
    /**
     * 设置设备时间
     * @param applianceCode
     * @param applianceType
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param min
     * @param week
     * @return
     */
    public static String setDevTime(String applianceCode,String applianceType,
            String year,String month,String day,
            String hour,String min,String week) {
        String xmlRequestString = XmlMessageBuilder.buildDeviceTimeRequest(
            applianceCode, applianceType, "CMD_DEVTIME_SET",year,month,day,hour,min,week);
        String requestString = XmlMessageBuilder
            .buildParamsRequest(xmlRequestString);
        return requestString;
        }
    
    
    /**
     * 设置周定时
     * @param applianceCode
     * @param applianceType
     * @param week
     * @return
     */
    public static String setWeekTiming(String applianceCode,String applianceType,List week){
        // The untyped list is handed unchanged to the XML builder; the result is a request body
        // for the caller to send.
        String xmlResponseString = XmlMessageBuilder.buildWeekScheduleRequest(
                applianceCode, applianceType, "CMD_WEEKTIMING_SET",week);
        String responseString = XmlMessageBuilder
            .buildParamsRequest(xmlResponseString);
        return responseString;
	}
	
	/**
	 * cosy_sleep_mode is written as well, but loadCosySleepSettings takes the mode from the file
	 * name and never reads that key.
	 */
	public static void saveCosySleepSettings(Context context,DefaultSettings defaultSettings,String userId, String sn, String appliance, int code) {
		SharedPreferences sp = context.getSharedPreferences(userId + "-" + sn + "-" + appliance + "-" + code,
		        Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("cosy_sleep_mode", String.valueOf(code));
		editor.putString("cosy_sleep_time", defaultSettings.defaultLimit);
		editor.putString("firstHourTemp", defaultSettings.defaultTemp1);
		editor.putString("secondHourTemp", defaultSettings.defaultTemp2);
		editor.putString("thirdHourTemp", defaultSettings.defaultTemp3);
		editor.putString("fourthHourTemp", defaultSettings.defaultTemp4);
		editor.putString("fifthHourTemp", defaultSettings.defaultTemp5);
		editor.putString("sixthHourTemp", defaultSettings.defaultTemp6);
		editor.putString("seventhHourTemp", defaultSettings.defaultTemp7);
		editor.putString("eighthHourTemp", defaultSettings.defaultTemp8);
		editor.putString("ninthHourTemp", defaultSettings.defaultTemp9);
		editor.putString("tenthHourTemp", defaultSettings.defaultTemp10);
		// commit, unlike apply, writes before returning, so a load straight after this call sees
		// the new curve.
		editor.commit();
	}
	 
    /**
     * Sends CMD_SET over NetworkUtils.sendAndReceive to the stored remote address and port (20086
     * if none is stored), converts the reply into an error code with
     * ResponseHandler.handleStatusResponse, and posts it as arg1 with the caller's what.
     */
    public static void sendSetCommand(Handler handler, Context context,int what, DeviceStatus p,
            DefaultSettings tempSettings, boolean defaultWind,
            boolean defaultTemp, boolean defaultConfiguration) {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String remoteAddress = pref.getString("remoteAddress", "");
        int remotePort = pref.getInt("remotePort", 20086);
        
        // The stored "sn" value becomes the XML appliance code and ApplianceChannelID the
        // appliance type, the same roles sendUserCommand gives them, despite the swapped local
        // names.
        String subtype = pref.getString("sn", "");
        String sn = pref.getString("ApplianceChannelID", "");
        
        String commandData = buildSetCommand(subtype, sn, "CMD_SET",
	    p, tempSettings, defaultWind, defaultTemp, defaultConfiguration);
        String response = NetworkUtils.sendAndReceive(19,
		remoteAddress, remotePort, subtype, commandData);
        int errorCode = ResponseHandler.handleStatusResponse(context, response);
        
        // The Handler runs the message on its own looper, so this method can be called from a
        // background thread while the result still reaches the handler's thread.
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = errorCode;
        handler.sendMessage(msg);
    }
    
    public static ParamsText queryRunTime(Context context, String userid, String sn,String applianceCode) {
	return sendHeaderOnlyCommand(context, userid, sn, applianceCode, "CMD_QUERY_RUNTIME");
    }
    
    /**
     * The first argument fills the header's device id slot and the second the appliance type.
     */
    public static String buildOnlineQuery(String subtype, String sn) {
	return buildHeaderOnlyCommand(subtype, sn, "CMD_QUERY_ONLINE");
    }    

    /**
     * This is the common path for every query without body content: a header-only XML message
     * wrapped by buildParamsRequest.
     */
    private static String buildHeaderOnlyCommand(String deviceId, String applianceType, String messageType) {
	String xmlRequestString = XmlMessageBuilder.buildHeaderOnlyRequest(
		deviceId, applianceType, messageType);
	return XmlMessageBuilder.buildParamsRequest(xmlRequestString);
    }
	
    public static String buildApplianceListQuery(String subtype, String sn) {
	return buildHeaderOnlyCommand(subtype, sn, "CMD_APPLIANCE_LIST");
    }
    
    
    public static String buildCodeRemove(String applianceCode,
	    String applianceType, String commandCode,String modifyCode,String no) {
	String xmlRequestString = XmlMessageBuilder.buildDeviceInfoRequest(
		applianceCode, applianceType, "CMD_CODE_REMOVE",
		commandCode,modifyCode,no);
	String requestString = XmlMessageBuilder
		.buildParamsRequest(xmlRequestString);
	return requestString;
    }
	
    public static String buildQuery(String subtype, String sn) {
	return buildHeaderOnlyCommand(subtype, sn, "CMD_QUERY");
    }
	
	

    /**
     * Sends the same CMD_SET body as sendSetCommand, but over the HTTP service instead of the
     * socket. Turning the reply into a Message is left to ResponseHandler.dispatchResult, which
     * also receives the appliance type.
     */
    public static void sendUserCommand(Handler handler, Context context,int what,
            DeviceStatus p, DefaultSettings tempSettings,
            boolean defaultWind, boolean defaultTemp,
            boolean defaultConfiguration) {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String userid = pref.getString("UserId", "");
        String sn = pref.getString("sn", "");
        String subtype = pref.getString("ApplianceChannelID", "");
        
        String url = buildServiceUrl(userid, sn,subtype);
        String commandData = buildSetCommand(sn, subtype, "CMD_SET",
		p, tempSettings, defaultWind, defaultTemp,
		defaultConfiguration);
        ParamsText response = HttpRequests.controlAirConditioner(context, url,
    		commandData);
        ResponseHandler.dispatchResult(handler, context, response,
    		what, subtype);
    }
    
    /**
     * queryDevStatus1, 2 and 3 differ only in the message type they send.
     */
    public static ParamsText queryDevStatus1(Context context, String userid, String sn,String applianceCode) {
	return sendHeaderOnlyCommand(context, userid, sn, applianceCode, "CMD_QUERY_DEVSTATUS_1");
    }  
	
    
    public static ParamsText queryDevStatus2(Context context, String userid, String sn,String applianceCode) {
	return sendHeaderOnlyCommand(context, userid, sn, applianceCode, "CMD_QUERY_DEVSTATUS_2");
    }
    
    public static ParamsText queryDevStatus3(Context context, String userid, String sn,String applianceCode) {
	return sendHeaderOnlyCommand(context, userid, sn, applianceCode, "CMD_QUERY_DEVSTATUS_3");
    }
    
	
    
    /**
     * 获取周定时信息
     * @param userid
     * @param apNo
     * @return
     */
    public static String buildWeekTimingQuery(String userid, String apNo) {
	// buildInfoRequest receives userid and apNo in its first two slots.
	String xmlMsgRequest = XmlMessageBuilder.buildInfoRequest(userid,
		apNo, "CMD_WEEKTIMING_QUERY");
	String msgRequest = XmlMessageBuilder.buildParamsRequest(xmlMsgRequest);
	return msgRequest;
    }    
    
	
    /**
     * deviceid becomes both the URL device and the header device id, and xh both the URL appliance
     * and the header appliance type.
     */
    public static ParamsText queryStatus(Context context,String userid,String deviceid,String xh) {
	String url = buildServiceUrl(userid, deviceid,xh);
	Log.i("查询httpUrl", url);
	String queryCommandData = buildQuery(deviceid, xh);
	return HttpRequests.controlAirConditioner(context, url,queryCommandData);
    }   
}
