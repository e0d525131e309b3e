/*
 * Reads the code, encry and result attributes of a response element into a Response during SAX
 * parsing; element text is ignored. startDocument creates the object before any element arrives,
 * and getResponse returns it afterwards, or null before any parse.
 */
package com.js.data;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class ResponseHandler extends DefaultHandler {

	private Response response = null;

	public ResponseHandler() {
	}

	public final Response getResponse() {
		return response;
	}

	@Override
	public final void characters(char ch[], int start, int length) {

	}

	@Override
	public final void endDocument() {

		System.out.println("======end=========");

	}

	@Override
	public final void endElement(String uri,
					String localName,
					String qName) {

		if (localName.equals("string")) {
			
		}
	}

	@Override
	public final void startDocument() {

		// 初始化存放数据的变量
		response = new Response();

		System.out.println("======begin=========");
	}

	@Override
	public final void startElement(String uri,
					String localName,
					String qName,
					Attributes attributes)
					throws SAXException {

		// 根据属性判断,每次只处理一个标签的属性
		
		if (localName.equalsIgnoreCase("response")) {
			// The element name is matched without regard to case; if several response elements
			// appear, the last one's attributes win.
			String code = attributes.getValue("code");
			String encrypted = attributes.getValue("encry");
			String result = attributes.getValue("result");
			
			response.setCode(code);
			response.setEncrypted(encrypted);
			response.setResult(result);
		}
		
		super.startElement(uri, localName, qName, attributes);
	}
}
