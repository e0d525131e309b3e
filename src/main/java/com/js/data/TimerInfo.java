/*
 * Holds a parsed timer message: its header attributes, its body attributes, a result code with its
 * info text, and a list of on/off schedules. TimerXmlHandler fills it during a SAX parse and adds
 * each schedule map straight to the list returned by getSchedules.
 */
package com.js.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TimerInfo {
    private String version;
    private String type;
    private String subType;
    private String dev;
    private String subDev;
    private String cmd;
    private String bodyType;
    private String action;
    private String code;
    private String codeInfo;

    /**
     * Each entry is a map with the keys on_hour, on_minute, off_hour and off_minute holding string
     * values. getSchedules returns this live list, so changes made through it show up here.
     */
    List schedules = new ArrayList();

    public final String getVersion() {
        return version;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getSubType() {
        return subType;
    }

    public final void setSubType(String subType) {
        this.subType = subType;
    }

    public final String getDev() {
        return dev;
    }

    public final void setDev(String dev) {
        this.dev = dev;
    }

    public final String getSubDev() {
        return subDev;
    }

    public final void setSubDev(String subDev) {
        this.subDev = subDev;
    }

    public final String getCmd() {
        return cmd;
    }

    public final void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public final String getBodyType() {
        return bodyType;
    }

    public final void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public final String getAction() {
        return action;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getCodeInfo() {
        return codeInfo;
    }

    public final void setCodeInfo(String codeInfo) {
        this.codeInfo = codeInfo;
    }

    public final List getSchedules() {
        return schedules;
    }

    /**
     * Copies only the four time keys into a new map and appends it. Extra keys in source are
     * dropped, missing ones become null, and a non-String value under one of these keys throws
     * ClassCastException.
     */
    public final void addSchedule(Map source) {
        Map schedule = new HashMap();
        schedule.put("on_hour", (String) source.get("on_hour"));
        schedule.put("on_minute", (String) source.get("on_minute"));
        schedule.put("off_hour", (String) source.get("off_hour"));
        schedule.put("off_minute", (String) source.get("off_minute"));
        schedules.add(schedule);
    }
}
