/*
 * Builds a PowerReport from a power XML document during SAX parsing, combining attributes and
 * element text. startDocument creates the report. startElement records the current local name and
 * copies the attributes of message (ver, type, sub_type, dev, sub_dev) and body (cmd, type,
 * action). characters then stores the text of the four power elements, and endElement clears the
 * name. getReport returns the latest result, or null before parsing.
 */
package com.js.data;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class PowerReportHandler extends DefaultHandler {

	private PowerReport report = null;

	/**
	 * constructor
	 */
	public PowerReportHandler() {
	}

	public final PowerReport getReport() {
		return report;
	}

	// 当前元素的标签名
	private String currentTag;

	@Override
	public final void characters(char ch[], int start, int length) {

		// Unlike the case-insensitive element checks in startElement, these names must match
		// exactly, so a totalpowerconsume element would be ignored.
		if (currentTag.equals("totalPowerConsume")) {
			report.setTotalPowerConsume(new String(ch, start, length));
		} else if (currentTag.equals("totalRunPower")) {
			report.setTotalRunPower(new String(ch, start, length));
		} else if (currentTag.equals("curRunPower")) {
			report.setCurRunPower(new String(ch, start, length));
		} else if (currentTag.equals("curRealTimePower")) {
			report.setCurRealTimePower(new String(ch, start, length));
		}
	}

	@Override
	public final void endDocument() {

		System.out.println("======end=========");

	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// 遇到元素结束时，清空存放元素内容的当前标签
		currentTag = "";
	}

	@Override
	public final void startDocument() {

		// 初始化存放数据的变量
		report = new PowerReport();

		System.out.println("======begin=========");
	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

		// 设置当前标签
		currentTag = localName;

		// 根据属性判断,每次只处理一个标签的属性
		if (currentTag.equalsIgnoreCase("message")) {
			String version = attributes.getValue("ver");
			String type = attributes.getValue("type");
			String subType = attributes.getValue("sub_type");
			String dev = attributes.getValue("dev");
			String subDev = attributes.getValue("sub_dev");
			
			report.setVersion(version);
			report.setType(type);
			report.setSubType(subType);
			report.setDev(dev);
			report.setSubDev(subDev);
		} else if (currentTag.equalsIgnoreCase("body")) {
			String cmd = attributes.getValue("cmd");
			// The body element's type attribute goes to bodyType, keeping it apart from the
			// message type.
			String bodyType = attributes.getValue("type");
			String action = attributes.getValue("action");
			
			report.setCmd(cmd);
			report.setBodyType(bodyType);
			report.setAction(action);
		}  

		super.startElement(uri, localName, qName, attributes);
	}
}
