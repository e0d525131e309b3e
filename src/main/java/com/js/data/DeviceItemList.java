package com.js.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Device settings with a list of device item entries
 * </p>
 */
public final class DeviceItemList {
	private String gateway;
	private String host;
	private String port;
	private String account;
	private String password;
	private String region;
	
	private String model;
	private String firmware;
	private String serial;
	private String location;
	
	/**
	 * Each element is a HashMap of item fields. The list starts empty and only grows, since
	 * nothing here removes entries.
	 */
	private ArrayList items = new ArrayList();
	

	public final String getGateway() {
		return gateway;
	}

	public final void setGateway(String gateway) {
		this.gateway = gateway;
	}

	/**
	 * Stores the four values under the upper-case keys NAME, CODE, CHANNELID and TYPE. Null values
	 * are kept as null entries, and a duplicate call adds a second, separate item.
	 */
	public final void addItem(String name, String code, String channelId, String type) {
		Map m = new HashMap();
		m.put("NAME", name);
		m.put("CODE", code);
		m.put("CHANNELID", channelId);
		m.put("TYPE", type);
		items.add(m);
	}

	/**
	 * Copies the entries into a new map, so later changes to the caller's map do not alter the
	 * stored item. The values themselves are shared references, not copies.
	 */
	public final void addItem(Map m0) {
		Map m = new HashMap();
		m.putAll(m0);
		items.add(m);
	}

	/**
	 * Gets the host
	 */
	public final String getHost() {
		return this.host;
	}

	/**
	 * Sets the host
	 * 
	 * @param host
	 */
	public final void setHost(String host) {
		this.host = host;
	}

	/**
	 * Gets the port
	 */
	public final String getPort() {
		return this.port;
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
	 * Gets the account
	 */
	public final String getAccount() {
		return this.account;
	}
	
	/**
	 * Sets the account
	 * 
	 * @param account
	 */
	public final void setAccount(String account) {
		this.account = account;
	}
	
	/**
	 * Gets the password
	 */
	public final String getPassword() {
		return this.password;
	}
	
	/**
	 * Sets the password
	 * 
	 * @param password
	 */
	public final void setPassword(String password) {
		this.password = password;
	}
	
	/**
	 * Gets the region
	 */
	public final String getRegion() {
		return this.region;
	}
	
	/**
	 * Sets the region
	 * 
	 * @param region
	 */
	public final void setRegion(String region) {
		this.region = region;
	}
	
	/**
	 * Gets the model
	 */
	public final String getModel() {
		return this.model;
	}
	
	/**
	 * Sets the model
	 * 
	 * @param model
	 */
	public final void setModel(String model) {
		this.model = model;
	}
	
	/**
	 * Gets the firmware
	 */
	public final String getFirmware() {
		return this.firmware;
	}
	
	/**
	 * Sets the firmware
	 * 
	 * @param firmware
	 */
	public final void setFirmware(String firmware) {
		this.firmware = firmware;
	}
	
	/**
	 * Gets the serial
	 */
	public final String getSerial() {
		return this.serial;
	}
	
	/**
	 * Sets the serial
	 * 
	 * @param serial
	 */
	public final void setSerial(String serial) {
		this.serial = serial;
	}
	
	/**
	 * Gets the location
	 */
	public final String getLocation() {
		return this.location;
	}
	
	/**
	 * Sets the location
	 * 
	 * @param location
	 */
	public final void setLocation(String location) {
		this.location = location;
	}
	
	/**
	 * Gets the list of item maps
	 */
	public final ArrayList getItems() {
		// Returns the live list, so changes the caller makes to it affect this object.
		return this.items;
	}
	
}
