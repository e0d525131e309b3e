/*
 * Parses the same response attributes as ResponseHandler (code, encry and result) but stores them
 * in a ResponseResult. The object is created in startDocument, so getResponse returns null until a
 * parse starts and the newest result after it.
 */
package com.js.data;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class ResponseResultHandler extends DefaultHandler {

	private ResponseResult response = null;

	public final ResponseResult getResponse() {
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

	}

	@Override
	public final void startDocument() {

		// 初始化存放数据的变量
		response = new ResponseResult();

		System.out.println("======begin=========");
	}

	@Override
	public final void startElement(String uri,
					String localName,
					String qName,
					Attributes attributes)
					throws SAXException {

		if (localName.equalsIgnoreCase("response")) {
			// Attributes missing from the element come back null from getValue and are stored as
			// null.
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
