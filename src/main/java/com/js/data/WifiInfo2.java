/*
 * Holds a parsed wifi message: its header and body attributes, a result code with its info text,
 * and a list of wifi entries. WifiXmlHandler fills it during a SAX parse and appends entries
 * directly to the wifis list.
 */
package com.js.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class WifiInfo2 {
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
     * Each entry is a map with nine string keys: wifi_param, name, quality, security, mode, addr,
     * channel, isconnected and cell_num. getWifis returns this live list.
     */
    ArrayList wifis = new ArrayList();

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

    public final ArrayList getWifis() {
        return wifis;
    }

    /**
     * Copies only the nine known keys from source into a new map and appends that map. Other keys
     * are dropped, missing ones become null, and a non-String value under a known key throws
     * ClassCastException. The source map itself is not kept.
     */
    public final void addWifi(Map source) {
        Map wifi = new HashMap();

        wifi.put("wifi_param", (String) source.get("wifi_param"));
        wifi.put("name", (String) source.get("name"));
        wifi.put("quality", (String) source.get("quality"));
        wifi.put("security", (String) source.get("security"));
        wifi.put("mode", (String) source.get("mode"));
        wifi.put("addr", (String) source.get("addr"));
        wifi.put("channel", (String) source.get("channel"));
        wifi.put("isconnected", (String) source.get("isconnected"));
        wifi.put("cell_num", (String) source.get("cell_num"));

        wifis.add(wifi);
    }

}
