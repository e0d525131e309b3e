/*
 * Holds one outdoor unit status message: header and body attributes as strings, six byte-wide
 * state bitmasks, and five measured values kept as raw element text. OutdoorStatusHandler creates
 * one per parsed document. It packs the bit0..bit7 attributes of each outDevState element into the
 * matching state byte and copies text into the string fields. Until a setter runs, a state byte is
 * 0 and a string field is null, so an absent state element reads the same as an all-clear one.
 */
package com.js.data;

public final class OutdoorStatus {
    private String version;
    private String type;
    private String subType;
    private String device;
    private String subDevice;
    private String command;
    private String bodyType;
    private String action;
    private String ext;
    /**
     * Bit n of each state byte is the flag from attribute bitn. With bit7 set the signed byte is
     * negative, so 128 alone reads as -128, and callers wanting 0..255 must use (b & 0xFF).
     */
    private byte state1;
    private byte state2;
    private byte state3;
    private byte state4;
    private byte state5;
    private byte state6;
    /**
     * These five fields hold raw element text from outDCFanSpeed, outEEVval, outBackTempADVal,
     * outBusbarVolADVal and IPMTemp, neither trimmed nor converted to numbers.
     */
    private String fanSpeed;
    private String eev;
    private String backTempAd;
    private String busbarVoltageAd;
    private String ipmTemp;

    public final String getVersion() {
        return this.version;
    }

    public final void setState1(byte v) {
        this.state1 = v;
    }

    public final void setVersion(String v) {
        this.version = v;
    }

    public final String getType() {
        return this.type;
    }

    public final void setState2(byte v) {
        this.state2 = v;
    }

    public final void setType(String v) {
        this.type = v;
    }

    public final String getSubType() {
        return this.subType;
    }

    public final void setState3(byte v) {
        this.state3 = v;
    }

    public final void setSubType(String v) {
        this.subType = v;
    }

    public final String getDevice() {
        return this.device;
    }

    public final void setState4(byte v) {
        this.state4 = v;
    }

    public final void setDevice(String v) {
        this.device = v;
    }

    public final String getSubDevice() {
        return this.subDevice;
    }

    public final void setState5(byte v) {
        this.state5 = v;
    }

    public final void setSubDevice(String v) {
        this.subDevice = v;
    }

    public final String getCommand() {
        return this.command;
    }

    public final void setState6(byte v) {
        this.state6 = v;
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

    public final byte getState1() {
        return this.state1;
    }

    public final void setExt(String v) {
        this.ext = v;
    }

    public final byte getState2() {
        return this.state2;
    }

    public final void setFanSpeed(String v) {
        this.fanSpeed = v;
    }

    public final byte getState3() {
        return this.state3;
    }

    public final void setEev(String v) {
        this.eev = v;
    }

    public final byte getState4() {
        return this.state4;
    }

    public final void setBackTempAd(String v) {
        this.backTempAd = v;
    }

    public final byte getState5() {
        return this.state5;
    }

    public final void setBusbarVoltageAd(String v) {
        this.busbarVoltageAd = v;
    }

    /**
     * Reading a single flag as (getState6() >> n) & 1 works for n from 0 to 7, even when the byte
     * is negative.
     */
    public final byte getState6() {
        return this.state6;
    }

    public final void setIpmTemp(String v) {
        this.ipmTemp = v;
    }

    public final String getFanSpeed() {
        return this.fanSpeed;
    }

    public final String getEev() {
        return this.eev;
    }

    public final String getBackTempAd() {
        return this.backTempAd;
    }

    public final String getBusbarVoltageAd() {
        return this.busbarVoltageAd;
    }

    public final String getIpmTemp() {
        return this.ipmTemp;
    }
}
