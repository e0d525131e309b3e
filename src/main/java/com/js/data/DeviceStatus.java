/*
 * Mutable holder for one device status report, filled by DeviceStatusHandler and read by callers
 * through plain getters. It combines four kinds of data: the message envelope and body attributes;
 * the core state (switchState, mode, temperatures, wind); timer settings in three sets (timer,
 * timerOn, timerOff), each with text plus hour, minute and sub-type attributes; and fault and
 * sleep details. Each value is the raw string taken from the XML with no conversion or checks, so
 * callers parse numbers themselves and must expect null for anything absent from the report.
 */
package com.js.data;

public final class DeviceStatus
{
    /**
     * Text of the code and code_info elements, the same pair carried by the other reply holders.
     */
    private String code;
    private String codeInfo;
    /**
     * faultCode is the text of the faultCode element; devFailure is the text of the devFailure
     * element, and isStop is that same element's isStop attribute.
     */
    private String faultCode;
    private String devFailure;
    private String isStop;
    /**
     * Text of cosy_sleep_mode; the three sleepRun fields come from the hour, minute and second
     * attributes of sleep_run_time, whose text is not kept.
     */
    private String cosySleepMode;
    private String sleepRunHour;
    private String sleepRunMinute;
    private String sleepRunSecond;
    /**
     * Texts of sleepFunc, turboState and tempMode, matched by exact camel-case tag names.
     */
    private String sleepFunc;
    private String turboState;
    private String tempMode;
    /**
     * Envelope attributes of message (ver, type, sub_type, dev, sub_dev), stored without URL
     * decoding.
     */
    private String version;
    private String type;
    private String subType;
    private String dev;
    private String subDev;
    /**
     * Body attributes cmd, type and action; bodyType keeps the body's type apart from the envelope
     * type.
     */
    private String cmd;
    private String bodyType;
    private String action;
    /**
     * The timer element supplies both its text (timer) and its hour, minute, type and sub_type
     * attributes; timerType is the only type attribute among the three timer sets.
     */
    private String timer;
    private String timerHour;
    private String timerMinute;
    private String timerType;
    private String timerSubType;
    /**
     * timerOn and timerOff mirror timer without a type attribute: each takes its text plus hour,
     * minute and sub_type from its own element.
     */
    private String timerOn;
    private String timerOnHour;
    private String timerOnMinute;
    private String timerOnSubType;
    private String timerOff;
    private String timerOffHour;
    private String timerOffMinute;
    private String timerOffSubType;
    /**
     * Text of the switch element.
     */
    private String switchState;
    private String mode;
    /**
     * Temperatures taken as the text of temp_set, temp_in and temp_out; no unit or number format
     * is enforced, so callers must parse them before comparing.
     */
    private String tempSet;
    private String tempIn;
    private String tempOut;
    /**
     * Text of the wind element; its getter and setter sit first in the class but behave like the
     * rest.
     */
    private String wind;

    public final String getWind()
    {
        return wind;
    }

    public final void setWind(String s)
    {
        wind = s;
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

    public final String getFaultCode()
    {
        return faultCode;
    }

    public final void setFaultCode(String s)
    {
        faultCode = s;
    }

    public final String getDevFailure()
    {
        return devFailure;
    }

    public final void setDevFailure(String s)
    {
        devFailure = s;
    }

    public final String getIsStop()
    {
        return isStop;
    }

    /**
     * Filled from an attribute of the devFailure element rather than from a tag of its own, so
     * during a parse it is set before the devFailure text arrives.
     */
    public final void setIsStop(String s)
    {
        isStop = s;
    }

    public final String getCosySleepMode()
    {
        return cosySleepMode;
    }

    public final void setCosySleepMode(String s)
    {
        cosySleepMode = s;
    }

    public final String getSleepRunHour()
    {
        return sleepRunHour;
    }

    public final void setSleepRunHour(String s)
    {
        sleepRunHour = s;
    }

    public final String getSleepRunMinute()
    {
        return sleepRunMinute;
    }

    public final void setSleepRunMinute(String s)
    {
        sleepRunMinute = s;
    }

    public final String getSleepRunSecond()
    {
        return sleepRunSecond;
    }

    public final void setSleepRunSecond(String s)
    {
        sleepRunSecond = s;
    }

    public final String getSleepFunc()
    {
        return sleepFunc;
    }

    public final void setSleepFunc(String s)
    {
        sleepFunc = s;
    }

    public final String getTurboState()
    {
        return turboState;
    }

    public final void setTurboState(String s)
    {
        turboState = s;
    }

    public final String getTempMode()
    {
        return tempMode;
    }

    public final void setTempMode(String s)
    {
        tempMode = s;
    }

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

    public final String getTimer()
    {
        return timer;
    }

    public final void setTimer(String s)
    {
        timer = s;
    }

    public final String getTimerHour()
    {
        return timerHour;
    }

    public final void setTimerHour(String s)
    {
        timerHour = s;
    }

    public final String getTimerMinute()
    {
        return timerMinute;
    }

    public final void setTimerMinute(String s)
    {
        timerMinute = s;
    }

    public final String getTimerType()
    {
        return timerType;
    }

    public final void setTimerType(String s)
    {
        timerType = s;
    }

    public final String getTimerSubType()
    {
        return timerSubType;
    }

    public final void setTimerSubType(String s)
    {
        timerSubType = s;
    }

    public final String getTimerOn()
    {
        return timerOn;
    }

    public final void setTimerOn(String s)
    {
        timerOn = s;
    }

    public final String getTimerOnHour()
    {
        return timerOnHour;
    }

    public final void setTimerOnHour(String s)
    {
        timerOnHour = s;
    }

    public final String getTimerOnMinute()
    {
        return timerOnMinute;
    }

    public final void setTimerOnMinute(String s)
    {
        timerOnMinute = s;
    }

    public final String getTimerOnSubType()
    {
        return timerOnSubType;
    }

    public final void setTimerOnSubType(String s)
    {
        timerOnSubType = s;
    }

    public final String getTimerOff()
    {
        return timerOff;
    }

    public final void setTimerOff(String s)
    {
        timerOff = s;
    }

    public final String getTimerOffHour()
    {
        return timerOffHour;
    }

    public final void setTimerOffHour(String s)
    {
        timerOffHour = s;
    }

    public final String getTimerOffMinute()
    {
        return timerOffMinute;
    }

    public final void setTimerOffMinute(String s)
    {
        timerOffMinute = s;
    }

    public final String getTimerOffSubType()
    {
        return timerOffSubType;
    }

    public final void setTimerOffSubType(String s)
    {
        timerOffSubType = s;
    }

    public final String getSwitchState()
    {
        return switchState;
    }

    public final void setSwitchState(String s)
    {
        switchState = s;
    }

    public final String getMode()
    {
        return mode;
    }

    public final void setMode(String s)
    {
        mode = s;
    }

    public final String getTempSet()
    {
        return tempSet;
    }

    public final void setTempSet(String s)
    {
        tempSet = s;
    }

    public final String getTempIn()
    {
        return tempIn;
    }

    public final void setTempIn(String s)
    {
        tempIn = s;
    }

    public final String getTempOut()
    {
        return tempOut;
    }

    public final void setTempOut(String s)
    {
        tempOut = s;
    }
}
