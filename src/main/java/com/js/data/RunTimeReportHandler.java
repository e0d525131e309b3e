/*
 * Builds a RunTimeReport purely from element attributes during SAX parsing; characters does
 * nothing, so element text is ignored. startDocument creates the report, and startElement
 * dispatches on the element name, compared without regard to case. message gives the version and
 * device fields, body gives cmd, type and action, and powerOnTime, totalRunTime and thisRunTime
 * each give a day, hour, minute and second. getReport returns the latest result, or null before a
 * parse.
 */
package com.js.data;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class RunTimeReportHandler extends DefaultHandler {

	/**
	 * A new report is made for each document; reusing the handler discards the previous one.
	 */
	private RunTimeReport report = null;

	/**
	 * constructor
	 */
	public RunTimeReportHandler() {
	}

	public final RunTimeReport getReport() {
		return report;
	}

	// 当前元素的标签名
	private String currentTag;

	@Override
	public final void characters(char ch[], int start, int length) {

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
		report = new RunTimeReport();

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
			String bodyType = attributes.getValue("type");
			String action = attributes.getValue("action");
			
			report.setCmd(cmd);
			report.setBodyType(bodyType);
			report.setAction(action);
		} else if (currentTag.equalsIgnoreCase("powerOnTime")) {
			// The three time elements share one attribute layout; for example <powerOnTime day="1"
			// hour="3" minute="20" second="5"/> yields powerOnDay "1", powerOnHour "3",
			// powerOnMinute "20" and powerOnSecond "5", kept as strings without range checks.
			String day = attributes.getValue("day");
			String hour = attributes.getValue("hour");
			String minute = attributes.getValue("minute");
			String second = attributes.getValue("second");
			
			report.setPowerOnDay(day);
			report.setPowerOnHour(hour);
			report.setPowerOnMinute(minute);
			report.setPowerOnSecond(second);
		} else if (currentTag.equalsIgnoreCase("totalRunTime")) {
			String day = attributes.getValue("day");
			String hour = attributes.getValue("hour");
			String minute = attributes.getValue("minute");
			String second = attributes.getValue("second");
			
			report.setTotalRunDay(day);
			report.setTotalRunHour(hour);
			report.setTotalRunMinute(minute);
			report.setTotalRunSecond(second);
		} else if (currentTag.equalsIgnoreCase("thisRunTime")) {
			String day = attributes.getValue("day");
			String hour = attributes.getValue("hour");
			String minute = attributes.getValue("minute");
			String second = attributes.getValue("second");
			
			report.setThisRunDay(day);
			report.setThisRunHour(hour);
			report.setThisRunMinute(minute);
			report.setThisRunSecond(second);
		}
		

		// Any element name outside these five is passed on with no effect on the report.
		super.startElement(uri, localName, qName, attributes);
	}
}
