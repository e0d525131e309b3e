/*
 * Mutable holder for one device reply, filled by DeviceResponseHandler. The message envelope and
 * body fields come from element attributes, and the remaining fields come from the text of named
 * child elements such as result, dev_chn, set_resp, uart_resp and sys_resp. All values stay as raw
 * strings that are not parsed, validated or defaulted, so a field is null until its setter is
 * called. The getters and setters are plain field accessors with no side effects.
 */
package com.js.data;

public final class DeviceResponse
{
    /**
     * Envelope fields from the message element's ver, type, sub_type, dev and sub_dev attributes,
     * stored without URL decoding, unlike subType in DevTimeInfo.
     */
    private String version;
    private String type;
    private String subType;
    private String dev;
    private String subDev;
    /**
     * Body attributes cmd, type and action; bodyType keeps the body's type apart from the
     * envelope's type.
     */
    private String cmd;
    private String bodyType;
    private String action;
    private String code;
    private String codeInfo;
    /**
     * Text of the result element, set verbatim.
     */
    private String result;
    private String devChn;
    private String devCode;
    /**
     * Texts of set_resp, uart_resp and sys_resp; each holds the last text chunk the handler saw
     * inside that element.
     */
    private String settingResponse;
    private String uartResponse;
    private String sysResponse;
    /**
     * devType and devVersion are matched by camel-case tag names, while the other text fields use
     * underscore tag names such as dev_chn.
     */
    private String devType;
    private String devVersion;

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

    public final String getResult()
    {
        return result;
    }

    public final void setResult(String s)
    {
        result = s;
    }

    public final String getDevChn()
    {
        return devChn;
    }

    public final void setDevChn(String s)
    {
        devChn = s;
    }

    public final String getDevCode()
    {
        return devCode;
    }

    public final void setDevCode(String s)
    {
        devCode = s;
    }

    public final String getSettingResponse()
    {
        return settingResponse;
    }

    public final void setSettingResponse(String s)
    {
        settingResponse = s;
    }

    public final String getUartResponse()
    {
        return uartResponse;
    }

    public final void setUartResponse(String s)
    {
        uartResponse = s;
    }

    public final String getSysResponse()
    {
        return sysResponse;
    }

    public final void setSysResponse(String s)
    {
        sysResponse = s;
    }

    public final String getDevType()
    {
        return devType;
    }

    public final void setDevType(String s)
    {
        devType = s;
    }

    public final String getDevVersion()
    {
        return devVersion;
    }

    public final void setDevVersion(String s)
    {
        devVersion = s;
    }
}
