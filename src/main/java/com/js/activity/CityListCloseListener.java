/*
 * Click listener that finishes the given CityListActivity, so tapping its view closes the city
 * list screen.
 */
package com.js.activity;

import android.view.View;

final class CityListCloseListener
  implements android.view.View.OnClickListener
{

    CityListCloseListener(CityListActivity citylistactivity)
    {
        activity = citylistactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    final CityListActivity activity;
}
