/*
 * Turns server XML replies into integer status codes and saves what those replies imply.
 * handleResponse, parseResultCode and handleQueryOnline branch on a parsed message's body type and
 * command. In these methods 0 is the starting or success value, -1 marks a missing, malformed or
 * unrecognised reply, and other values come from the reply's parsed code field.
 * handleStatusResponse copies a NORMAL status reply field by field into the SharedPreferences file
 * named by ApplicationEx.getChannelKey, and loadDeviceStatus and loadCosySleepMode read it back.
 * Appliance and device-status lists are loaded through ApplicationEx, edited as lists of string
 * maps, and written back by refilling the APPLIANCE_LIST and DEVICE_STATUS_LIST tables.
 */
package com.js.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.js.ac_orient.R;
import com.js.activity.ApplicationEx;
import com.js.data.DeviceReport;
import com.js.data.DeviceResponse;
import com.js.data.DeviceStatus;
import com.js.data.ParamsText;
import com.js.db.DbTables;
import com.js.http.XmlParser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
 * This class is a helper for processing network protocols
 */

public final class ResponseHandler
{
	/*
	 * Analyze basic network protocol XML message
	 */

	public static int handleResponse(Context context, DeviceResponse message, String name, String code)
	{
		// Stays 0 unless a branch below sets it. So a NORMAL CMD_CODE_CHECK with result "1", or a
		// CMD_CODE_REMOTE/CMD_CODE_WRITE reply carrying a dev_code, returns 0 after the appliance
		// is saved.
		int status = 0;

		if (message != null)
		{
			String command = message.getCmd();

			String bodyType = message.getBodyType();

			if (bodyType != null)
			{
				if ("ERROR".equalsIgnoreCase(bodyType))
				{
					// ERROR
					if (command != null && "CMD_RETURN".equalsIgnoreCase(command))
					{
						String codeValue = message.getCode();
						String codeInfo = message.getCodeInfo();

						// In this ERROR branch the code is parsed as received, with no trim and no
						// blank check, unlike the NORMAL CMD_RETURN branch below.
						status = ResultHelper.parseIntOrDefault(codeValue);
					}
					else
					{
						status = -1;
					}
				}
				else if ("NORMAL".equalsIgnoreCase(bodyType) && command != null)
				{
					// NORMAL
					if ("CMD_RETURN".equalsIgnoreCase(command))
					{
						// CMD_RETURN
						String codeValue = message.getCode();

						// code_info
						String codeInfo = message.getCodeInfo();

						// A null or blank code counts as a malformed reply. Otherwise the code is
						// trimmed before parsing, so surrounding spaces do not affect the result.
						if (codeValue != null && (codeValue.trim()).length() > 0)
						{
							status = ResultHelper.parseIntOrDefault(codeValue.trim());
						}
						else
						{
							status = -1;
						}
					}
					else if ("CMD_CODE_CHECK".equalsIgnoreCase(command))
					{
						// CMD_CODE_CHECK
						String result = message.getResult();

						if (result != null)
						{
							result = result.trim();

							// A trimmed result of "1" accepts the check and stores the appliance
							// under the caller's name and code. "0" returns 1, and any other text
							// returns -1.
							if ("1".equals(result))
							{
								// saveAppliance does nothing if any argument is null or blank, and
								// the status stays 0 in either case.
								saveAppliance(context, name, code, message.getDevChn());
							}
							else if ("0".equals(result))
							{
								status = 1;
							}
							else
							{
								status = -1;
							}
						}
						else
						{
							status = -1;
						}
					}
					else if ("CMD_CODE_REMOTE".equalsIgnoreCase(command) || "CMD_CODE_WRITE".equalsIgnoreCase(command))
					{
						// Control Signal code
						String devCode = message.getDevCode();

						// The stored code here is the dev_code taken from the reply, not the code
						// argument passed in by the caller.
						if (devCode != null && (devCode.trim().length() > 0))
						{
							// dev_code
							saveAppliance(context, name, devCode, message.getDevChn());
						}
						else
						{
							status = -1;
						}
					}
					else
					{
						status = -1;
					}
				}
				else
				{
					status = -1;
				}
			}
			else
			{
				status = -1;
			}
		}
		else
		{
			status = -1;
		}

		if (-1 == status)
		{
			// The timeout text is looked up but not used
			context.getString(R.string.http_connection_timeout);
		}

		return status;
	}

	/*
	 * This method parses the device network protocol XML message from the server
	 */

	public static int handleStatusResponse(Context context, String xmlString)
	{
		// Returns 0 for a NORMAL reply even when context is null and nothing is saved.
		int status = 0;

		if (xmlString != null && (xmlString.trim()).length() > 0)
		{

			DeviceStatus message = XmlParser.parseHeader(xmlString);

			if (message != null)
			{
				String bodyType = message.getBodyType();

				if (bodyType != null)
				{
					if ("NORMAL".equalsIgnoreCase(bodyType))
					{
						// NORMAL

						// Save the status to the shared preferences
						if (context != null && message != null)
						{

							ApplicationEx.getInstance();
							// Mode 0 is Context.MODE_PRIVATE. Every key written below must match
							// the key read in loadDeviceStatus, including the differing names such
							// as switchPower, faultCode and sleep_run_time_hour.
							SharedPreferences customerPrefs = context.getSharedPreferences(ApplicationEx.getChannelKey(context), 0);

							SharedPreferences.Editor editor = customerPrefs.edit();

							// ver
							editor.putString("ver", message.getVersion());
							// message_type
							editor.putString("message_type", message.getType());
							// message_sub_type
							editor.putString("message_sub_type", message.getSubType());
							// dev
							editor.putString("dev", message.getDev());
							// sub_dev
							editor.putString("sub_dev", message.getSubDev());
							// cmd
							editor.putString("cmd", message.getCmd());
							// body_type
							editor.putString("body_type", message.getBodyType());
							// action
							editor.putString("action", message.getAction());
							// timer
							editor.putString("timer", message.getTimer());
							// timer_hour
							editor.putString("timer_hour", message.getTimerHour());
							// timer_minute
							editor.putString("timer_minute", message.getTimerMinute());
							// timer_type
							editor.putString("timer_type", message.getTimerType());
							// timer_sub_type
							editor.putString("timer_sub_type", message.getTimerSubType());
							// timer_on
							editor.putString("timer_on", message.getTimerOn());
							// timer_on_hour
							editor.putString("timer_on_hour", message.getTimerOnHour());
							// timer_on_minute
							editor.putString("timer_on_minute", message.getTimerOnMinute());
							// timer_on_sub_type
							editor.putString("timer_on_sub_type", message.getTimerOnSubType());
							// timer_off
							editor.putString("timer_off", message.getTimerOff());
							// timer_off_hour
							editor.putString("timer_off_hour", message.getTimerOffHour());
							// timer_off_minute
							editor.putString("timer_off_minute", message.getTimerOffMinute());
							// timer_off_sub_type
							editor.putString("timer_off_sub_type", message.getTimerOffSubType());
							//switch
							editor.putString("switchPower", message.getSwitchState());
							// mode
							editor.putString("mode", message.getMode());
							// temp_set
							editor.putString("temp_set", message.getTempSet());
							// temp_in
							editor.putString("temp_in", message.getTempIn());
							// temp_out
							editor.putString("temp_out", message.getTempOut());
							// wind
							editor.putString("wind", message.getWind());
							// fault_code
							editor.putString("faultCode", message.getFaultCode());
							// cosy_sleep_mode
							editor.putString("cosy_sleep_mode", message.getCosySleepMode());
							// sleep_run_time_hour
							editor.putString("sleep_run_time_hour", message.getSleepRunHour());
							// sleep_run_time_minute
							editor.putString("sleep_run_time_minute", message.getSleepRunMinute());
							// sleep_run_time_second
							editor.putString("sleep_run_time_second", message.getSleepRunSecond());
							// code
							editor.putString("code", message.getCode());
							// code_info
							editor.putString("code_info", message.getCodeInfo());

							// Sleep
							editor.putString("sleepFunc", message.getSleepFunc());
							// Turbo
							editor.putString("turboState", message.getTurboState());
							// tempMode
							editor.putString("tempMode", message.getTempMode());
							// Fault
							editor.putString("devFailure", message.getDevFailure());
							// isStop
							editor.putString("isStop", message.getIsStop());

							// commit writes synchronously, so a loadDeviceStatus call made right
							// after this method sees the new values.
							editor.commit();
						}
					}
					else
					{
						// Any other body type

						String codeValue = message.getCode();
						String codeInfo = message.getCodeInfo();

						if (codeValue != null && (codeValue.trim()).length() > 0)
						{
							// For any body type other than NORMAL, the parsed code becomes the
							// status and the stored device status is left untouched.
							status = ResultHelper.parseIntOrDefault(codeValue.trim());
						}
						else
						{
							status = -1;
						}
					}

				}
				else
				{
					status = -1;
				}

			}
			else
			{
				status = -1;
			}

		}
		else
		{
			status = -1;
		}

		if (-1 == status)
		{
			// The timeout text is looked up but not used
			context.getString(R.string.http_connection_timeout);
		}

		return status;
	}

	/**
	 * Removes any stored appliance whose trimmed CODE equals the trimmed code and marks that
	 * appliance's channel as STATUS "-1" in the device-status list. It then appends a new entry
	 * with NAME, CODE, CHANNELID and TYPE "0". Nothing happens if any argument is null or blank.
	 */
	private static void saveAppliance(Context context, String name, String code, String channelId)
	{
		if (context != null && name != null && code != null && channelId != null 
			&& (name.trim()).length() > 0 && (code.trim()).length() > 0 
			&& (channelId.trim()).length() > 0)
		{
			String nameMACString = code.trim();

			if (context != null && nameMACString != null && (nameMACString.trim().length() > 0))
			{
				ApplicationEx.getInstance();
				// A null list skips the removal step, but the new entry is still appended further
				// down.
				ArrayList<HashMap<String, String>> applianceList = ApplicationEx.loadApplianceList(context);

				if (applianceList != null)
				{
					// Look up the appliance with the same code
					int deviceIndex = -1;

					if (applianceList != null && nameMACString != null && (nameMACString.trim()).length() > 0)
					{
						// Only the first appliance with a matching code is found and removed, so
						// any later duplicates stay in the list.
						for (int i = 0; i < applianceList.size(); i++)
						{
							String applianceCode = applianceList.get(i).get("CODE");

							if (applianceCode != null && applianceCode.trim().length() > 0
								&& applianceCode.trim().equals(nameMACString.trim()))
							{
								deviceIndex = i;
								break;
							}
						}
					}

					// Stays "-1" when no appliance matches, so the loop below can then only change
					// a status entry whose ID is literally "-1".
					String applianceChannelId = "-1";

					if (deviceIndex >= 0)
					{
						// A device with the same code exists in the APP

						Map<String, String> applianceMap = applianceList.get(deviceIndex);
						// The old entry's CHANNELID is compared with the ID column of the
						// device-status list below.
						applianceChannelId = applianceMap.get("CHANNELID");

						// Delete the corresponding device in the APP device list
						applianceList.remove(deviceIndex);
					}

					// Save the appliance list to the APPLIANCE_LIST data table
					saveApplianceList(context, applianceList);

					// Get the status list of all devices
					ApplicationEx.getInstance();
					ArrayList<HashMap<String, String>> statusList = ApplicationEx.loadDeviceStatusList(context);

					if (statusList != null)
					{
						// All device status list
						for (int i = 0; i < statusList.size(); i++)
						{
							Map<String, String> indexMap = statusList.get(i);

							String mac = indexMap.get("ID");

							if (mac != null && (mac.trim()).length() > 0)
							{
								if (applianceChannelId.equals(mac.trim()))
								{
									HashMap<String, String> map = new HashMap<String, String>();

									map.put("ID", indexMap.get("ID"));
									// The replacement map holds only ID and STATUS, so any other
									// keys of the old entry are dropped. It is put back at the
									// same index, which keeps the list order.
									map.put("STATUS", "-1");

									statusList.remove(i);
									statusList.add(i, map);

									break;
								}

							}
						}

						// Save the device STATUS as a two-column device_Status_list data table
						saveDeviceStatusList(context, statusList);
					}

				}
			}

			// The list is loaded again through ApplicationEx after the save above. If the load
			// returns null, a new empty list is started so that the new entry is still written.
			ApplicationEx.getInstance();
			ArrayList<HashMap<String, String>> applianceList = ApplicationEx.loadApplianceList(context);

			if (applianceList == null)
			{
				applianceList = new ArrayList<HashMap<String, String>>();
			}

			HashMap<String, String> map = new HashMap<String, String>();

			map.put("NAME", name);
			map.put("CODE", code);
			map.put("CHANNELID", channelId);
			map.put("TYPE", "0");

			applianceList.add(map);

			// The whole table is rewritten from the list, with the new appliance as the last row.
			saveApplianceList(context, applianceList);
		}
	}

	// Check if a device with a specific name exists in the appliance collection
	public static int findDeviceIndex(String name, ArrayList<HashMap<String, String>> applianceList)
	{
		// Returns the index of the first entry whose trimmed NAME equals the trimmed name,
		// compared case-sensitively, or -1 for a null list, a null or blank name, or no match. For
		// example, " Bedroom " matches a stored NAME of "Bedroom".
		if (applianceList != null && name != null)
		{
			if ((name.trim()).length() > 0)
			{
				for (int i = 0; i < applianceList.size(); i++)
				{
					Map<String, String> indexMap = applianceList.get(i);

					String applianceName = indexMap.get("NAME");

					if (applianceName != null && applianceName.trim().length() > 0)
					{
						if (applianceName.trim().equals(name.trim()))
						{
							return i;
						}
					}
				}
			}

		}

		return -1;
	}

	/*
	 * Parse the result code from the XML message returned from the server over the network
	 */
	
	public static int parseResultCode(String xmlString)
	{
		// Only reads the reply and saves nothing. The status starts at -1 and changes only when a
		// recognised body type and command are found.
		if (xmlString != null && (xmlString.trim()).length() > 0)
		{

			int status = -1;
			DeviceResponse message = XmlParser.parseDeviceResponse(xmlString);
			String command = message.getCmd();

			String bodyType = message.getBodyType();

			if (bodyType != null)
			{
				if ("ERROR".equalsIgnoreCase(bodyType))
				{
					// ERROR
					if (command != null && "CMD_RETURN".equalsIgnoreCase(command))
					{
						// CMD_RETURN
						String codeValue = message.getCode();

						String codeInfo = message.getCodeInfo();

						status = ResultHelper.parseIntOrDefault(codeValue);

					}

				}
				else if ("NORMAL".equalsIgnoreCase(bodyType))
				{

					// NORMAL

					if (command == null)
					{
						// A NORMAL reply without a command returns -1.
						return status;
					}

					if ("CMD_RETURN".equalsIgnoreCase(command))
					{
						// CMD_RETURN

						String codeValue = message.getCode();

						String codeInfo = message.getCodeInfo();

						status = ResultHelper.parseIntOrDefault(codeValue);

					}
					else if ("CMD_CODE_CHECK".equalsIgnoreCase(command) || "CMD_CODE_MODI".equalsIgnoreCase(command) || "CMD_CODE_REMOVE".equalsIgnoreCase(command))
					{

						// CMD_CODE_CHECK/CMD_CODE_MODI/CMD_CODE_REMOVE

						String result = message.getResult();

						if (result != null)
						{
							result = result.trim();

							// "1" gives 0 and "0" gives 1, as in handleResponse. Any other value
							// leaves -1.
							if ("1".equals(result))
							{
								status = 0;
							}
							else if ("0".equals(result))
							{
								status = 1;
							}

						}
					}
					else if ("CMD_CODE_REMOTE".equalsIgnoreCase(command) || "CMD_CODE_WRITE".equalsIgnoreCase(command))
					{
						// Control Signal code

						String devCode = message.getDevCode();

						if (devCode != null && (devCode.trim()).length() > 0)
						{
							// dev_code
							String codeInfo = message.getCodeInfo();
							status = 0;
						}
						else
						{
							status = -1;
						}

					}
					else if ("CMD_WEEKTIMING_SET".equalsIgnoreCase(command))
					{
						// Set a timing task

						String setResponse = message.getSettingResponse();

						// Only a trimmed setting response of exactly "1" counts as success.
						// Anything else leaves -1.
						if (setResponse != null && "1".equals(setResponse.trim()))
						{
							String codeInfo = message.getCodeInfo();
							status = 0;
						}
					}
					else if ("CMD_UART_ASCII".equalsIgnoreCase(command) || "CMD_UART_HEX".equalsIgnoreCase(command))
					{
						String uartResponse = message.getUartResponse();
						// Any non-blank UART response counts as success. Its content is not
						// inspected.
						if (uartResponse != null && uartResponse.trim().length() > 0)
						{
							String codeInfo = message.getCodeInfo();
							status = 0;
						}
					}
					else if ("CMD_SYS_COMMAND".equalsIgnoreCase(command))
					{
						String sysResponse = message.getSysResponse();
						// As with UART replies, any non-blank system response gives 0.
						if (sysResponse != null && (sysResponse.trim()).length() > 0)
						{
							String codeInfo = message.getCodeInfo();
							status = 0;
						}
					}

				}
			}

			return status;
		}
		else
		{
			return -1;
		}
	}

	/*
	 * Load the device status variables from the file
	 */

	public static DeviceStatus loadDeviceStatus(Context context)
	{

		// Each field gets an empty string when its key was never written, for example before the
		// first saved NORMAL status.
		DeviceStatus s = new DeviceStatus();

		// Version

		ApplicationEx.getInstance();
		// Reads the same per-channel preferences file that handleStatusResponse writes.
		SharedPreferences customerPrefs = context.getSharedPreferences(ApplicationEx.getChannelKey(context), 0);

		s.setVersion(customerPrefs.getString("ver", ""));

		// message_type
		s.setType(customerPrefs.getString("message_type", ""));

		// message_sub_type
		s.setSubType(customerPrefs.getString("message_sub_type", ""));

		// dev
		s.setDev(customerPrefs.getString("dev", ""));

		// sub_dev
		s.setSubDev(customerPrefs.getString("sub_dev", ""));

		// cmd
		s.setCmd(customerPrefs.getString("cmd", ""));

		// body_type
		s.setBodyType(customerPrefs.getString("body_type", ""));

		// action
		s.setAction(customerPrefs.getString("action", ""));

		// timer
		s.setTimer(customerPrefs.getString("timer", ""));

		// timer_hour
		s.setTimerHour(customerPrefs.getString("timer_hour", ""));

		// timer_minute
		s.setTimerMinute(customerPrefs.getString("timer_minute", ""));

		// timer_type
		s.setTimerType(customerPrefs.getString("timer_type", ""));

		// timer_sub_type
		s.setTimerSubType(customerPrefs.getString("timer_sub_type", ""));

		// timer_on
		s.setTimerOn(customerPrefs.getString("timer_on", ""));

		// timer_on_hour
		s.setTimerOnHour(customerPrefs.getString("timer_on_hour", ""));

		// timer_on_minute
		s.setTimerOnMinute(customerPrefs.getString("timer_on_minute", ""));

		// timer_on_sub_type
		s.setTimerOnSubType(customerPrefs.getString("timer_on_sub_type", ""));

		// timer_off
		s.setTimerOff(customerPrefs.getString("timer_off", ""));

		// timer_off_hour
		s.setTimerOffHour(customerPrefs.getString("timer_off_hour", ""));

		// timer_off_minute
		s.setTimerOffMinute(customerPrefs.getString("timer_off_minute", ""));

		// timer_off_sub_type
		s.setTimerOffSubType(customerPrefs.getString("timer_off_sub_type", ""));
		
		// power status
		s.setSwitchState(customerPrefs.getString("switchPower", ""));

		// mode
		s.setMode(customerPrefs.getString("mode", ""));

		// temp_set
		s.setTempSet(customerPrefs.getString("temp_set", ""));

		// temp_in
		s.setTempIn(customerPrefs.getString("temp_in", ""));

		// temp_out
		s.setTempOut(customerPrefs.getString("temp_out", ""));

		// wind
		s.setWind(customerPrefs.getString("wind", ""));

		// fault_code
		s.setFaultCode(customerPrefs.getString("faultCode", ""));

		// cosy_sleep_mode
		s.setCosySleepMode(customerPrefs.getString("cosy_sleep_mode", ""));

		// sleep_run_time_hour
		s.setSleepRunHour(customerPrefs.getString("sleep_run_time_hour", ""));

		// sleep_run_time_minute
		s.setSleepRunMinute(customerPrefs.getString("sleep_run_time_minute", ""));

		// sleep_run_time_second
		s.setSleepRunSecond(customerPrefs.getString("sleep_run_time_second", ""));

		// code
		s.setCode(customerPrefs.getString("code", ""));

		// code_info
		s.setCodeInfo(customerPrefs.getString("code_info", ""));

		// Sleep
		s.setSleepFunc(customerPrefs.getString("sleepFunc", ""));

		// Turbo
		s.setTurboState(customerPrefs.getString("turboState", ""));

		// tempMode
		s.setTempMode(customerPrefs.getString("tempMode", ""));

		// Fault
		s.setDevFailure(customerPrefs.getString("devFailure", ""));

		// isStop
		s.setIsStop(customerPrefs.getString("isStop", ""));

		return s;
	}

	/*
	 * Update the status of devices scanned by the application
	 */

	public static void updateDeviceStatus(Context context, String nameMACString, String status)
	{
		// Returns without any change if an argument is null or blank.
		if (context == null || nameMACString == null || status == null)
		{
			return;
		}

		if ((nameMACString.trim()).length() <= 0)
		{
			return;
		}

		if ((status.trim()).length() <= 0)
		{
			return;
		}

		ApplicationEx.getInstance();
		ArrayList<HashMap<String, String>> statusList = ApplicationEx.loadDeviceStatusList(context);

		// The table is rewritten even when no ID matches, so the saved list then equals the loaded
		// one.
		if (statusList != null)
		{
			// All device status list
			for (int i = 0; i < statusList.size(); i++)
			{
				HashMap<String, String> indexMap = statusList.get(i);

				String mac = indexMap.get("ID");

				if (mac != null && mac.trim().length() > 0)
				{
					// The stored ID is trimmed but nameMACString is not, so callers must pass it
					// without surrounding spaces. For example, "AB12 " never matches.
					if (nameMACString.equals(mac.trim()))
					{

						HashMap<String, String> map = new HashMap<String, String>();

						map.put("ID", indexMap.get("ID"));
						// The new map carries only ID and the new STATUS and replaces the first
						// match at the same index.
						map.put("STATUS", status);
						statusList.remove(i);
						statusList.add(i, map);
						break;
					}

				}
			}

			// Save the device STATUS as a two-column device_status_list data table
			saveDeviceStatusList(context, statusList);
		}
	}

	/**
	 * Replaces the DEVICE_STATUS_LIST table with the given rows in list order. A null list leaves
	 * the table as it was, and an empty list leaves it with no rows.
	 */
	public static void saveDeviceStatusList(Context context, ArrayList<HashMap<String, String>> statusList)
	{
		if (statusList != null)
		{
			// Delete table
			new DatabaseHelper().dropTable(context, "DEVICE_STATUS_LIST");

			// _id is the integer key, while id and status are plain text with no uniqueness, so
			// duplicate ids are stored as separate rows.
			String statusListSql = "CREATE TABLE IF NOT EXISTS DEVICE_STATUS_LIST("
			+ "_id INTEGER PRIMARY KEY, " + "id TEXT ," + "status TEXT" + ")";

			new DatabaseHelper().execSql(context, statusListSql);

			for (int i = 0; i < statusList.size(); i++)
			{
				HashMap<String, String> map = statusList.get(i);

				String id = "";
				id = map.get("ID");

				String status = "";
				// String.valueOf turns a missing value into the text "null". Doubling quotes turns
				// a'b into a''b, so each value stays inside its SQL literal.
				status = map.get("STATUS");

				// Quotes are doubled so that the values stay SQL string literals
				String sql = "INSERT INTO DEVICE_STATUS_LIST(id,status)VALUES('" + String.valueOf(id).replace("'", "''")
					+ "','" + String.valueOf(status).replace("'", "''") + "')";
				// Each INSERT statement is printed to standard output before it runs.
				System.out.println(sql);
				new DatabaseHelper().executeSql(context, sql);
			}
		}
	}

	/**
	 * Turns a ParamsText reply into a result code and sends it with which and macName through
	 * ResultHelper.sendMessage. A null ParamsText or a blank result gives -1. A result of 0 resets
	 * the shared anomaly counter; a non-blank text body is then passed to handleStatusResponse,
	 * whose return value replaces the 0.
	 */
	public static void dispatchResult(Handler handler, Context context, ParamsText paramsText, int which, String macName)
	{
		int resultCode = -1;

		if (paramsText != null)
		{
			String responseCode = paramsText.getResult();

			if (responseCode != null)
			{
				responseCode = responseCode.trim();

				if (responseCode.length() > 0)
				{
					resultCode = ResultHelper.parseIntOrDefault(responseCode);
				}
			}
		}

		if (resultCode == 0)
		{
			// networkAnomalyCounter is a static field on ApplicationEx, so every caller shares
			// this reset.
			ApplicationEx.networkAnomalyCounter = 0;

			String messageText = paramsText.getText();

			if (messageText != null && (messageText.trim()).length() > 0)
			{
				resultCode = handleStatusResponse(context, messageText.trim());
			}
		}

		ResultHelper.sendMessage(handler, which, resultCode, macName);
		return;
	}

	public static DeviceResponse parseMessage(String message)
	{
		// Null or blank input returns null without calling the parser. Otherwise the trimmed text
		// is parsed.
		if (message != null && message.trim().length() > 0)
		{
			return XmlParser.parseDeviceResponse(message.trim());
		}

		return null;
	}

	/**
	 * Reads only the cosy_sleep_mode key written by handleStatusResponse and returns an empty
	 * string when the key is absent.
	 */
	public static String loadCosySleepMode(Context context)
	{
		ApplicationEx.getInstance();
		SharedPreferences customerPrefs = context.getSharedPreferences(ApplicationEx.getChannelKey(context), 0);

		// Comfort Sleep Mode
		String cosySleepMode = customerPrefs.getString("cosy_sleep_mode", "");

		return cosySleepMode;
	}

	public static String getDeviceStatus(Context context, String nameMACString)
	{
		// Returns "-1" for invalid input or when no ID matches. A match returns its STATUS value,
		// which is null if that entry has no STATUS key.
		if (context == null || nameMACString == null)
		{
			return "-1";
		}

		if ((nameMACString.trim()).length() <= 0)
		{
			return "-1";
		}

		ApplicationEx.getInstance();
		ArrayList<HashMap<String, String>> statusList = ApplicationEx.loadDeviceStatusList(context);

		if (statusList != null)
		{
			// All device status list
			for (int i = 0; i < statusList.size(); i++)
			{
				HashMap<String, String> indexMap = statusList.get(i);

				String mac = indexMap.get("ID");

				if (mac != null && mac.trim().length() > 0)
				{
					// As in updateDeviceStatus, only the stored ID is trimmed before the
					// comparison.
					if (nameMACString.equals(mac.trim()))
					{

						String status = indexMap.get("STATUS");

						return status;
					}
				}
			}

			return "-1";
		}

		return "-1";
	}

	public static void saveApplianceList(Context context, ArrayList<HashMap<String, String>> applianceList)
	{
		// A null list leaves the table unchanged. Otherwise the table is recreated and filled from
		// the list in order.
		if (applianceList != null)
		{
			DbTables.recreateApplianceTable(context);

			for (int i = 0; i < applianceList.size(); i++)
			{
				// Get every single key map in the appliance collection
				HashMap<String, String> indexMap = applianceList.get(i);

				String name = indexMap.get("NAME");

				// Entries with a null or blank NAME are skipped, so they disappear from the table
				// after this save.
				if (name != null && name.trim().length() > 0)
				{
					String code = indexMap.get("CODE");

					String channelId = indexMap.get("CHANNELID");

					String type = indexMap.get("TYPE");

					// Each value is URL-encoded with the one-argument URLEncoder.encode, which
					// uses the platform default charset. For example, "Living room" is stored as
					// "Living+room" and an apostrophe as %27, so no quote reaches the SQL literal.
					String sql = "INSERT INTO APPLIANCE_LIST(NAME,CODE,CHNID,TYPE)VALUES('" + URLEncoder.encode(name) + "','" + URLEncoder.encode(code) + "','" + URLEncoder.encode(channelId) + "','" + URLEncoder.encode(type) + "')";

					System.out.println(sql);

					new DatabaseHelper().executeSql(context, sql);

				}
			}
		}
	}

	// handle device online status response
	public static int handleQueryOnline(Context context, String responseXml)
	{
		// Has no default value; each branch below assigns the status.
		int status;

		if (responseXml != null && responseXml.trim().length() > 0)
		{
			DeviceReport responseMessage = XmlParser.parseDeviceReport(responseXml.trim());

			if (responseMessage != null)
			{
				String cmd = responseMessage.getCommand();
				String bodyType = responseMessage.getBodyType();
				String subType = responseMessage.getSubType();

				if (bodyType != null)
				{
					if ("ERROR".equalsIgnoreCase(bodyType))
					{
						// ERROR
						if (cmd != null && "CMD_RETURN".equalsIgnoreCase(cmd))
						{
							// CMD_RETURN
							String codeValue = responseMessage.getCode();

							String codeInfo = responseMessage.getCodeInfo();

							// A null or blank code gives -1. Otherwise the trimmed code is parsed.
							if (codeValue != null && (codeValue.trim()).length() > 0)
							{
								status = ResultHelper.parseIntOrDefault(codeValue.trim());
							}
							else
							{
								status = -1;
							}
						}
						else
						{
							status = -1;
						}
					}
					else if ("NORMAL".equalsIgnoreCase(bodyType) && "CMD_QUERY_ONLINE".equalsIgnoreCase(cmd))
					{
						// NORMAL
						status = 0;

						// On success, the device list from the reply replaces the whole
						// DEVICE_STATUS_LIST table. A null list leaves the table unchanged.
						saveDeviceStatusList(context, responseMessage.getDevices());
					}
					else
					{
						// A NORMAL reply with any command other than CMD_QUERY_ONLINE, or with no
						// command, gives -1.
						status = -1;
					}
				}
				else
				{
					status = -1;
				}
			}
			else
			{
				status = -1;
			}
		}
		else
		{
			status = -1;
		}

		if (-1 == status)
		{
			// The timeout text is looked up but not used
			context.getString(R.string.http_connection_timeout);
		}

		return status;
	}

}
