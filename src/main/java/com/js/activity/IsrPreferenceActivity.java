/*
 * Shows the preferences defined in R.xml.preference_isr, stored in the package-named private
 * preference file, and keeps the rate list's summary set to the chosen entry's label.
 */
package com.js.activity;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.js.ac_orient.R;

/**
 * isr偏好设置
 */
public class IsrPreferenceActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PreferenceManager pm=getPreferenceManager();
		// The name and mode must be set before addPreferencesFromResource, so the inflated
		// preferences read and write that file.
		pm.setSharedPreferencesName(this.getPackageName());
		pm.setSharedPreferencesMode(MODE_PRIVATE);
		addPreferencesFromResource(R.xml.preference_isr);

		ListPreference preference=(ListPreference)findPreference(this.getString(R.string.preference_key_isr_rate));
		preference.setOnPreferenceChangeListener(this);

		// Shows the saved value's label at startup.
		preference.setSummary(preference.getEntry());
	}

	@Override
	public boolean onPreferenceChange(Preference p, Object o) {
		if(p instanceof ListPreference){
			ListPreference listPreference=(ListPreference)p;
			// This runs before the new value is stored, so the label is looked up from the
			// incoming value o.
			listPreference.setSummary(listPreference.getEntries()[listPreference.findIndexOfValue((String)o)]);
		}
		// Returning true accepts the change so it is persisted.
		return true;
	}
}
