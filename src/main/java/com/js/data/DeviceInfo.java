package com.js.data;

/**
 * Holds one device description. Header fields come from the message element's attributes. Name,
 * serial, port and isConSvr come from the device element's attributes. All values are strings as
 * received.
 */
public final class DeviceInfo {
	private String version;
	private String type;
	private String subType;
	private String dev;
	private String subDev;

	/**
	 * DeviceInfoHandler never sets this. Only setReserved writes it.
	 */
	private String reserved;

	private String name;
	private String serial;
	private String port;
	/**
	 * When filled by DeviceInfoHandler this is always "0" or "1". An absent, empty or other value
	 * is stored as "1".
	 */
	private String isConSvr;
	

	
	/**
	 * constructor
	 */
	public DeviceInfo() {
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
	 * Returns the name value
	 */
	public final String getName() {
		return this.name;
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
	 * Returns the serial value
	 */
	public final String getSerial() {
		return this.serial;
	}

	/**
	 * Sets name
	 * 
	 * @param name
	 *            name
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the port value
	 */
	public final String getPort() {
		return this.port;
	}

	/**
	 * Sets the serial
	 * 
	 * @param serial
	 *            serial
	 */
	public final void setSerial(String serial) {
		this.serial = serial;
	}

	/**
	 * Returns the isConSvr value
	 */
	public final String getIsConSvr() {
		return this.isConSvr;
	}

	/**
	 * Sets the port
	 * 
	 * @param port
	 */
	public final void setPort(String port) {
		this.port = port;
	}

	/**
	 * Sets the isConSvr
	 * 
	 * @param isConSvr
	 */
	public final void setIsConSvr(String isConSvr) {
		this.isConSvr = isConSvr;
	}
}
