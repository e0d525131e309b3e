/*
 * Fills a WeatherInfo from a SAX parse in which the report is a sequence of string elements, and
 * each element's position decides which field it fills. stringIndex counts closed string elements,
 * and text inside the current one is passed to WeatherInfo.setFieldByIndex under that count.
 */
package com.js.data;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class WeatherXmlHandler extends DefaultHandler {
    private WeatherInfo info = null;
    private String currentTag;
    private final StringBuilder text = new StringBuilder();


    public final WeatherInfo getInfo() {
        return info;
    }
    /**
     * Static, so every handler instance shares one counter; startDocument and endDocument both
     * reset it to 0.
     */
    public static int stringIndex = 0;

    @Override
    public final void characters(char[] ch, int start, int length) {

        // SAX may deliver one element's text in several calls. The fragments are gathered, and
        // the field at the same index is set to the whole text so far.
        if (this.currentTag.equals("string")) {
            this.text.append(ch, start, length);
            this.info.setFieldByIndex(stringIndex, this.text.toString());
        }
    }

    @Override
    public final void endDocument() {
        System.out.println("======end=========");
        stringIndex = 0;
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        this.currentTag = "";
        if (localName.equals("string")) {
            this.text.setLength(0);
            // The count advances even for an empty string element, so later values keep their
            // positions. The builder is cleared so the next element starts from empty text.
            stringIndex++;
        }
    }

    @Override
    public final void startDocument() {
        this.info = new WeatherInfo();
        System.out.println("======begin=========");
        stringIndex = 0;
    }

    @Override
    public final void startElement(String namespaceURI, String localName,
                                   String qName, Attributes atts) throws SAXException {
        this.currentTag = localName;
        super.startElement(namespaceURI, localName, qName, atts);
    }

}
