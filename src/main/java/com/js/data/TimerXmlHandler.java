/*
 * Builds a TimerInfo from a SAX parse of a timer message. startDocument creates the TimerInfo;
 * startElement copies the attributes of the message and body elements and adds one schedule for
 * each week element; characters stores the text of the code and code_info elements. currentTag
 * connects startElement to characters, and endElement clears it.
 */
package com.js.data;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class TimerXmlHandler extends DefaultHandler {
    private TimerInfo info = null;
    private String currentTag;

    public final TimerInfo getInfo() {
        return info;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // Text is stored only while inside code or code_info. These names match case-sensitively,
        // unlike the element checks in startElement, and each call sets the field to just the
        // chunk it receives.
        if (this.currentTag.equals("code")) {
            this.info.setCode(new String(ch, start, length));
        } else if (this.currentTag.equals("code_info")) {
            this.info.setCodeInfo(new String(ch, start, length));
        }
    }

    @Override
    public void endDocument() {
        System.out.println("======end=========");
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Clearing the tag keeps the whitespace between elements from overwriting code or
        // code_info after their closing tag.
        this.currentTag = "";
    }

    @Override
    public void startDocument() {
        this.info = new TimerInfo();
        System.out.println("======begin=========");
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
        this.currentTag  = localName;

        if (this.currentTag.equalsIgnoreCase("message")) {
            String ver = atts.getValue("ver");
            String type = atts.getValue("type");
            String sub_type = atts.getValue("sub_type");
            String dev = atts.getValue("dev");
            String sub_dev = atts.getValue("sub_dev");

            this.info.setVersion(ver);
            this.info.setType(type);
            this.info.setSubType(sub_type);
            this.info.setDev(dev);
            this.info.setSubDev(sub_dev);
        } else if(this.currentTag.equalsIgnoreCase("body")) {
            String cmd = atts.getValue("cmd");
            String type = atts.getValue("type");
            String action = atts.getValue("action");

            this.info.setCmd(cmd);
            this.info.setBodyType(type);
            this.info.setAction(action);
        } else if(this.currentTag.equalsIgnoreCase("week0")
                || this.currentTag.equalsIgnoreCase("week1")
                || this.currentTag.equalsIgnoreCase("week2")
                || this.currentTag.equalsIgnoreCase("week3")
                || this.currentTag.equalsIgnoreCase("week4")
                || this.currentTag.equalsIgnoreCase("week5")
                || this.currentTag.equalsIgnoreCase("week6")) {

            // Schedules are appended in document order, so the list index follows the order of the
            // week elements, not the digit in the tag name. Absent attributes are stored as null.
            String on_hour = atts.getValue("on_hour");
            String on_minute = atts.getValue("on_minute");
            String off_hour = atts.getValue("off_hour");
            String off_minute = atts.getValue("off_minute");

            Map schedule = new HashMap();
            schedule.put("on_hour", on_hour);
            schedule.put("on_minute", on_minute);
            schedule.put("off_hour", off_hour);
            schedule.put("off_minute", off_minute);

            // Builds the map inline with the same four keys that TimerInfo.addSchedule uses.
            info.getSchedules().add(schedule);

        }
        super.startElement(namespaceURI, localName, qName, atts);
    }

}
