/*
 * Builds a DeviceReport from one device report XML message by SAX. startDocument creates the
 * report, and startElement copies the message and body attributes and appends one ID/STATUS map
 * for each dev element. characters keeps the text of code and code_info, and endElement clears the
 * current name so whitespace after a closing tag is ignored. Read getReport only after parsing
 * finishes, since each parse starts a new report.
 */
package com.js.data;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class DeviceReportHandler extends DefaultHandler {
    private DeviceReport report = null;
    private String currentElement;

    public final DeviceReport getReport() {
        return report;
    }

    @Override
    public final void characters(char[] ch, int start, int length) {
        // Matched case-sensitively, whereas message, body and dev are matched ignoring case.
        if (currentElement.equals("code")) {
            report.setCode(new String(ch, start, length));
        } else if (currentElement.equals("code_info")) {
            report.setCodeInfo(new String(ch, start, length));
        }
    }

    @Override
    public final void endDocument() {
        System.out.println("======end=========");
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        this.currentElement = "";
    }

    @Override
    public final void startDocument() {
        this.report = new DeviceReport();
        System.out.println("======begin=========");
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        this.currentElement = localName;
        if (this.currentElement.equalsIgnoreCase("message")) {
            String ver = attributes.getValue("ver");
            String type = attributes.getValue("type");
            String subType = attributes.getValue("sub_type");
            String dev = attributes.getValue("dev");
            String subDev = attributes.getValue("sub_dev");
            this.report.setVersion(ver);
            this.report.setType(type);
            this.report.setSubType(subType);
            this.report.setDevice(dev);
            this.report.setSubDevice(subDev);
        } else if (this.currentElement.equalsIgnoreCase("body")) {
            String cmd = attributes.getValue("cmd");
            String type = attributes.getValue("type");
            String action = attributes.getValue("action");
            this.report.setCommand(cmd);
            this.report.setBodyType(type);
            this.report.setAction(action);
        } else if (this.currentElement.equalsIgnoreCase("dev")) {
            String id = attributes.getValue("id");
            String status = attributes.getValue("status");
            DeviceReport target = this.report;
            HashMap map = new HashMap();
            map.put("ID", id);
            map.put("STATUS", status);
            target.devices.add(map);
        }
        super.startElement(uri, localName, qName, attributes);
    }
}
