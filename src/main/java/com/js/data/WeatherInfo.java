/*
 * Holds one weather report: city identity, current conditions, forecasts for two further days, an
 * HTTP status, and a result code with its info text. WeatherXmlHandler fills it through
 * setFieldByIndex, which parses each text value according to its position in the response.
 * loadFromPreferences and saveToPreferences copy the fields to and from a SharedPreferences file
 * named after the package. getWeatherIconResource maps an icon number to a drawable.
 */
package com.js.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.js.ac_orient.R;

public final class WeatherInfo {
    private String afterTomorrowMaximumTemperature;
    private String afterTomorrowWeatherIcon1;
    private String afterTomorrowWeatherIcon2;
    private String afterTomorrowWeatherCondition;
    private String afterTomorrowWindDirectionPower;
    private String afterTomorrowMinimumTemperature;
    /**
     * Set only through setCode or loadFromPreferences and written out by saveToPreferences;
     * codeInfo is set only by loadFromPreferences.
     */
    private String code;
    private String codeInfo;
    /**
     * Stays 0 until setHttpStatus or loadFromPreferences changes it; setFieldByIndex never writes
     * it.
     */
    private int httpStatus = 0;
    private String minimumTemperature;
    private String maximumTemperature;
    private String airTemperature;
    private String windDirectionPower;
    /**
     * windDirection and windPower are filled only by index 4 of setFieldByIndex, from the
     * space-separated halves of the wind text.
     */
    private String windDirection;
    private String windPower;
    private String dressingIndex;
    private String weatherIcon1;
    private String weatherIcon2;
    private String weatherCondition;
    /**
     * Comes from index 3 of the response and is stored unparsed.
     */
    private String datetime;
    private String humidity;
    private String airQuality;
    private String uvRadiationIntensity;
    private String tomorrowMaximumTemperature;
    private String tomorrowMinimumTemperature;
    private String tomorrowWeatherIcon1;
    private String tomorrowWeatherCondition;
    private String tomorrowWeatherIcon2;
    private String tomorrowWindDirectionPower;
    /**
     * These three city fields come from indices 0 to 2 of the response and are stored exactly as
     * received.
     */
    private String provincialCapitalCityName;
    private String cityName;
    private String cityCode;

    /**
     * Thirteen fields start as empty strings, matching the default that loadFromPreferences uses
     * for missing keys. Every other String field, including weatherCondition, the temperatures,
     * the icons and all forecast fields, starts as null.
     */
    public WeatherInfo() {
        code = "";
        codeInfo = "";
        provincialCapitalCityName = "";
        cityName = "";
        cityCode = "";
        datetime = "";
        airTemperature = "";
        windDirection = "";
        windPower = "";
        humidity = "";
        airQuality = "";
        uvRadiationIntensity = "";
        dressingIndex = "";
    }

    public final int getHttpStatus() {
        return httpStatus;
    }

    public final void setHttpStatus(int value) {
        this.httpStatus = value;
    }


    public final String getProvincialCapitalCityName() {
        return provincialCapitalCityName;
    }

    public final void setProvincialCapitalCityName(String value) {
        this.provincialCapitalCityName = value;
    }

    public final String getCityName() {
        return cityName;
    }

    public final void setCityName(String value) {
        this.cityName = value;
    }

    public final String getCityCode() {
        return cityCode;
    }

    public final void setCityCode(String value) {
        this.cityCode = value;
    }

    public final String getDatetime() {
        return datetime;
    }

    public final void setDatetime(String value) {
        this.datetime = value;
    }

    public final String getAirTemperature() {
        return airTemperature;
    }

    public final void setAirTemperature(String value) {
        this.airTemperature = value;
    }

    public final String getWindDirection() {
        return windDirection;
    }

    public final void setWindDirection(String value) {
        this.windDirection = value;
    }

    public final String getWindPower() {
        return windPower;
    }

    public final void setWindPower(String value) {
        this.windPower = value;
    }

    public final String getHumidity() {
        return humidity;
    }

    public final void setHumidity(String value) {
        this.humidity = value;
    }

    public final String getAirQuality() {
        return airQuality;
    }

    public final void setAirQuality(String value) {
        this.airQuality = value;
    }

    public final String getUvRadiationIntensity() {
        return uvRadiationIntensity;
    }

    public final void setUvRadiationIntensity(String value) {
        this.uvRadiationIntensity = value;
    }

    public final String getDressingIndex() {
        return dressingIndex;
    }

    public final void setDressingIndex(String value) {
        this.dressingIndex = value;
    }

    public final String getWeatherCondition() {
        return weatherCondition;
    }

    public final void setWeatherCondition(String value) {
        this.weatherCondition = value;
    }

    public final String getMinimumTemperature() {
        return minimumTemperature;
    }

    public final void setMinimumTemperature(String value) {
        this.minimumTemperature = value;
    }

    public final String getMaximumTemperature() {
        return maximumTemperature;
    }

    public final void setMaximumTemperature(String value) {
        this.maximumTemperature = value;
    }

    public final String getWindDirectionPower() {
        return windDirectionPower;
    }

    public final void setWindDirectionPower(String value) {
        this.windDirectionPower = value;
    }

    public final String getWeatherIcon1() {
        return weatherIcon1;
    }

    public final void setWeatherIcon1(String value) {
        this.weatherIcon1 = value;
    }

    public final String getWeatherIcon2() {
        return weatherIcon2;
    }

    public final void setWeatherIcon2(String value) {
        this.weatherIcon2 = value;
    }

    public final String getTomorrowWeatherCondition() {
        return tomorrowWeatherCondition;
    }

    public final void setTomorrowWeatherCondition(String value) {
        this.tomorrowWeatherCondition = value;
    }

    public final String getTomorrowMinimumTemperature() {
        return tomorrowMinimumTemperature;
    }

    public final void setTomorrowMinimumTemperature(String value) {
        this.tomorrowMinimumTemperature = value;
    }

    public final String getTomorrowMaximumTemperature() {
        return tomorrowMaximumTemperature;
    }

    public final void setTomorrowMaximumTemperature(String value) {
        this.tomorrowMaximumTemperature = value;
    }

    public final String getTomorrowWindDirectionPower() {
        return tomorrowWindDirectionPower;
    }

    public final void setTomorrowWindDirectionPower(String value) {
        this.tomorrowWindDirectionPower = value;
    }

    public final String getTomorrowWeatherIcon1() {
        return tomorrowWeatherIcon1;
    }

    public final void setTomorrowWeatherIcon1(String value) {
        this.tomorrowWeatherIcon1 = value;
    }

    public final String getTomorrowWeatherIcon2() {
        return tomorrowWeatherIcon2;
    }

    public final void setTomorrowWeatherIcon2(String value) {
        this.tomorrowWeatherIcon2 = value;
    }

    public final String getAfterTomorrowWeatherCondition() {
        return afterTomorrowMaximumTemperature;
    }

    public final void setAfterTomorrowWeatherCondition(String value) {
        this.afterTomorrowMaximumTemperature = value;
    }

    public final String getAfterTomorrowMinimumTemperature() {
        return afterTomorrowWindDirectionPower;
    }

    public final void setAfterTomorrowMinimumTemperature(String value) {
        this.afterTomorrowWindDirectionPower = value;
    }

    public final String getAfterTomorrowMaximumTemperature() {
        return afterTomorrowWeatherIcon1;
    }

    public final void setAfterTomorrowMaximumTemperature(String value) {
        this.afterTomorrowWeatherIcon1 = value;
    }

    public final String getAfterTomorrowWindDirectionPower() {
        return afterTomorrowWeatherIcon2;
    }

    public final void setAfterTomorrowWindDirectionPower(String value) {
        this.afterTomorrowWeatherIcon2 = value;
    }

    public final String getAfterTomorrowWeatherIcon1() {
        return afterTomorrowMinimumTemperature;
    }

    public final void setAfterTomorrowWeatherIcon1(String value) {
        this.afterTomorrowMinimumTemperature = value;
    }

    public final String getAfterTomorrowWeatherIcon2() {
        return afterTomorrowWeatherCondition;
    }

    public final void setAfterTomorrowWeatherIcon2(String value) {
        this.afterTomorrowWeatherCondition = value;
    }

    /**
     * Routes a value by its zero-based position in the response. Indices 0 to 3 and 6 are stored
     * as given, while the others are split on fixed separators and their parts are chosen by
     * position. Indices outside 0 to 21 are ignored. A value with fewer parts than its case
     * expects throws ArrayIndexOutOfBoundsException, and fields set by earlier calls keep their
     * values. return and break both end the method, because nothing follows the switch.
     */
    public final void setFieldByIndex(int index, String value) {
        switch (index) {
            case 0:
                this.setProvincialCapitalCityName(value);
                return;

            case 1:
                this.setCityName(value);
                return;

            case 2:
                this.setCityCode(value);
                return;

            case 3:
                this.setDatetime(value);
                return;

            case 4:
                // Splits the value on the fullwidth semicolon into at least three segments, then
                // splits each segment on the fullwidth colon. For "A：B：C；D：E F；G：H" this gives
                // airTemperature C (the third colon part of segment one), windDirectionPower "E
                // F", windDirection E and windPower F (split on the space), and humidity H. Any
                // segments after the third are ignored.
                String arr_value[] = value.split("；");
                String value1[] = arr_value[0].split("：");
                String value2[] = arr_value[1].split("：");
                String value3[] = value2[1].split(" ");
                String value4[] = arr_value[2].split("：");

                this.setAirTemperature(value1[2]);
                this.setWindDirectionPower(value2[1]);
                this.setWindDirection(value3[0]);
                this.setWindPower(value3[1]);
                this.setHumidity(value4[1]);
                return;

            case 5:
                // Uses the same separators with two segments. For "A：B；C：D", airQuality becomes B
                // and uvRadiationIntensity becomes D. Only the second colon part of each segment
                // is kept, so "A：B：X；C：D" still gives B.
                arr_value = value.split("；");
                value1 = arr_value[0].split("：");
                value2 = arr_value[1].split("：");

                this.setAirQuality(value1[1]);
                this.setUvRadiationIntensity(value2[1]);
                return;

            case 6:
                // Stored whole, with no splitting.
                this.setDressingIndex(value);
                break;

            case 7:
                // Keeps the second space-separated word, so "x y z" stores y. A value with no
                // space throws.
                arr_value = value.split(" ");
                this.setWeatherCondition(arr_value[1]);
                break;

            case 8:
                // The minimum comes before the slash: "a/b" stores a as the minimum and b as the
                // maximum, and any third part is ignored.
                arr_value = value.split("/");
                this.setMinimumTemperature(arr_value[0]);
                this.setMaximumTemperature(arr_value[1]);
                break;

            case 9:
                // Stored whole, replacing what index 4 wrote into the same field. Whichever index
                // is processed later wins, and in document order that is index 9.
                this.setWindDirectionPower(value);
                break;

            case 10:
                // The dot is escaped because split takes a regex. "5.x" stores 5, and a value with
                // no dot is stored whole.
                arr_value = value.split("\\.");
                this.setWeatherIcon1(arr_value[0]);
                break;

            case 11:
                arr_value = value.split("\\.");
                this.setWeatherIcon2(arr_value[0]);
                break;

            // Indices 12 to 16 repeat the parsing of indices 7 to 11 for the tomorrow fields, and
            // indices 17 to 21 repeat it once more through the after-tomorrow setters.
            case 12:
                arr_value = value.split(" ");
                this.setTomorrowWeatherCondition(arr_value[1]);
                break;

            case 13:
                arr_value = value.split("/");
                this.setTomorrowMinimumTemperature(arr_value[0]);
                this.setTomorrowMaximumTemperature(arr_value[1]);
                break;

            case 14:
                this.setTomorrowWindDirectionPower(value);
                break;

            case 15:
                arr_value = value.split("\\.");
                this.setTomorrowWeatherIcon1(arr_value[0]);
                break;

            case 16:
                arr_value = value.split("\\.");
                this.setTomorrowWeatherIcon2(arr_value[0]);
                break;

            case 17:
                arr_value = value.split(" ");
                this.setAfterTomorrowWeatherCondition(arr_value[1]);
                break;

            case 18:
                arr_value = value.split("/");
                this.setAfterTomorrowMinimumTemperature(arr_value[0]);
                this.setAfterTomorrowMaximumTemperature(arr_value[1]);
                break;

            case 19:
                this.setAfterTomorrowWindDirectionPower(value);
                break;

            case 20:
                arr_value = value.split("\\.");
                this.setAfterTomorrowWeatherIcon1(arr_value[0]);
                break;

            case 21:
                arr_value = value.split("\\.");
                this.setAfterTomorrowWeatherIcon2(arr_value[0]);
                break;
        }
    }

    /**
     * Reads the file named after the package in mode 0, which is private to the app. A key missing
     * from the file gives 0 or an empty string, so a first run produces empty strings instead of
     * nulls. Key spellings, including Winddirection and Airquality, must stay identical to those
     * in saveToPreferences, or the values will not come back.
     */
    public final void loadFromPreferences(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), 0);
        this.httpStatus = settings.getInt("HttpStatus", 0);
        this.code = settings.getString("Code", "");
        this.codeInfo = settings.getString("CodeInfo", "");
        this.provincialCapitalCityName = settings.getString("ProvincialCapitalCityName", "");
        this.cityName = settings.getString("CityName", "");
        this.cityCode = settings.getString("CityCode", "");
        this.datetime = settings.getString("Datetime", "");
        this.airTemperature = settings.getString("AirTemperature", "");
        this.windDirection = settings.getString("Winddirection", "");
        this.windPower = settings.getString("WindPower", "");
        this.humidity = settings.getString("Humidity", "");
        this.airQuality = settings.getString("Airquality", "");
        this.uvRadiationIntensity = settings.getString("UVRadiationIntensity", "");
        this.dressingIndex = settings.getString("DressingIndex", "");
        this.weatherCondition = settings.getString("WeatherCondition", "");
        this.minimumTemperature = settings.getString("MinimumTemperature", "");
        this.maximumTemperature = settings.getString("MaximumTemperature", "");
        this.windDirectionPower = settings.getString("WindDirectionPower", "");
        this.weatherIcon1 = settings.getString("WeatherIcon1", "");
        this.weatherIcon2 = settings.getString("WeatherIcon2", "");
        this.tomorrowWeatherCondition = settings.getString("TomorrowWeatherCondition", "");
        this.tomorrowMinimumTemperature = settings.getString("TomorrowMinimumTemperature", "");
        this.tomorrowMaximumTemperature = settings.getString("TomorrowMaximumTemperature", "");
        this.tomorrowWindDirectionPower = settings.getString("TomorrowWindDirectionPower", "");
        this.tomorrowWeatherIcon1 = settings.getString("TomorrowWeatherIcon1", "");
        this.tomorrowWeatherIcon2 = settings.getString("TomorrowWeatherIcon2", "");
        // The after-tomorrow keys are paired with the same fields here as in saveToPreferences, so
        // each value returns to the field it was saved from.
        this.afterTomorrowMaximumTemperature = settings.getString("AfterTomorrowWeatherCondition", "");
        this.afterTomorrowWindDirectionPower = settings.getString("AfterTomorrowMinimumTemperature", "");
        this.afterTomorrowWeatherIcon1 = settings.getString("AfterTomorrowMaximumTemperature", "");
        this.afterTomorrowWeatherIcon2 = settings.getString("AfterTomorrowWindDirectionPower", "");
        this.afterTomorrowMinimumTemperature = settings.getString("AfterTomorrowWeatherIcon1", "");
        this.afterTomorrowWeatherCondition = settings.getString("AfterTomorrowWeatherIcon2", "");
    }

    /**
     * Writes every field under the keys that loadFromPreferences reads, replacing earlier values.
     * A null field passed to putString removes that key, so a later load reads it back as an empty
     * string.
     */
    public final void saveToPreferences(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), 0);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt("HttpStatus", this.httpStatus);
        editor.putString("Code", this.code);
        editor.putString("CodeInfo", this.codeInfo);
        editor.putString("ProvincialCapitalCityName", this.provincialCapitalCityName);
        editor.putString("CityName", this.cityName);
        editor.putString("CityCode", this.cityCode);
        editor.putString("Datetime", this.datetime);
        editor.putString("AirTemperature", this.airTemperature);
        editor.putString("Winddirection", this.windDirection);
        editor.putString("WindPower", this.windPower);
        editor.putString("Humidity", this.humidity);
        editor.putString("Airquality", this.airQuality);
        editor.putString("UVRadiationIntensity", this.uvRadiationIntensity);
        editor.putString("DressingIndex", this.dressingIndex);
        editor.putString("WeatherCondition", this.weatherCondition);
        editor.putString("MinimumTemperature", this.minimumTemperature);
        editor.putString("MaximumTemperature", this.maximumTemperature);
        editor.putString("WindDirectionPower", this.windDirectionPower);
        editor.putString("WeatherIcon1", this.weatherIcon1);
        editor.putString("WeatherIcon2", this.weatherIcon2);
        editor.putString("TomorrowWeatherCondition", this.tomorrowWeatherCondition);
        editor.putString("TomorrowMinimumTemperature", this.tomorrowMinimumTemperature);
        editor.putString("TomorrowMaximumTemperature", this.tomorrowMaximumTemperature);
        editor.putString("TomorrowWindDirectionPower", this.tomorrowWindDirectionPower);
        editor.putString("TomorrowWeatherIcon1", this.tomorrowWeatherIcon1);
        editor.putString("TomorrowWeatherIcon2", this.tomorrowWeatherIcon2);
        editor.putString("AfterTomorrowWeatherCondition", this.afterTomorrowMaximumTemperature);
        editor.putString("AfterTomorrowMinimumTemperature", this.afterTomorrowWindDirectionPower);
        editor.putString("AfterTomorrowMaximumTemperature", this.afterTomorrowWeatherIcon1);
        editor.putString("AfterTomorrowWindDirectionPower", this.afterTomorrowWeatherIcon2);
        editor.putString("AfterTomorrowWeatherIcon1", this.afterTomorrowMinimumTemperature);
        editor.putString("AfterTomorrowWeatherIcon2", this.afterTomorrowWeatherCondition);

        // commit writes before it returns; its boolean success result is discarded.
        editor.commit();
    }

    public final void setCode(String code) {
        this.code = code;
    }

    /**
     * Maps icon numbers 0 to 31 to the drawables wicon_00 through wicon_31, and any other number,
     * including a negative one, to wicon_nothing. The icon cases of setFieldByIndex store strings,
     * so a caller must convert them to int before calling this.
     */
    public static int getWeatherIconResource(int index) {
        switch (index) {
            case 0:
                return R.drawable.wicon_00;
            case 1:
                return R.drawable.wicon_01;
            case 2:
                return R.drawable.wicon_02;
            case 3:
                return R.drawable.wicon_03;
            case 4:
                return R.drawable.wicon_04;
            case 5:
                return R.drawable.wicon_05;
            case 6:
                return R.drawable.wicon_06;
            case 7:
                return R.drawable.wicon_07;
            case 8:
                return R.drawable.wicon_08;
            case 9:
                return R.drawable.wicon_09;
            case 10:
                return R.drawable.wicon_10;
            case 11:
                return R.drawable.wicon_11;
            case 12:
                return R.drawable.wicon_12;
            case 13:
                return R.drawable.wicon_13;
            case 14:
                return R.drawable.wicon_14;
            case 15:
                return R.drawable.wicon_15;
            case 16:
                return R.drawable.wicon_16;
            case 17:
                return R.drawable.wicon_17;
            case 18:
                return R.drawable.wicon_18;
            case 19:
                return R.drawable.wicon_19;
            case 20:
                return R.drawable.wicon_20;
            case 21:
                return R.drawable.wicon_21;
            case 22:
                return R.drawable.wicon_22;
            case 23:
                return R.drawable.wicon_23;
            case 24:
                return R.drawable.wicon_24;
            case 25:
                return R.drawable.wicon_25;
            case 26:
                return R.drawable.wicon_26;
            case 27:
                return R.drawable.wicon_27;
            case 28:
                return R.drawable.wicon_28;
            case 29:
                return R.drawable.wicon_29;
            case 30:
                return R.drawable.wicon_30;
            case 31:
                return R.drawable.wicon_31;
            default:
                return R.drawable.wicon_nothing;
        }
    }

}
