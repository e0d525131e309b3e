/*
 * Drives the Wi-Fi service to find, build and connect to WPA networks, and construction turns
 * Wi-Fi on if it is off. A typical path starts with findHomeSsid, which picks a scanned network.
 * buildConfiguration then makes a quoted WPA-PSK config and removes any saved one with the same
 * name. addAndEnableNetwork stores that config and connects to it.
 */
package com.js.utility;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

public final class WifiHelper {
	public final int authOpen = 0;
	public final int authWep = 1;
	public final int authWpa = 2;
	public final int authWpa2 = 3;

	public final int keyMgmtIndex = 1;
	public final int pairwiseIndex = 2;
	public final int groupIndex = 3;
	private List scanResults;
	private ScanResult currentScanResult;
	private StringBuffer textBuffer = new StringBuffer();

	private WifiManager wifiManager;
	private WifiInfo connectionInfo;

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public WifiHelper(Context context) {
		wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);

		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}

		// A snapshot taken at construction; getConnectionInfo fetches a fresh one instead.
		connectionInfo = wifiManager.getConnectionInfo();
	}

	/**
	 * 找到已经配置过的
	 * 
	 * @param SSID
	 * @return
	 */
	public final WifiConfiguration findConfiguredNetwork(String SSID) {
		WifiConfiguration wifiConfig = null;
		List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
		if (configs == null) {
			return null;
		}
		for (WifiConfiguration config : configs) {
			// Compares the bare, quoted and doubly quoted forms while ignoring case, so either a
			// raw name or a stored quoted one matches; the first match wins.
			if (config.SSID.equalsIgnoreCase(SSID)
					|| config.SSID.equalsIgnoreCase("\"" + SSID + "\"")
					|| config.SSID.equalsIgnoreCase("\"\"" + SSID + "\"\"")) {
				wifiConfig = config;
				break;
			}
		}
		return wifiConfig;
	}

	public final boolean addAndEnableNetwork(WifiConfiguration wifiConfig) {
		// 获得netId
		int netId = wifiManager.addNetwork(wifiConfig);
		// addNetwork returns -1 on failure, and the id is passed on unchecked.
		boolean result = wifiManager.enableNetwork(netId, true); // 禁用所有的连接

		return result;
	}

	/**
	 * 更新网络信息，并传入netId，使之连接指定的网络
	 * 
	 * @param wifiConfig
	 * @return
	 */
	public final boolean updateAndEnableNetwork(WifiConfiguration wifiConfig) {
		// Uses the config's own networkId, so the config must come from the saved list, such as
		// one returned by findConfiguredNetwork.
		int netId = wifiConfig.networkId;
		// 将网络信息写入配置文件
		wifiManager.setWifiEnabled(true);
		wifiManager.updateNetwork(wifiConfig);
		boolean result = wifiManager.enableNetwork(netId, true); // 禁用所有的连接

		return result;
	}

	public final int getWifiState() {
		int result = wifiManager.getWifiState();

		return result;
	}

	public final void enableWifi() {
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
	}

	public final void startScan() {
		wifiManager.startScan();
	}

	public final WifiInfo getConnectionInfo() {
		return wifiManager.getConnectionInfo();
	}

	public final String findHomeSsid(String specialSsid) {
		// specialSsid needs at least 10 characters; for a 13-character value the three suffixes
		// start at index 5, 7 and 3.
		String sNetHome = "nethome"
				+ specialSsid.substring(specialSsid.length() - 8,
						specialSsid.length());
		String midea = "mideahome"
				+ specialSsid.substring(specialSsid.length() - 6,
						specialSsid.length());
		String sIhome = "ihome"
				+ specialSsid.substring(specialSsid.length() - 10,
						specialSsid.length());

		scanResults = wifiManager.getScanResults();
		if (scanResults != null) {
			for (int i = 0; i < scanResults.size(); i++) {
				currentScanResult = (ScanResult) scanResults.get(i);

				// Only the scanned name is lowercased, and the original-case SSID of the first hit
				// is returned; null means no match or no scan results.
				String wifiName = currentScanResult.SSID.toLowerCase();
				if (wifiName.contains(sNetHome)
						|| wifiName.contains(midea)
						|| wifiName.contains(sIhome)) {
					return currentScanResult.SSID;
				}
			}
		}

		return null;
	}

	public final WifiConfiguration buildConfiguration(String ssid, String password) 
	{
		WifiConfiguration config = new WifiConfiguration();

		// Clears the bit sets this method fills, so no default bits mix with those set below.
		clearWifiConfiguration(config);

		// ssid是SSID password是口令
		config.SSID = '"' + ssid + '"';
		
		// NOTE 删除原来的配置
		WifiConfiguration existingConfig = findConfiguredNetwork(ssid);
		// The saved entry is removed right away, even if the returned config is never used, so a
		// later addNetwork creates a fresh one.
		if (null != existingConfig) {
			wifiManager.removeNetwork(existingConfig.networkId);
			wifiManager.saveConfiguration();
		}

		// The quotes mark the key as a passphrase rather than raw hex.
		config.preSharedKey = '"' + password + '"';
		config.hiddenSSID = true;
		config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);

		// TKIP and CCMP are both set for group and pairwise ciphers, so either one is accepted.
		config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);

		config.allowedKeyManagement
				.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		config.allowedPairwiseCiphers
				.set(WifiConfiguration.PairwiseCipher.TKIP);

		config.allowedGroupCiphers
				.set(WifiConfiguration.GroupCipher.CCMP);
		config.allowedPairwiseCiphers
				.set(WifiConfiguration.PairwiseCipher.CCMP);

		config.status = WifiConfiguration.Status.ENABLED;

		return config;
	}

	/**
	 * 清空WifiConfiguration里头的参数
	 */
	private void clearWifiConfiguration(WifiConfiguration config) {
		config.allowedAuthAlgorithms.clear();
		config.allowedGroupCiphers.clear();
		config.allowedKeyManagement.clear();
		config.allowedPairwiseCiphers.clear();
		config.allowedProtocols.clear();
	}
}
