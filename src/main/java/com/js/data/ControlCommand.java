package com.js.data;

/**
 * Holds one control command, read only from element text. Each field takes the text of the element
 * with the matching lower-case name. The elements rawtext, parsedtext, fan_speed and
 * airflow_direction feed rawText, parsedText, fanSpeed and airflowDirection. All values stay the
 * strings received. Temperature and fanSpeed are neither parsed nor range-checked. An element that
 * is absent leaves its field null.
 */
public final class ControlCommand {
	private String version;
	private String rawText;
	private String parsedText;

	private String focus;
	private String name;
	private String value;
	private String mode;
	private String temperature;
	private String fanSpeed;
	private String airflowDirection;
	private String operation;
	private String subject;
	private String category;

	/**
	 * constructor
	 */
	public ControlCommand() {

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
	 * Gets the rawText
	 */
	public final String getRawText() {
		return this.rawText;
	}

	/**
	 * Sets the rawText
	 * 
	 * @param rawText
	 */
	public final void setRawText(String rawText) {
		this.rawText = rawText;
	}

	/**
	 * Gets the parsedText
	 */
	public final String getParsedText() {
		return this.parsedText;

	}

	/**
	 * Sets the parsedText
	 * 
	 * @param parsedText
	 */
	public final void setParsedText(String parsedText) {
		this.parsedText = parsedText;
	}

	/**
	 * Gets the focus
	 */
	public final String getFocus() {
		return this.focus;
	}

	/**
	 * Sets the focus
	 * 
	 * @param focus
	 */
	public final void setFocus(String focus) {
		this.focus = focus;
	}

	/**
	 * Returns the value field
	 */
	public final String getValue() {
		return this.value;
	}

	/**
	 * Sets the name
	 * 
	 * @param name
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the mode value
	 */
	public final String getMode() {
		return this.mode;
	}

	/**
	 * Sets the value
	 * 
	 * @param value
	 */
	public final void setValue(String value) {
		this.value = value;
	}

	/**
	 * Returns the temperature value
	 */
	public final String getTemperature() {
		return this.temperature;
	}

	/**
	 * Sets the mode
	 * 
	 * @param mode
	 */
	public final void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * Returns the fanSpeed value
	 */
	public final String getFanSpeed() {
		return this.fanSpeed;
	}

	/**
	 * Sets the temperature
	 * 
	 * @param temperature
	 */
	public final void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	/**
	 * Returns the airflowDirection value
	 */
	public final String getAirflowDirection() {
		return this.airflowDirection;
	}

	/**
	 * Sets the fanSpeed
	 * 
	 * @param fanSpeed
	 */
	public final void setFanSpeed(String fanSpeed) {
		this.fanSpeed = fanSpeed;
	}

	/**
	 * Returns the operation value
	 */
	public final String getOperation() {
		return this.operation;
	}

	/**
	 * Sets the airflowDirection
	 * 
	 * @param airflowDirection
	 */
	public final void setAirflowDirection(String airflowDirection) {
		this.airflowDirection = airflowDirection;
	}

	/**
	 * Returns the subject value
	 */
	public final String getSubject() {
		return this.subject;
	}

	/**
	 * Sets the operation
	 * 
	 * @param operation
	 */
	public final void setOperation(String operation) {
		this.operation = operation;
	}

	/**
	 * Returns the category value
	 */
	public final String getCategory() {
		return this.category;
	}

	/**
	 * Sets the subject
	 * 
	 * @param subject
	 */
	public final void setSubject(String subject) {
		this.subject = subject;
	}

	/**
	 * Sets the category
	 * 
	 * @param category
	 */
	public final void setCategory(String category) {
		this.category = category;
	}


	/**
	 * Returns the name value, the switch phrase of an air_control command
	 */
	public final String getSwitchState() {
		return this.name;
	}
}
