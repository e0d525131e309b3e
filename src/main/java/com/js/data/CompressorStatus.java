/*
 * Holds one compressor status message as plain strings. It keeps the message header attributes
 * (version, type, subtype, device, subdevice), the body attributes (command, body type, action)
 * and the measured values read from element text. CompressorStatusHandler creates one per parsed
 * document in startDocument and fills it through the setters as SAX events arrive, so the object
 * is complete only after parsing ends. Nothing is converted or checked: each field keeps the raw
 * text, and a field whose element or attribute was absent stays null.
 */
package com.js.data;

public final class CompressorStatus {
    /**
     * Header fields version through subDevice come from attributes of the message element; a
     * missing attribute leaves null rather than an empty string.
     */
    private String version;
    private String type;
    private String subType;
    private String device;
    private String subDevice;
    private String command;
    /**
     * Taken from the body element's type attribute and kept apart from the header type above.
     */
    private String bodyType;
    private String action;
    private String ext;
    /**
     * Frequencies, currents, voltage and mode are stored exactly as the element text, neither
     * trimmed nor parsed, so callers must convert them to numbers themselves.
     */
    private String compressorRunFreq;
    private String targetFreq;
    private String compressorElec;
    private String totalRunElec;
    private String acVoltage;
    private String workMode;
    /**
     * Each temperature holds the raw text of the element with the same name in the message, so
     * t1Temp comes from the t1Temp element.
     */
    private String t1Temp;
    private String t2Temp;
    private String t3Temp;
    private String t4Temp;
    private String tpTemp;

    public final String getVersion() {
        return this.version;
    }

    public final void setVersion(String v) {
        this.version = v;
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

    public final String getCompressorRunFreq() {
        return this.compressorRunFreq;
    }

    public final void setExt(String v) {
        this.ext = v;
    }

    public final String getTargetFreq() {
        return this.targetFreq;
    }

    public final void setCompressorRunFreq(String v) {
        this.compressorRunFreq = v;
    }

    public final String getCompressorElec() {
        return this.compressorElec;
    }

    public final void setTargetFreq(String v) {
        this.targetFreq = v;
    }

    public final String getTotalRunElec() {
        return this.totalRunElec;
    }

    public final void setCompressorElec(String v) {
        this.compressorElec = v;
    }

    public final String getAcVoltage() {
        return this.acVoltage;
    }

    public final void setTotalRunElec(String v) {
        this.totalRunElec = v;
    }

    public final String getWorkMode() {
        return this.workMode;
    }

    public final void setAcVoltage(String v) {
        this.acVoltage = v;
    }

    public final String getT1Temp() {
        return this.t1Temp;
    }

    public final void setWorkMode(String v) {
        this.workMode = v;
    }

    public final String getT2Temp() {
        return this.t2Temp;
    }

    public final void setT1Temp(String v) {
        this.t1Temp = v;
    }

    public final String getT3Temp() {
        return this.t3Temp;
    }

    public final void setT2Temp(String v) {
        this.t2Temp = v;
    }

    public final String getT4Temp() {
        return this.t4Temp;
    }

    public final void setT3Temp(String v) {
        this.t3Temp = v;
    }

    public final String getTpTemp() {
        return this.tpTemp;
    }

    public final void setT4Temp(String v) {
        this.t4Temp = v;
    }

    public final void setTpTemp(String v) {
        this.tpTemp = v;
    }
}
