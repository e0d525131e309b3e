/*
 * Handles a tap on a city list row. It looks up the row's map in the activity's city adapter. When
 * the tapped city's code differs from the stored CityCode, it records that code as ChangeCityCode
 * in the package-named preferences. It then opens WeatherForecastActivity, whose onResume reads
 * that key.
 */
package com.js.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

final class CityListItemClickListener
  implements android.widget.AdapterView.OnItemClickListener
{

    CityListItemClickListener(CityListActivity citylistactivity)
    {
        activity = citylistactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        ArrayList arraylist = activity.cityAdapter.getCityList();
        // A position outside the adapter's list, or a null or empty list, is ignored: no
        // preference changes and no navigation.
        if(arraylist == null || arraylist.size() == 0 || arraylist.size() <= i)
        {
            return;
        } else
        {
            HashMap map = (HashMap)arraylist.get(i);
            SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), 0);
            String s = prefs.getString("CityCode", "");
            boolean flag;
            if(s == null)
            {
                flag = true;
            } else
            {
                // Example: a CityCode equal to the row's code gives false, so nothing is written
                // and GetWeather keeps its old value.
                flag = !s.equals(map.get("code"));
            }
            if(flag)
            {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("ChangeCityCode", (String)map.get("code"));
                editor.putBoolean("GetWeather", true);
                editor.commit();
            }
            Intent intent = new Intent();
            intent.setClass(activity, WeatherForecastActivity.class);
            intent.addFlags(0x4000000);
            activity.startActivityForResult(intent, 0);
            return;
        }
    }

    final CityListActivity activity;
}
