/*
 * Turns one compressor status XML message into a CompressorStatus through SAX callbacks.
 * startDocument makes a new object and startElement records the current element's local name and
 * copies the attributes of message and body. characters stores the text of recognised measurement
 * elements, and endElement clears the name. Call getStatus only after the parser has finished:
 * before the first parse it returns null, and each new parse replaces the object.
 */
package com.js.data;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class CompressorStatusHandler extends DefaultHandler {
    private CompressorStatus status = null;
    /**
     * Local name of the element whose text is being read, or empty after any closing tag;
     * characters picks its target field from it.
     */
    private String currentElement;

    public final CompressorStatus getStatus() {
        return status;
    }

    @Override
    public final void characters(char[] ch, int start, int length) {
        // Names here are compared case-sensitively, unlike message and body in startElement. Some
        // element names differ from the field names, so outDevACVoltage goes to acVoltage and
        // setTargetFreq goes to targetFreq.
        if (currentElement.equals("compressorRunFreq")) {
            status.setCompressorRunFreq(new String(ch, start, length));
        } else if (currentElement.equals("setTargetFreq")) {
            status.setTargetFreq(new String(ch, start, length));
        } else if (currentElement.equals("compressorElec")) {
            status.setCompressorElec(new String(ch, start, length));
        } else if (currentElement.equals("outDevTotalRunElecVal")) {
            status.setTotalRunElec(new String(ch, start, length));
        } else if (currentElement.equals("outDevACVoltage")) {
            status.setAcVoltage(new String(ch, start, length));
        } else if (currentElement.equals("outDevWorkMode")) {
            status.setWorkMode(new String(ch, start, length));
        } else if (currentElement.equals("t1Temp")) {
            status.setT1Temp(new String(ch, start, length));
        } else if (currentElement.equals("t2Temp")) {
            status.setT2Temp(new String(ch, start, length));
        } else if (currentElement.equals("t3Temp")) {
            status.setT3Temp(new String(ch, start, length));
        } else if (currentElement.equals("t4Temp")) {
            status.setT4Temp(new String(ch, start, length));
        } else if (currentElement.equals("tpTemp")) {
            status.setTpTemp(new String(ch, start, length));
        }
    }

    @Override
    public final void endDocument() {
        System.out.println("======end=========");
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        // Clearing the name stops the whitespace between a closing tag and the next element from
        // being written over the field just read.
        this.currentElement = "";
    }

    @Override
    public final void startDocument() {
        this.status = new CompressorStatus();
        System.out.println("======begin=========");
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Matching uses localName, so the parser must be namespace-aware; otherwise SAX may pass
        // an empty local name, and no branch here or in characters matches.
        this.currentElement = localName;
        if (this.currentElement.equalsIgnoreCase("message")) {
            String ver = attributes.getValue("ver");
            String type = attributes.getValue("type");
            String subType = attributes.getValue("sub_type");
            String dev = attributes.getValue("dev");
            String subDev = attributes.getValue("sub_dev");
            status.setVersion(ver);
            status.setType(type);
            status.setSubType(subType);
            status.setDevice(dev);
            status.setSubDevice(subDev);
        } else if (this.currentElement.equalsIgnoreCase("body")) {
            String cmd = attributes.getValue("cmd");
            String type = attributes.getValue("type");
            String action = attributes.getValue("action");
            status.setCommand(cmd);
            status.setBodyType(type);
            status.setAction(action);
        }
        super.startElement(uri, localName, qName, attributes);
    }
}
