/*
 * Plain mutable holder for one parsed device-time message, filled by DevTimeHandler and read
 * through its getters. The fields fall into three groups: the message envelope (version, type,
 * subType, dev, subDev), the body attributes (cmd, bodyType, action) and the payload, which is the
 * code and codeInfo text plus the six date-time parts. Each value is kept as the raw XML string,
 * with no parsing or range checks, and a field stays null until its setter runs.
 */
package com.js.data;

public final class DevTimeInfo
{
    /**
     * Comes from the ver attribute of the message element.
     */
    private String version;
    private String type;
    private String subType;
    private String dev;
    private String subDev;
    private String cmd;
    /**
     * Holds the body element's type attribute, kept apart from type, which comes from the message
     * element's own type attribute.
     */
    private String bodyType;
    private String action;
    /**
     * Text content of the code element; codeInfo holds the text of its companion code_info
     * element.
     */
    private String code;
    private String codeInfo;
    /**
     * Date-time parts from the dev_time element's attributes, stored exactly as given with no
     * conversion to numbers.
     */
    private String year;
    private String month;
    private String day;
    private String hour;
    private String minute;
    private String second;

    public final String getVersion()
    {
        return version;
    }

    public final void setVersion(String s)
    {
        version = s;
    }

    public final String getType()
    {
        return type;
    }

    public final void setType(String s)
    {
        type = s;
    }

    public final String getSubType()
    {
        return subType;
    }

    public final void setSubType(String s)
    {
        subType = s;
    }

    public final String getDev()
    {
        return dev;
    }

    public final void setDev(String s)
    {
        dev = s;
    }

    public final String getSubDev()
    {
        return subDev;
    }

    public final void setSubDev(String s)
    {
        subDev = s;
    }

    public final String getCmd()
    {
        return cmd;
    }

    public final void setCmd(String s)
    {
        cmd = s;
    }

    public final String getBodyType()
    {
        return bodyType;
    }

    public final void setBodyType(String s)
    {
        bodyType = s;
    }

    public final String getAction()
    {
        return action;
    }

    public final void setAction(String s)
    {
        action = s;
    }

    public final String getCode()
    {
        return code;
    }

    public final void setCode(String s)
    {
        code = s;
    }

    public final String getCodeInfo()
    {
        return codeInfo;
    }

    public final void setCodeInfo(String s)
    {
        codeInfo = s;
    }

    public final String getYear()
    {
        return year;
    }

    public final void setYear(String s)
    {
        year = s;
    }

    public final String getMonth()
    {
        return month;
    }

    public final void setMonth(String s)
    {
        month = s;
    }

    public final String getDay()
    {
        return day;
    }

    public final void setDay(String s)
    {
        day = s;
    }

    public final String getHour()
    {
        return hour;
    }

    public final void setHour(String s)
    {
        hour = s;
    }

    public final String getMinute()
    {
        return minute;
    }

    public final void setMinute(String s)
    {
        minute = s;
    }

    public final String getSecond()
    {
        return second;
    }

    public final void setSecond(String s)
    {
        second = s;
    }
}
