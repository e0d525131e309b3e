/*
 * Handles a tap on a row of the terminal list. It looks up the tapped terminal in the list from
 * ApplicationEx.loadTerminalList and stops any running scan. It sets ApplicationEx.newVersion from
 * the entry's Version and then acts as operateCode directs. resumeFlag and the list view's pressed
 * state together act as a busy guard, and TerminalListMessageHandler clears both when it handles a
 * reply.
 */
package com.js.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;
import com.js.utility.NumberUtils;
import com.js.utility.ResultHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ListView item点击事件监听
 * 
 */
final class TerminalListItemClickListener implements
		AdapterView.OnItemClickListener {

	private final TerminalListActivity activity;

	TerminalListItemClickListener(TerminalListActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings({ "unchecked", "rawtypes", "boxing" })
	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {

		// While resumeFlag is true, further taps are ignored. In branch "0", each early return
		// clears the flag and the pressed state again so the list can still be tapped.
		if (activity.resumeFlag == false) {
			activity.resumeFlag = true;
			activity.terminalListView.setPressed(true);
			ArrayList<HashMap<String, String>> terminalList = null;

			// operateCode picks the action. "0" connects to the terminal, "1" opens
			// TerminalNetworkListActivity, and "2" turns on FamilyMode and opens
			// PasswordBarcodeMaintenanceActivity.
			if ("0".equals(activity.operateCode)) {

				ApplicationEx.getInstance();
				terminalList = ApplicationEx.loadTerminalList(activity);
				// Position arg2 must index the loaded list. A null list, an empty list, or an
				// out-of-range position (for example, position 4 in a list of 4) ends the tap
				// here.
				if (terminalList == null) {
					activity.resumeFlag = false;
					activity.terminalListView.setPressed(false);
					return;
				}

				if (terminalList.size() == 0) {
					activity.resumeFlag = false;
					activity.terminalListView.setPressed(false);
					return;
				}

				if (!(terminalList.size() > arg2)) {
					activity.resumeFlag = false;
					activity.terminalListView.setPressed(false);
					return;
				}

				// The entry's NAME goes into remoteAddress, which TerminalListMessageHandler
				// compares later. The entry's RemoteAddress goes into networkName and is also the
				// address handed to the task below.
				activity.remoteAddress = terminalList.get(arg2).get("NAME");
				final String serialNo = terminalList.get(arg2).get("SERIAL");
				activity.serialNumber = serialNo;
				String version = terminalList.get(arg2).get("Version");
				String remoteAddress = terminalList.get(arg2).get(
						"RemoteAddress");
				activity.networkName = remoteAddress;
				String remotePort = terminalList.get(arg2).get("RemotePort");

				// Serial, address and port must all be present, and the port must pass
				// NumberUtils.isNumeric, before anything is sent.
				if (null == serialNo || null == remoteAddress
						|| null == remotePort) {
					activity.resumeFlag = false;
					activity.terminalListView.setPressed(false);
					return;
				}

				if (!NumberUtils.isNumeric(remotePort)) {
					activity.resumeFlag = false;
					activity.terminalListView.setPressed(false);
					return;
				}

				// The RemotePort value is parsed and kept as scanCount, then passed to the task as
				// its last argument; for example, "8000" gives 8000.
				int scanCount = ResultHelper.parseIntOrDefault(remotePort);
				activity.scanCount = scanCount;
				// A running scan is told to stop and then polled every 100 ms until it reports
				// finished, after which cancelScan runs before the new task starts. If the wait is
				// interrupted, the tap is abandoned.
				if (activity.scanTask != null) {
					activity.scanTask.stopSearch();
					// 等待扫描任务结束
					while (activity.scanTask.isFinished() == false) {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
							activity.resumeFlag = false;
							activity.terminalListView.setPressed(false);
							return;
						}
					}
					TerminalListActivity.cancelScan(activity);
				}

				// Only "1.1" sets newVersion. "1.0", null and any other text clear it.
				if ("1.0".equals(version)) {
					ApplicationEx.getInstance();
					ApplicationEx.newVersion = false;
				} else if ("1.1".equals(version)) {
					ApplicationEx.getInstance();
					ApplicationEx.newVersion = true;
				} else {
					ApplicationEx.getInstance();
					ApplicationEx.newVersion = false;
				}

				String message = activity.getString(R.string.search_equipment);

				ProgressDialog pd = ProgressDialog.show(activity, "",
						message);
				// The reply goes to networkHandler. The progress dialog pd, the activity, the
				// serial, the address and scanCount travel with the request.
				ApiHelper.startTask(activity.networkHandler, pd, activity,
						19, serialNo,
						remoteAddress, scanCount);
			}
			else if ("1".equals(activity.operateCode)) {
				// 首先取得终端信息
				ApplicationEx.getInstance();
				terminalList = ApplicationEx.loadTerminalList(activity);
				if (terminalList == null) {
					return;
				}
				if (terminalList.size() == 0) {
					return;
				}
				if (!(terminalList.size() > arg2)) {
					return;
				}

				// In this branch the scan is stopped before the entry's fields are read. An
				// interrupt only logs and keeps waiting.
				if (activity.scanTask != null) {
					activity.scanTask.stopSearch();
					while (activity.scanTask.isFinished() == false) {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					TerminalListActivity.cancelScan(activity);
				}

				final String serialNo = terminalList.get(arg2).get("SERIAL");
				String version = terminalList.get(arg2).get("Version");
				String remoteAddress = terminalList.get(arg2).get(
						"RemoteAddress");
				String remotePort = terminalList.get(arg2).get("RemotePort");

				// Here any Version other than "1.0", including null, sets newVersion.
				if ("1.0".equals(version)) {
					ApplicationEx.getInstance();
					ApplicationEx.newVersion = false;
				} else {
					ApplicationEx.getInstance();
					ApplicationEx.newVersion = true;
				}

				Intent intent = new Intent();
				intent.setClass(activity, TerminalNetworkListActivity.class);
				Bundle params = new Bundle();
				params.putSerializable("REMOTEADDRESS", remoteAddress);
				// The port is sent as an int under REMOTEPORT, whereas branch "2" sends the raw
				// string under the same key.
				params.putInt("REMOTEPORT",
						ResultHelper.parseIntOrDefault(remotePort));
				params.putSerializable("SERIALNO", serialNo);
				params.putSerializable("VERSION", version);
				intent.putExtras(params);
				activity.startActivityForResult(intent, 0);

			}
			// 家人模式服务器连接
			else if ("2".equals(activity.operateCode)) {
				ApplicationEx.getInstance();
				terminalList = ApplicationEx.loadTerminalList(activity);
				if (terminalList == null) {
					return;
				}
				if (terminalList.size() == 0) {
					return;
				}
				if (!(terminalList.size() > arg2)) {
					return;
				}

				final String serialNumber = terminalList.get(arg2).get(
						"SERIAL");
				String remoteAddress = terminalList.get(arg2).get(
						"RemoteAddress");
				String remotePort = terminalList.get(arg2).get("RemotePort");

				if (null == serialNumber || null == remoteAddress
						|| null == remotePort) {
					return;
				}

				// FamilyMode is written to the app's private preferences, named after the package,
				// and committed synchronously before the next screen opens.
				android.content.SharedPreferences sharedPreferences = activity
						.getSharedPreferences(activity.getPackageName(),
								Context.MODE_PRIVATE);
				android.content.SharedPreferences.Editor editor = sharedPreferences
						.edit();
				editor.putBoolean("FamilyMode", true);
				editor.commit();

				if (activity.scanTask != null) {
					activity.scanTask.stopSearch();
					while (activity.scanTask.isFinished() == false) {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					TerminalListActivity.cancelScan(activity);
				}

				// 跳转到修改密码页面
				Intent intent = new Intent();
				intent.setClass(activity,
						PasswordBarcodeMaintenanceActivity.class);

				Bundle params = new Bundle();
				params.putSerializable("REMOTEADDRESS", remoteAddress);
				params.putSerializable("REMOTEPORT", remotePort);
				params.putSerializable("SERIALNO", serialNumber);
				intent.putExtras(params);
				activity.startActivityForResult(intent, 0);

			}
		}

	}
}
