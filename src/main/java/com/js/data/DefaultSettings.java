/*
 * Holds default values as strings: a code of "0", a limit of "10" and ten temperature slots that
 * the constructor each sets to "17.0". The fields are public and mutable, so callers may overwrite
 * any of them after construction.
 */
package com.js.data;

public final class DefaultSettings
{

    public String defaultCode;
    public String defaultTemp1;
    public String defaultTemp10;
    public String defaultTemp2;
    public String defaultTemp3;
    public String defaultTemp4;
    public String defaultTemp5;
    public String defaultTemp6;
    public String defaultTemp7;
    public String defaultTemp8;
    public String defaultTemp9;
    public String defaultLimit;

    public DefaultSettings()
    {
        defaultCode = "0";
        defaultLimit = "10";
        defaultTemp1 = "17.0";
        defaultTemp2 = "17.0";
        defaultTemp3 = "17.0";
        defaultTemp4 = "17.0";
        defaultTemp5 = "17.0";
        defaultTemp6 = "17.0";
        defaultTemp7 = "17.0";
        defaultTemp8 = "17.0";
        defaultTemp9 = "17.0";
        defaultTemp10 = "17.0";
    }
}
