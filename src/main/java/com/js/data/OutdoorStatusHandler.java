/*
 * Parses one outdoor unit status XML message into an OutdoorStatus through SAX. startDocument
 * creates the object, and startElement copies the message and body attributes and converts each
 * outDevState1..6 element's bit attributes into a byte. characters stores the text of five
 * measurement elements, and endElement clears the current name. parseFlag and parseBitmask work
 * the same way as in FaultStatusHandler. Read getStatus only once parsing is done; before any
 * parse it is null.
 */
package com.js.data;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class OutdoorStatusHandler extends DefaultHandler {
    private OutdoorStatus status = null;
    private String currentElement;

    /**
     * Yields 1 only for a value that trims to exactly "1"; a missing attribute (null), "0" or "on"
     * yields 0.
     */
    private static byte parseFlag(String value) {
        byte bit = 0;
        if (value != null && "1".equals(value.trim())) {
            bit = 1;
        }
        return bit;
    }

    // Combines the attributes bit0..bit7 into one byte, bit0 being the lowest
    private static byte parseBitmask(Attributes attributes) {
        String bit0 = attributes.getValue("bit0");
        String bit1 = attributes.getValue("bit1");
        String bit2 = attributes.getValue("bit2");
        String bit3 = attributes.getValue("bit3");
        String bit4 = attributes.getValue("bit4");
        String bit5 = attributes.getValue("bit5");
        String bit6 = attributes.getValue("bit6");
        String bit7 = attributes.getValue("bit7");
        // Weights are powers of two, so bit1="1" and bit6="1" give 2 + 64 = 66; all eight set
        // gives 255, which the byte cast stores as -1.
        return (byte)(parseFlag(bit0) + parseFlag(bit1) * 2 + parseFlag(bit2) * 4 + parseFlag(bit3) * 8 + parseFlag(bit4) * 16 + parseFlag(bit5) * 32 + parseFlag(bit6) * 64 + parseFlag(bit7) * 128);
    }

    public final OutdoorStatus getStatus() {
        return status;
    }

    @Override
    public final void characters(char[] ch, int start, int length) {
        // Element names are compared case-sensitively here, so IPMTemp must keep that exact
        // casing, while outDevState elements are matched ignoring case.
        if (currentElement.equals("outDCFanSpeed")) {
            status.setFanSpeed(new String(ch, start, length));
        } else if (currentElement.equals("outEEVval")) {
            status.setEev(new String(ch, start, length));
        } else if (currentElement.equals("outBackTempADVal")) {
            status.setBackTempAd(new String(ch, start, length));
        } else if (currentElement.equals("outBusbarVolADVal")) {
            status.setBusbarVoltageAd(new String(ch, start, length));
        } else if (currentElement.equals("IPMTemp")) {
            status.setIpmTemp(new String(ch, start, length));
        }
    }

    @Override
    public final void endDocument() {
        System.out.println("======end=========");
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        // Resetting to empty stops whitespace text after a closing tag from replacing the value
        // just read, because no branch in characters matches an empty name.
        this.currentElement = "";
    }

    @Override
    public final void startDocument() {
        this.status = new OutdoorStatus();
        System.out.println("======begin=========");
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // The local name is filled in only by a namespace-aware parser; with an empty name,
        // nothing in this handler matches.
        this.currentElement = localName;
        if (this.currentElement.equalsIgnoreCase("message")) {
            String ver = attributes.getValue("ver");
            String type = attributes.getValue("type");
            String subType = attributes.getValue("sub_type");
            String dev = attributes.getValue("dev");
            String subDev = attributes.getValue("sub_dev");
            this.status.setVersion(ver);
            this.status.setType(type);
            this.status.setSubType(subType);
            this.status.setDevice(dev);
            this.status.setSubDevice(subDev);
        } else if (this.currentElement.equalsIgnoreCase("body")) {
            String cmd = attributes.getValue("cmd");
            String type = attributes.getValue("type");
            String action = attributes.getValue("action");
            this.status.setCommand(cmd);
            this.status.setBodyType(type);
            this.status.setAction(action);
        } else if (this.currentElement.equalsIgnoreCase("outDevState1")) {
            byte bb = parseBitmask(attributes);
            status.setState1(bb);
        } else if (this.currentElement.equalsIgnoreCase("outDevState2")) {
            byte bb = parseBitmask(attributes);
            status.setState2(bb);
        } else if (this.currentElement.equalsIgnoreCase("outDevState3")) {
            byte bb = parseBitmask(attributes);
            status.setState3(bb);
        } else if (this.currentElement.equalsIgnoreCase("outDevState4")) {
            byte bb = parseBitmask(attributes);
            status.setState4(bb);
        } else if (this.currentElement.equalsIgnoreCase("outDevState5")) {
            byte bb = parseBitmask(attributes);
            status.setState5(bb);
        } else if (this.currentElement.equalsIgnoreCase("outDevState6")) {
            byte bb = parseBitmask(attributes);
            status.setState6(bb);
        }
        // DefaultHandler.startElement does nothing, so this call has no effect beyond keeping the
        // superclass chain.
        super.startElement(uri, localName, qName, attributes);
    }
}
