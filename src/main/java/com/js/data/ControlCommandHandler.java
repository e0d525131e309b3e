/*
 * Collects the text of a command XML document into a ControlCommand as a SAX parser streams it.
 * startDocument creates a fresh command, startElement records the element's local name, characters
 * stores the text under that name into the matching field, and endElement clears the name so
 * whitespace between elements is dropped. getCommand returns the result of the latest parse, or
 * null before any parse.
 */
package com.js.data;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class ControlCommandHandler extends DefaultHandler {

	/**
	 * Replaced by a new object at each startDocument, so a handler reused for a second document
	 * discards the first result.
	 */
	private ControlCommand command = null;

	public ControlCommandHandler() {
	}

	public final ControlCommand getCommand() {
		return command;
	}

	// 当前元素的标签名
	private String currentTag;

	/**
	 * Tag names are compared case-sensitively; text inside any element not listed here, such as
	 * the root, is ignored. The name element's text lands in the field that getSwitchState
	 * returns.
	 */
	@Override
	public final void characters(char ch[], int start, int length) {
		// 按当前标签保存元素正文
		if (currentTag.equals("version")) {
			command.setVersion(new String(ch, start, length));
		} else if (currentTag.equals("rawtext")) {
			command.setRawText(new String(ch, start, length));
		} else if (currentTag.equals("parsedtext")) {
			command.setParsedText(new String(ch, start, length));
		} else if (currentTag.equals("focus")) {
			command.setFocus(new String(ch, start, length));
		} else if (currentTag.equals("name")) {
			command.setName(new String(ch, start, length));
		} else if (currentTag.equals("value")) {
			command.setValue(new String(ch, start, length));
		} else if (currentTag.equals("fan_speed")) {
			command.setFanSpeed(new String(ch, start, length));
		} else if (currentTag.equals("mode")) {
			command.setMode(new String(ch, start, length));
		} else if (currentTag.equals("temperature")) {
			command.setTemperature(new String(ch, start, length));
		} else if (currentTag.equals("operation")) {
			command.setOperation(new String(ch, start, length));
		} else if (currentTag.equals("airflow_direction")) {
			command.setAirflowDirection(new String(ch, start, length));
		} else if (currentTag.equals("subject")) {
			command.setSubject(new String(ch, start, length));
		} else if (currentTag.equals("category")) {
			command.setCategory(new String(ch, start, length));
		}
	}

	@Override
	public final void endDocument() {

		System.out.println("======end=========");

	}

	@Override
	public final void endElement(String uri,
					String localName,
					String qName) {
		// 遇到元素结束时，清空存放元素内容的当前标签
		currentTag = "";
	}

	@Override
	public final void startDocument() {

		// 初始化存放数据的变量
		command = new ControlCommand();

		System.out.println("======begin=========");
	}

	@Override
	public final void startElement(String uri,
					String localName,
					String qName,
					Attributes attributes)
					throws SAXException {

		// 设置当前标签
		currentTag = localName;

		
		super.startElement(uri, localName, qName, attributes);
	}
}
