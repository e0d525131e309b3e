/*
 * Fills a DeviceInfo from the attributes of a device XML document during SAX parsing; element text
 * is ignored because characters does nothing. startDocument creates the object, then startElement
 * copies the attributes of the message element (ver, type, sub_type, dev, sub_dev) and of the
 * device element (name, serial, port, isConSvr). Element names are matched without regard to case.
 * getDevice returns the latest result, or null before any parse.
 */
package com.js.data;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class DeviceInfoHandler extends DefaultHandler {

	private DeviceInfo device = null;

	/**
	 * constructor
	 */
	public DeviceInfoHandler() {
	}

	public final DeviceInfo getDevice() {
		return device;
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
		device = new DeviceInfo();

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
			// Attributes.getValue returns null for an absent attribute, so missing attributes
			// leave the matching fields null.
			String dev = attributes.getValue("dev");
			String subDev = attributes.getValue("sub_dev");
			
			device.setVersion(version);
			device.setType(type);
			device.setSubType(subType);
			device.setDev(dev);
			device.setSubDev(subDev);
		} else if (currentTag.equalsIgnoreCase("device")) {
			String name = attributes.getValue("name");
			String serial = attributes.getValue("serial");
			String port = attributes.getValue("port");
			String isConSvr = attributes.getValue("isConSvr");
			
			// 缺省或非"0"的值都视为"1"
			if (isConSvr == null) {
				isConSvr = "1";
			} else if (isConSvr.length() == 0) {
				isConSvr = "1";
			} else if ("0".equals(isConSvr) == false) {
				// For example isConSvr="true" or "00" becomes "1"; only the exact string "0" keeps
				// the value "0".
				isConSvr = "1";
			}
			
			device.setName(name);
			device.setSerial(serial);
			device.setPort(port);
			device.setIsConSvr(isConSvr);
		} else if (currentTag.equalsIgnoreCase("body")) {
			
		}

		super.startElement(uri, localName, qName, attributes);
	}
}
