/*
 * Holds a device report message: header and body attributes as strings, a result code with its
 * info text, and a list of devices, each a map with keys ID and STATUS. DeviceReportHandler fills
 * it while parsing and adds device maps straight into the package-private list.
 */
package com.js.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DeviceReport {
    private String version;
    private String type;
    private String subType;
    private String device;
    private String subDevice;
    private String command;
    private String bodyType;
    private String action;
    private String code;
    private String codeInfo;
    /**
     * Raw list of HashMap entries in the order the devices were added; duplicates are kept.
     */
    ArrayList devices = new ArrayList();

    public final String getVersion() {
        return this.version;
    }

    public final void setVersion(String v) {
        this.version = v;
    }

    /**
     * Copies only the ID and STATUS entries into a new map, so other keys in the argument are
     * dropped and later changes to it do not reach the report. A missing key stores null, and a
     * value that is not a String makes the cast throw ClassCastException.
     */
    public final void addDevice(Map map) {
        HashMap m = new HashMap();
        m.put("ID", (String) map.get("ID"));
        m.put("STATUS", (String) map.get("STATUS"));
        this.devices.add(m);
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String v) {
        this.type = v;
    }

    public final String getSubType() {
        return this.subType;
    }

    public final void setSubType(String v) {
        this.subType = v;
    }

    public final String getDevice() {
        return this.device;
    }

    public final void setDevice(String v) {
        this.device = v;
    }

    public final String getSubDevice() {
        return this.subDevice;
    }

    public final void setSubDevice(String v) {
        this.subDevice = v;
    }

    public final String getCommand() {
        return this.command;
    }

    public final void setCommand(String v) {
        this.command = v;
    }

    public final String getBodyType() {
        return this.bodyType;
    }

    public final void setBodyType(String v) {
        this.bodyType = v;
    }

    public final String getAction() {
        return this.action;
    }

    public final void setAction(String v) {
        this.action = v;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String v) {
        this.code = v;
    }

    public final String getCodeInfo() {
        return this.codeInfo;
    }

    public final void setCodeInfo(String v) {
        this.codeInfo = v;
    }

    /**
     * Returns the list itself, not a copy, so changes made by the caller show up in the report.
     */
    public final ArrayList getDevices() {
        return this.devices;
    }
}
