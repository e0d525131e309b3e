/*
 * A location callback for MoreSettingsActivity: one fix ends locating, and the city in that fix
 * decides which city code the activity saves.
 */
package com.js.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位监听: takes the located city, keeps it, and opens the weather of its city code.
 */
final class LocationReceiver implements BDLocationListener {
	final MoreSettingsActivity activity;

	LocationReceiver(MoreSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		activity.locationClient.stop();
		activity.locatingDialog.dismiss();
		String city = location.getCity();
		if (city != null) {
			ApplicationEx.getInstance().setCityName(city);
		}
		// getCityCode is called even when the city is null, and in that case the stored city name
		// is left as it was.
		activity.saveCityCode(activity.getCityCode(city));
	}
}
