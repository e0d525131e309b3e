package com.js.data;

/**
 * Holds one run-time report message. Header fields come from the message element's attributes, and
 * cmd, bodyType and action from the body element's. Three time spans follow, each split into day,
 * hour, minute and second and read from the attributes of powerOnTime, totalRunTime and
 * thisRunTime. For example, powerOnTime with day="1" hour="2" minute="30" second="5" stores "1",
 * "2", "30" and "5" in the four powerOn fields. Values are kept as the strings received, with no
 * parsing, normalising or check against 0 to 59. So "07" stays "07", and an absent attribute
 * leaves null.
 */
public final class RunTimeReport {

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
	/**
	 * Filled from the powerOnTime element.
	 */
	private String powerOnDay;
	private String powerOnHour;
	private String powerOnMinute;
	private String powerOnSecond;
	/**
	 * Filled from the totalRunTime element.
	 */
	private String totalRunDay;
	private String totalRunHour;
	private String totalRunMinute;
	private String totalRunSecond;
	/**
	 * Filled from the thisRunTime element.
	 */
	private String thisRunDay;
	private String thisRunHour;
	private String thisRunMinute;
	private String thisRunSecond;
	
	/**
	 * RunTimeReportHandler never sets this. Only setReserved writes it.
	 */
	private String reserved;
	
	/**
	 * constructor
	 */
	public RunTimeReport() {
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
	 * Returns the powerOnDay value
	 */
	public final String getPowerOnDay() {
		return this.powerOnDay;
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
	 * Returns the powerOnHour value
	 */
	public final String getPowerOnHour() {
		return this.powerOnHour;
	}

	/**
	 * Sets PowerOnDay
	 * 
	 * @param powerOnDay
	 *            day
	 */
	public final void setPowerOnDay(String powerOnDay) {
		this.powerOnDay = powerOnDay;
	}

	/**
	 * Returns the powerOnMinute value
	 */
	public final String getPowerOnMinute() {
		return this.powerOnMinute;
	}

	/**
	 * Sets the PowerOnHour
	 * 
	 * @param powerOnHour
	 *            hour
	 */
	public final void setPowerOnHour(String powerOnHour) {
		this.powerOnHour = powerOnHour;
	}

	/**
	 * Returns the powerOnSecond value
	 */
	public final String getPowerOnSecond() {
		return this.powerOnSecond;
	}

	/**
	 * Sets the PowerOnMinute
	 * 
	 * @param powerOnMinute
	 *            minute
	 */
	public final void setPowerOnMinute(String powerOnMinute) {
		this.powerOnMinute = powerOnMinute;
	}

	/**
	 * Returns the totalRunDay value
	 */
	public final String getTotalRunDay() {
		return this.totalRunDay;
	}

	/**
	 * Sets the PowerOnSecond
	 * 
	 * @param powerOnSecond
	 *            second
	 */
	public final void setPowerOnSecond(String powerOnSecond) {
		this.powerOnSecond = powerOnSecond;
	}

	/**
	 * Returns the totalRunHour value
	 */
	public final String getTotalRunHour() {
		return this.totalRunHour;
	}

	/**
	 * Sets the totalRunDay
	 * 
	 * @param totalRunDay
	 */
	public final void setTotalRunDay(String totalRunDay) {
		this.totalRunDay = totalRunDay;
	}

	/**
	 * Returns the totalRunMinute value
	 */
	public final String getTotalRunMinute() {
		return this.totalRunMinute;
	}

	/**
	 * Sets the totalRunHour
	 * 
	 * @param totalRunHour
	 */
	public final void setTotalRunHour(String totalRunHour) {
		this.totalRunHour = totalRunHour;
	}

	/**
	 * Returns the totalRunSecond value
	 */
	public final String getTotalRunSecond() {
		return this.totalRunSecond;
	}

	/**
	 * Sets the totalRunMinute
	 * 
	 * @param totalRunMinute
	 */
	public final void setTotalRunMinute(String totalRunMinute) {
		this.totalRunMinute = totalRunMinute;
	}

	/**
	 * Returns the thisRunDay value
	 */
	public final String getThisRunDay() {
		return this.thisRunDay;
	}

	/**
	 * Sets the totalRunSecond
	 * 
	 * @param totalRunSecond
	 */
	public final void setTotalRunSecond(String totalRunSecond) {
		this.totalRunSecond = totalRunSecond;
	}

	/**
	 * Returns the thisRunHour value
	 */
	public final String getThisRunHour() {
		return this.thisRunHour;
	}

	/**
	 * Sets the thisRunDay
	 * 
	 * @param thisRunDay
	 */
	public final void setThisRunDay(String thisRunDay) {
		this.thisRunDay = thisRunDay;
	}

	/**
	 * Returns the thisRunMinute value
	 */
	public final String getThisRunMinute() {
		return this.thisRunMinute;
	}

	/**
	 * Sets the thisRunHour
	 * 
	 * @param thisRunHour
	 */
	public final void setThisRunHour(String thisRunHour) {
		this.thisRunHour = thisRunHour;
	}

	/**
	 * Returns the thisRunSecond value
	 */
	public final String getThisRunSecond() {
		return this.thisRunSecond;
	}

	/**
	 * Sets the thisRunMinute
	 * 
	 * @param thisRunMinute
	 */
	public final void setThisRunMinute(String thisRunMinute) {
		this.thisRunMinute = thisRunMinute;
	}

	/**
	 * Sets the thisRunSecond
	 * 
	 * @param thisRunSecond
	 */
	public final void setThisRunSecond(String thisRunSecond) {
		this.thisRunSecond = thisRunSecond;
	}
}
