/*
 * Shows today's weather and a two-day forecast for the selected city. onCreate finds the views,
 * wires the back, refresh and change-city listeners, and hides the six icons. onResume loads the
 * cached WeatherInfo from preferences and shows it only if it has HTTP status 200, today's date
 * and the city in ChangeCityCode. Otherwise onResume copies ChangeCityCode to CityCode and calls
 * updateWeather, which starts an ApiHelper task with updateHandler. CityCode, ChangeCityCode and
 * GetWeather in the package-named preferences are shared with CityListItemClickListener.
 */
package com.js.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.js.ac_orient.R;
import com.js.data.WeatherInfo;
import com.js.utility.ApiHelper;

import java.util.Calendar;
import java.util.Locale;

/**
 * 天气预报界面
 */
public class WeatherForecastActivity extends Activity {

    /**
     * Starts whatever activity class is passed in. The parameter's name hides this class, so the
     * target is the argument, not necessarily this screen.
     */
    public static void openActivity(Activity activity,
            Class<?> WeatherForecastActivity) {
        Intent intent = new Intent();
        intent.setClass(activity, WeatherForecastActivity);
        activity.startActivity(intent);
    }

    /**
     * View references resolved once in onCreate. showWeather writes into them, so it must not run
     * before onCreate has set them.
     */
    private RelativeLayout headLayout;
    private Button leftButton;
    private Button rightButton;
    private TextView titleView;
    private TextView cityName;
    private TextView temperature;
    private TextView currentTemperature;
    private TextView weather;
    private TextView wind;
    private TextView uvValue;
    private TextView humidityValue;
    private TextView airQuality;
    private TextView tomorrowTemperature;
    private TextView tomorrowWind;
    private TextView tomorrowWeather;
    private TextView afterTomorrowTemperature;
    private TextView afterTomorrowWind;
    private TextView afterTomorrowWeather;
    private ImageView todayIcon1;
    private ImageView todayIcon2;
    private ImageView tomorrowIcon1;
    private ImageView tomorrowIcon2;
    private ImageView afterTomorrowIcon1;
    private ImageView afterTomorrowIcon2;
    public ImageView changeCityButton;
    private TextView timeValue;

    /**
     * 左侧按钮事件监听
     */
    public View.OnClickListener leftClickListener = new WeatherForecastCloseListener(
            this);

    /**
     * 更换城市事件监听
     */
    public View.OnClickListener changeCityListener = new WeatherForecastResetListener(
            this);

    /**
     * 刷新按钮事件监听
     */
    public View.OnClickListener rightClickListener = new WeatherForecastRefreshListener(
            this);

    /**
     * 天气信息更新Handler
     */
    Handler updateHandler = new WeatherForecastHandler(this);

    /**
     * Builds the screen: it drops the title bar, inflates the layout, styles the header buttons
     * with localized text, looks up every view and attaches the three click listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android throws if a
        // feature is requested after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.weather_forecast);
        headLayout = (RelativeLayout) this.findViewById(R.id.rlHead);
        headLayout.setBackgroundResource(R.drawable.navweather);
        leftButton = (Button) this.findViewById(R.id.LeftButton);
        leftButton.setBackgroundResource(R.drawable.leftbutton_background);
        leftButton.setText(this.getString(R.string.more_settings));
        rightButton = (Button) this.findViewById(R.id.RightButton);
        rightButton.setBackgroundResource(R.drawable.rightbutton_background);
        rightButton.setText(this.getString(R.string.update));
        titleView = (TextView) this.findViewById(R.id.Title);
        titleView.setText(this.getString(R.string.weather_forecast));
        cityName = (TextView) this.findViewById(R.id.tvCityName);
        temperature = (TextView) this.findViewById(R.id.tvTemperature);
        currentTemperature = (TextView) this
                .findViewById(R.id.tvCurrentTemperature);
        weather = (TextView) this.findViewById(R.id.tvWeather);
        wind = (TextView) this.findViewById(R.id.tvWind);
        uvValue = (TextView) this.findViewById(R.id.tvUVRadiationIntensityValue);
        humidityValue = (TextView) this.findViewById(R.id.tvHumidityValue);
        airQuality = (TextView) this.findViewById(R.id.tvAirQualityValue);
        tomorrowTemperature = (TextView) this
                .findViewById(R.id.tvTomorrowTemperature);
        tomorrowWind = (TextView) this.findViewById(R.id.tvTomorrowWind);
        tomorrowWeather = (TextView) this.findViewById(R.id.tvTomorrowWeather);
        afterTomorrowTemperature = (TextView) this
                .findViewById(R.id.tvAfterTomorrowTemperature);
        afterTomorrowWind = (TextView) this.findViewById(R.id.tvAfterTomorrowWind);
        afterTomorrowWeather = (TextView) this
                .findViewById(R.id.tvAfterTomorrowWeather);
        todayIcon1 = (ImageView) this.findViewById(R.id.ivTodayWeatherIcon1);
        todayIcon2 = (ImageView) this.findViewById(R.id.ivTodayWeatherIcon2);
        tomorrowIcon1 = (ImageView) this.findViewById(R.id.ivTomorrowWeatherIcon1);
        tomorrowIcon2 = (ImageView) this.findViewById(R.id.ivTomorrowWeatherIcon2);
        afterTomorrowIcon1 = (ImageView) this
                .findViewById(R.id.ivAfterTomorrowWeatherIcon1);
        afterTomorrowIcon2 = (ImageView) this
                .findViewById(R.id.ivAfterTomorrowWeatherIcon2);
        changeCityButton = (ImageView) this.findViewById(R.id.ivChangeCity);
        timeValue = (TextView) this.findViewById(R.id.tvTimeValue);

        leftButton.setOnClickListener(leftClickListener);
        rightButton.setOnClickListener(rightClickListener);
        changeCityButton.setOnClickListener(changeCityListener);

        // All six icons start invisible, and showWeather reveals each one only for a valid icon
        // code, so a screen with no data shows none.
        todayIcon1.setVisibility(ImageView.INVISIBLE);
        todayIcon2.setVisibility(ImageView.INVISIBLE);
        tomorrowIcon1.setVisibility(ImageView.INVISIBLE);
        tomorrowIcon2.setVisibility(ImageView.INVISIBLE);
        afterTomorrowIcon1.setVisibility(ImageView.INVISIBLE);
        afterTomorrowIcon2.setVisibility(ImageView.INVISIBLE);

    }

    /**
     * These lifecycle overrides only call the superclass and add no behavior.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Runs each time the screen comes to the front and decides whether the cached weather can be
     * shown or a fetch is needed. isInfoUpdated becomes true only when the cached copy was shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean isInfoUpdated = false;

        WeatherInfo info = new WeatherInfo();
        // The cached copy is read from preferences, and no network call happens in this step.
        info.loadFromPreferences(this);
        SharedPreferences prefs = this.getSharedPreferences(
                this.getPackageName(), MODE_PRIVATE);
        // Defaults to an empty string when the key is absent.
        String changedCityCode = prefs.getString("ChangeCityCode", "");
        // Only a cached HTTP status of 200 lets the cache be considered; any other value goes
        // straight to the fetch path.
        if (info.getHttpStatus() != 200) {
            isInfoUpdated = false;

        } else {
            // 设置为中国
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.setTimeInMillis(System.currentTimeMillis());
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the plus one.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            // Builds today's date as year/MM/dd with zero padding to match against the cached
            // datetime text. For example, month 3 and day 7 give the tail "/03/07".
            String dateTime = "";
            dateTime += String.valueOf(year);
            dateTime += "/";
            if (month < 10) {
                dateTime += "0";
            }
            dateTime += String.valueOf(month);
            dateTime += "/";
            if (day < 10) {
                dateTime += "0";
            }
            dateTime += String.valueOf(day);
            String lastUpdateTime = info.getDatetime();
            // The cache counts as today's only if its datetime text contains that string; a null
            // datetime is treated as stale.
            if (lastUpdateTime != null && lastUpdateTime.contains(dateTime)) {
                // Fresh data is still discarded when the chosen city differs from the cached one.
                // Because ChangeCityCode defaults to an empty string, a cache with any non-empty
                // city code is refetched when no city has been picked.
                if (!changedCityCode.equals(info.getCityCode())) {
                    isInfoUpdated = false;
                } else {
                    isInfoUpdated = true;
                    showWeather(info);
                }
            } else {
                isInfoUpdated = false;
            }
        }
        if (!isInfoUpdated) {
            // The new city becomes CityCode so that updateWeather fetches it, whether the cache
            // was fresh or not. When ChangeCityCode is empty, the old CityCode is kept.
            if (!"".equals(changedCityCode)) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("CityCode", changedCityCode);
                editor.commit();
            }
            // updateWeather reads CityCode back from preferences, so the commit above must happen
            // first.
            updateWeather();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 更新天气函数
     */
    public final void updateWeather() {
        // Reads the city to fetch from CityCode, not ChangeCityCode; onResume copies the chosen
        // city across before calling this.
        SharedPreferences prefs = this.getSharedPreferences(
                this.getPackageName(), MODE_PRIVATE);
        String cityCode = prefs.getString("CityCode", "");
        // GetWeather defaults to true, and CityListItemClickListener sets it to true on a city
        // change. While it is false, this method does nothing: it shows no progress dialog and
        // leaves the views as they are.
        boolean getWeather = prefs.getBoolean("GetWeather", true);
        if (getWeather) {
            String prompt = getString(R.string.update_weather_info);
            // The progress dialog is passed to ApiHelper.startTask together with updateHandler and
            // this activity; this method never dismisses it.
            ProgressDialog dialog = ProgressDialog.show(this, "", prompt);
            // An empty CityCode is passed on unchanged, because nothing here checks it.
            ApiHelper.startTask(dialog, updateHandler, this, cityCode);
        }
    }

    /**
     * Copies the fields of info into the views: temperature ranges and text fields first, then
     * three icon pairs. Each icon code is parsed and shown only when it lies between 0 and 31; a
     * code that fails to parse, including null, leaves the icon invisible.
     */
    public final void showWeather(WeatherInfo info) {
        // -1 stays only when parsing fails; an out-of-range code keeps its own value for the
        // equality checks below.
        int tdicon1 = -1;
        int tdicon2 = -1;
        int tmicon1 = -1;
        int tmicon2 = -1;
        int atmicon1 = -1;
        int atmicon2 = -1;

        // A null datetime leaves the previous time text in place instead of clearing it.
        if (info.getDatetime() != null) {
            timeValue.setText(info.getDatetime());
        }
        cityName.setText(info.getCityName());
        // A range is shown as min-max only when both values are non-null and neither is the
        // literal text "null"; for example, "18" and "25" give "18-25". Otherwise the field is
        // cleared, and tomorrow and the day after use the same rule.
        if (info.getMinimumTemperature() != null
                && info.getMaximumTemperature() != null) {
            String minimumTemperature = info.getMinimumTemperature();
            String maximumTemperature = info.getMaximumTemperature();
            if (!"null".equals(minimumTemperature)
                    && !"null".equals(maximumTemperature)) {
                temperature.setText(minimumTemperature + "-"
                        + maximumTemperature);
            } else {
                temperature.setText("");
            }
        } else {
            temperature.setText("");
        }
        currentTemperature.setText(info.getAirTemperature());
        weather.setText(info.getWeatherCondition());
        wind.setText(info.getWindDirectionPower());
        uvValue.setText(info.getUvRadiationIntensity());
        humidityValue.setText(info.getHumidity());
        airQuality.setText(info.getAirQuality());

        if (info.getTomorrowMinimumTemperature() != null
                && info.getTomorrowMaximumTemperature() != null) {
            String minimumTemperature = info.getTomorrowMinimumTemperature();
            String maximumTemperature = info.getTomorrowMaximumTemperature();
            if (!"null".equals(minimumTemperature)
                    && !"null".equals(maximumTemperature)) {
                tomorrowTemperature.setText(minimumTemperature + "-"
                        + maximumTemperature);
            } else {
                tomorrowTemperature.setText("");
            }
        } else {
            tomorrowTemperature.setText("");
        }
        tomorrowWind.setText(info.getTomorrowWindDirectionPower());
        tomorrowWeather.setText(info.getTomorrowWeatherCondition());

        if (info.getAfterTomorrowMinimumTemperature() != null
                && info.getAfterTomorrowMaximumTemperature() != null) {
            String minimumTemperature = info.getAfterTomorrowMinimumTemperature();
            String maximumTemperature = info.getAfterTomorrowMaximumTemperature();
            if (!"null".equals(minimumTemperature)
                    && !"null".equals(maximumTemperature)) {
                afterTomorrowTemperature.setText(minimumTemperature + "-"
                        + maximumTemperature);
            } else {
                afterTomorrowTemperature.setText("");
            }
        } else {
            afterTomorrowTemperature.setText("");
        }
        afterTomorrowWind.setText(info.getAfterTomorrowWindDirectionPower());
        afterTomorrowWeather.setText(info.getAfterTomorrowWeatherCondition());
        try {
            // Integer.parseInt throws NumberFormatException on null, empty or non-numeric text,
            // and the catch turns that into a hidden icon.
            tdicon1 = Integer.parseInt(info.getWeatherIcon1());
            // Only codes 0 to 31 are mapped through WeatherInfo.getWeatherIconResource; any other
            // number hides the icon without changing its image.
            if (tdicon1 <= 31 && tdicon1 >= 0) {
                int resId = WeatherInfo.getWeatherIconResource(tdicon1);
                todayIcon1.setImageResource(resId);
                todayIcon1.setVisibility(ImageView.VISIBLE);
            } else {
                todayIcon1.setVisibility(ImageView.INVISIBLE);
            }

        } catch (NumberFormatException e) {
            todayIcon1.setVisibility(ImageView.INVISIBLE);
        }
        try {
            tdicon2 = Integer.parseInt(info.getWeatherIcon2());
            if (tdicon2 <= 31 && tdicon2 >= 0) {
                int resId = WeatherInfo.getWeatherIconResource(tdicon2);
                todayIcon2.setImageResource(resId);
                todayIcon2.setVisibility(ImageView.VISIBLE);
            } else {
                todayIcon2.setVisibility(ImageView.INVISIBLE);
            }
        } catch (NumberFormatException e) {
            todayIcon2.setVisibility(ImageView.INVISIBLE);
        }

        // When both codes are equal, only the second icon stays visible; for example, codes 7 and
        // 7 show one icon, and two failed parses (-1 and -1) also hide the first. Otherwise the
        // first icon's visibility is recomputed from its own range.
        if (tdicon1 == tdicon2) {
            todayIcon1.setVisibility(ImageView.INVISIBLE);
        } else {
            if (tdicon1 >= 0 && tdicon1 <= 31) {
                todayIcon1.setVisibility(ImageView.VISIBLE);
            } else {
                todayIcon1.setVisibility(ImageView.INVISIBLE);
            }
        }

        try {
            // Tomorrow's pair follows the same parse, range and duplicate rules as today's.
            tmicon1 = Integer.parseInt(info.getTomorrowWeatherIcon1());
            if (tmicon1 <= 31 && tmicon1 >= 0) {
                int resId = WeatherInfo.getWeatherIconResource(tmicon1);
                tomorrowIcon1.setImageResource(resId);
                tomorrowIcon1.setVisibility(ImageView.VISIBLE);
            } else {
                tomorrowIcon1.setVisibility(ImageView.INVISIBLE);
            }
        } catch (NumberFormatException e) {
            tomorrowIcon1.setVisibility(ImageView.INVISIBLE);
        }

        try {
            tmicon2 = Integer.parseInt(info.getTomorrowWeatherIcon2());
            if (tmicon2 <= 31 && tmicon2 >= 0) {
                int resId = WeatherInfo.getWeatherIconResource(tmicon2);
                tomorrowIcon2.setImageResource(resId);
                tomorrowIcon2.setVisibility(ImageView.VISIBLE);
            } else {
                tomorrowIcon2.setVisibility(ImageView.INVISIBLE);
            }
        } catch (NumberFormatException e) {
            tomorrowIcon2.setVisibility(ImageView.INVISIBLE);
        }

        // Equal codes hide tomorrowIcon1, leaving tomorrowIcon2 as the single icon.
        if (tmicon1 == tmicon2) {
            tomorrowIcon1.setVisibility(ImageView.INVISIBLE);
        } else {
            if (tmicon1 >= 0 && tmicon1 <= 31) {
                tomorrowIcon1.setVisibility(ImageView.VISIBLE);
            } else {
                tomorrowIcon1.setVisibility(ImageView.INVISIBLE);
            }
        }

        try {
            // The day after tomorrow repeats the same rules for its two icons.
            atmicon1 = Integer.parseInt(info.getAfterTomorrowWeatherIcon1());
            if (atmicon1 <= 31 && atmicon1 >= 0) {
                int resId = WeatherInfo.getWeatherIconResource(atmicon1);
                afterTomorrowIcon1.setImageResource(resId);
                afterTomorrowIcon1.setVisibility(ImageView.VISIBLE);
            } else {
                afterTomorrowIcon1.setVisibility(ImageView.INVISIBLE);
            }

        } catch (NumberFormatException e) {
            afterTomorrowIcon1.setVisibility(ImageView.INVISIBLE);
        }

        try {

            atmicon2 = Integer.parseInt(info.getAfterTomorrowWeatherIcon2());
            if (atmicon2 <= 31 && atmicon2 >= 0) {
                int resId = WeatherInfo.getWeatherIconResource(atmicon2);
                afterTomorrowIcon2.setImageResource(resId);
                afterTomorrowIcon2.setVisibility(ImageView.VISIBLE);
            } else {
                afterTomorrowIcon2.setVisibility(ImageView.INVISIBLE);
            }
        } catch (NumberFormatException e) {
            afterTomorrowIcon2.setVisibility(ImageView.INVISIBLE);
        }

        // As above, equal codes leave only afterTomorrowIcon2 visible.
        if (atmicon1 == atmicon2) {
            afterTomorrowIcon1.setVisibility(ImageView.INVISIBLE);
        } else {
            if (atmicon1 >= 0 && atmicon1 <= 31) {
                afterTomorrowIcon1.setVisibility(ImageView.VISIBLE);
            } else {
                afterTomorrowIcon1.setVisibility(ImageView.INVISIBLE);
            }
        }
    }
}
