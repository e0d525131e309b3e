package com.js.data;

/**
 * Holds one power report message. Header fields come from the message element's attributes, and
 * cmd, bodyType and action from the body element's attributes. The four power figures come from
 * element text. All values are kept as the strings received, with no parsing or range check, so a
 * missing item stays null.
 */
public final class PowerReport {

	private String version;
	private String type;
	private String subType;
	private String dev;
	private String subDev;
	
	private String cmd;
	/**
	 * Taken from the body element's type attribute, separate from type, which comes from the
	 * message element.
	 */
	private String bodyType;
	private String action;
	private String totalPowerConsume;
	private String totalRunPower;
	private String curRunPower;
	private String curRealTimePower;
	
	/**
	 * PowerReportHandler never sets this. Only setReserved writes it.
	 */
	private String reserved;
	
	/**
	 * constructor
	 */
	public PowerReport() {
	}

	/**
	 * Gets the version
	 */
	public final String getVersion() {
		return this.version;
	}

	/**
	 * Sets the version
	 * 
	 * @param version
	 */
	public final void setVersion(String version) {
		this.version = version;
	}
	
	/**
	 * Gets the type
	 */
	public final String getType() {
		return this.type;
	}

	/**
	 * Sets the type
	 * 
	 * @param type
	 */
	public final void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Gets the subType
	 */
	public final String getSubType() {
		return this.subType;
	}

	/**
	 * Sets the subType
	 * 
	 * @param subType
	 */
	public final void setSubType(String subType) {
		this.subType = subType;
	}
	
	/**
	 * Gets the dev
	 */
	public final String getDev() {
		return this.dev;
	}

	/**
	 * Sets the dev
	 * 
	 * @param dev
	 */
	public final void setDev(String dev) {
		this.dev= dev;
	}
	
	/**
	 * Gets the subDev
	 */
	public final String getSubDev() {
		return this.subDev;
	}

	/**
	 * Sets the subDev
	 * 
	 * @param subDev
	 */
	public final void setSubDev(String subDev) {
		this.subDev = subDev;
	}
	
	/**
	 * Gets the cmd
	 */
	public final String getCmd () {
		return this.cmd;
	}
	
	/**
	 * Sets the cmd
	 * 
	 * @param cmd
	 */
	public final void setCmd(String cmd) {
		this.cmd = cmd;
	}
	
	/**
	 * Gets the bodyType
	 */
	public final String getBodyType() {
		return this.bodyType;
	}

	/**
	 * Sets the bodyType
	 * 
	 * @param bodyType
	 */
	public final void setBodyType(String bodyType) {
		this.bodyType = bodyType;
	}
	
	/**
	 * Gets the action
	 */
	public final String getAction() {
		return this.action;
	}

	/**
	 * Sets the action
	 * 
	 * @param action
	 */
	public final void setAction(String action) {
		this.action = action;
	}
	

	/**
	 * Gets the reserved
	 */
	public final String getReserved() {
		return this.reserved;
	}

	/**
	 * Sets the reserved
	 * 
	 * @param reserved
	 */
	public final void setReserved(String reserved) {
		this.reserved = reserved;
	}

	/**
	 * Gets the totalPowerConsume
	 */
	public final String getTotalPowerConsume() {
		return this.totalPowerConsume;
	}

	/**
	 * Sets totalPowerConsume
	 * 
	 * @param totalPowerConsume
	 */
	public final void setTotalPowerConsume(String totalPowerConsume) {
		this.totalPowerConsume = totalPowerConsume;
	}

	/**
	 * Gets the totalRunPower
	 */
	public final String getTotalRunPower() {
		return this.totalRunPower;
	}

	/**
	 * Sets the totalRunPower
	 * 
	 * @param totalRunPower
	 */
	public final void setTotalRunPower(String totalRunPower) {
		this.totalRunPower = totalRunPower;
	}

	/**
	 * Gets the curRunPower
	 */
	public final String getCurRunPower() {
		return this.curRunPower;
	}

	/**
	 * Sets the curRunPower
	 * 
	 * @param curRunPower
	 */
	public final void setCurRunPower(String curRunPower) {
		this.curRunPower = curRunPower;
	}

	/**
	 * Gets the curRealTimePower
	 */
	public final String getCurRealTimePower() {
		return this.curRealTimePower;
	}

	/**
	 * Sets the curRealTimePower
	 * 
	 * @param curRealTimePower
	 */
	public final void setCurRealTimePower(String curRealTimePower) {
		this.curRealTimePower = curRealTimePower;
	}

}
