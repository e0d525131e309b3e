/*
 * Holds one fault status message: header and body attributes and two speed values as raw strings,
 * plus seven byte-wide bitmasks for fault, frequency-limit and load states. FaultStatusHandler
 * creates it for each document and packs each state element's bit0..bit7 attributes into one byte
 * before calling the matching setter. Byte fields start at 0, so a state element missing from the
 * message reads the same as one with every bit clear.
 */
package com.js.data;

public final class FaultStatus {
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
     * Speed values are stored as the raw element text, with no trimming or parsing.
     */
    private String windSpeed;
    private String inFanSpeed;
    /**
     * Each state byte keeps bit n in position n. Java bytes are signed, so a value with bit7 set
     * reads as negative: bits 0, 3 and 7 give 137, returned as -119, and (b & 0xFF) recovers 137.
     */
    private byte faultState1;
    private byte faultState2;
    private byte faultState3;
    private byte limFreqState1;
    private byte limFreqState2;
    private byte loadState1;
    private byte loadState2;

    public final String getVersion() {
        return this.version;
    }

    public final void setFaultState1(byte v) {
        this.faultState1 = v;
    }

    public final void setVersion(String v) {
        this.version = v;
    }

    public final String getType() {
        return this.type;
    }

    public final void setFaultState2(byte v) {
        this.faultState2 = v;
    }

    public final void setType(String v) {
        this.type = v;
    }

    public final String getSubType() {
        return this.subType;
    }

    public final void setFaultState3(byte v) {
        this.faultState3 = v;
    }

    public final void setSubType(String v) {
        this.subType = v;
    }

    public final String getDevice() {
        return this.device;
    }

    public final void setLimFreqState1(byte v) {
        this.limFreqState1 = v;
    }

    public final void setDevice(String v) {
        this.device = v;
    }

    public final String getSubDevice() {
        return this.subDevice;
    }

    public final void setLimFreqState2(byte v) {
        this.limFreqState2 = v;
    }

    public final void setSubDevice(String v) {
        this.subDevice = v;
    }

    public final String getCommand() {
        return this.command;
    }

    public final void setLoadState1(byte v) {
        this.loadState1 = v;
    }

    public final void setCommand(String v) {
        this.command = v;
    }

    public final String getBodyType() {
        return this.bodyType;
    }

    public final void setLoadState2(byte v) {
        this.loadState2 = v;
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

    public final String getWindSpeed() {
        return this.windSpeed;
    }

    public final void setExt(String v) {
        this.ext = v;
    }

    public final String getInFanSpeed() {
        return this.inFanSpeed;
    }

    public final void setWindSpeed(String v) {
        this.windSpeed = v;
    }

    /**
     * Test a single flag with (getFaultState1() >> n) & 1, for n from 0 to 7; this gives the right
     * result even when the byte is negative.
     */
    public final byte getFaultState1() {
        return this.faultState1;
    }

    public final void setInFanSpeed(String v) {
        this.inFanSpeed = v;
    }

    public final byte getFaultState2() {
        return this.faultState2;
    }

    public final byte getFaultState3() {
        return this.faultState3;
    }

    public final byte getLimFreqState1() {
        return this.limFreqState1;
    }

    public final byte getLimFreqState2() {
        return this.limFreqState2;
    }

    public final byte getLoadState1() {
        return this.loadState1;
    }

    public final byte getLoadState2() {
        return this.loadState2;
    }
}
