/*
 * Parses one fault status XML message into a FaultStatus by SAX. startDocument makes the object,
 * and startElement copies the message and body attributes. For each of the seven state elements,
 * startElement packs the bit0..bit7 attributes into a byte through parseBitmask. characters stores
 * the text of the two speed elements, and endElement clears the current name. Results are complete
 * only after parsing ends, and getStatus returns null before the first parse.
 */
package com.js.data;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class FaultStatusHandler extends DefaultHandler {
    private FaultStatus status = null;
    private String currentElement;

    /**
     * Returns 1 only when the value, after trimming surrounding whitespace, is exactly "1"; null
     * (attribute missing), "0", "true" or anything else gives 0.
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
        // Sums each flag times its bit weight, so bit0="1", bit3="1" and bit7="1" with the rest
        // absent give 1 + 8 + 128 = 137, which the cast to byte turns into -119; all flags clear
        // gives 0.
        return (byte)(parseFlag(bit0) + parseFlag(bit1) * 2 + parseFlag(bit2) * 4 + parseFlag(bit3) * 8 + parseFlag(bit4) * 16 + parseFlag(bit5) * 32 + parseFlag(bit6) * 64 + parseFlag(bit7) * 128);
    }

    public final FaultStatus getStatus() {
        return status;
    }

    @Override
    public final void characters(char[] ch, int start, int length) {
        // Text elements are matched case-sensitively, while the state elements below are matched
        // ignoring case; the element read for windSpeed is named setWindSpeed.
        if (currentElement.equals("setWindSpeed")) {
            status.setWindSpeed(new String(ch, start, length));
        } else if (currentElement.equals("inFanSpeed")) {
            status.setInFanSpeed(new String(ch, start, length));
        }
    }

    @Override
    public final void endDocument() {
        System.out.println("======end=========");
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        // Clearing the name stops whitespace after a closing tag from overwriting the speed just
        // stored.
        this.currentElement = "";
    }

    @Override
    public final void startDocument() {
        this.status = new FaultStatus();
        System.out.println("======begin=========");
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Matching uses localName, which is filled in only by a namespace-aware parser.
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
        } else if (this.currentElement.equalsIgnoreCase("inFaultState1")) {
            byte bb = parseBitmask(attributes);
            status.setFaultState1(bb);
        } else if (this.currentElement.equalsIgnoreCase("inFaultState2")) {
            byte bb = parseBitmask(attributes);
            status.setFaultState2(bb);
        } else if (this.currentElement.equalsIgnoreCase("inFaultState3")) {
            byte bb = parseBitmask(attributes);
            status.setFaultState3(bb);
        } else if (this.currentElement.equalsIgnoreCase("inLimFreqState1")) {
            byte bb = parseBitmask(attributes);
            status.setLimFreqState1(bb);
        } else if (this.currentElement.equalsIgnoreCase("inLimFreqState2")) {
            byte bb = parseBitmask(attributes);
            status.setLimFreqState2(bb);
        } else if (this.currentElement.equalsIgnoreCase("inLoadState1")) {
            byte bb = parseBitmask(attributes);
            status.setLoadState1(bb);
        } else if (this.currentElement.equalsIgnoreCase("inLoadState2")) {
            byte bb = parseBitmask(attributes);
            status.setLoadState2(bb);
        }
        super.startElement(uri, localName, qName, attributes);
    }
}
