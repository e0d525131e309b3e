/*
 * Builds a WifiInfo2 from a SAX parse of a wifi message. startDocument creates the result, and
 * startElement copies the message and body attributes into it. For each wifi_param element,
 * startElement saves that element's attributes in fields, and characters then combines them with
 * the element's text into one wifi entry. characters also stores the text of code and code_info.
 * currentTag, the attribute fields and currentWifi carry state between these callbacks, so the
 * handler relies on SAX calling them in document order.
 */
package com.js.data;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class WifiXmlHandler extends DefaultHandler {
    private WifiInfo2 info = null;
    private String currentTag = "";

    /**
     * Hold the attributes of the most recent wifi_param element. Each is reassigned when that
     * element starts, so an absent attribute becomes null instead of keeping the previous
     * element's value.
     */
    private String name = "";
    private String quality = "";
    private String security = "";
    private String mode = "";
    private String addr = "";
    private String channel = "";
    private String isConnected = "";
    private String cellNum = "";

    /** The entry added for the current wifi_param element, or null before its first text. */
    private HashMap currentWifi = null;

    public final WifiInfo2 getInfo() {
        return info;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // One entry is added per wifi_param element that has text, so an empty one adds nothing.
        if (this.currentTag.equalsIgnoreCase("wifi_param")) {
            // Any exception raised while building the entry is rethrown unchecked, which ends the
            // parse.
            try {
                // combine the element text with the attributes captured in startElement
                String wifi_param = new String(ch,start, length);
                // A later chunk of the same element's text is appended, so chunks "ab" then "cd"
                // give wifi_param "abcd" in a single entry.
                if (currentWifi != null) {
                    currentWifi.put("wifi_param", currentWifi.get("wifi_param") + wifi_param);
                    return;
                }

                HashMap wifi = new HashMap();
                wifi.put("wifi_param", wifi_param);
                wifi.put("name", name);
                wifi.put("quality", quality);
                wifi.put("security", security);
                wifi.put("mode", mode);
                wifi.put("addr", addr);
                wifi.put("channel", channel);
                wifi.put("isconnected", isConnected);
                wifi.put("cell_num", cellNum);
                info.wifis.add(wifi);
                currentWifi = wifi;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (this.currentTag.equals("code")) {
            // code and code_info match case-sensitively, unlike wifi_param, and each call sets the
            // field to the chunk it receives.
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
        // Clearing the tag keeps whitespace after the closing wifi_param tag from being appended
        // to the finished entry, because currentWifi stays set until the next wifi_param starts.
        this.currentTag = "";
    }

    @Override
    public void startDocument() {
        this.info = new WifiInfo2();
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
        } else if(this.currentTag.equalsIgnoreCase("wifi_param")) {
            try {
                // Resetting currentWifi makes the first text chunk of this element start a new
                // entry instead of extending the previous one.
                currentWifi = null;
                name = atts.getValue("name");
                quality = atts.getValue("quality");
                security = atts.getValue("security");
                mode = atts.getValue("mode");
                addr = atts.getValue("addr");
                channel = atts.getValue("channel");
                isConnected = atts.getValue("isconnected");
                cellNum = atts.getValue("cell_num");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        super.startElement(namespaceURI, localName, qName, atts);
    }

}
