/*
 * Turns a SAX parse of a message document into a DeviceItemList. startDocument creates the list,
 * so it must run before any element arrives. startElement then copies the attributes of message
 * and body elements into the list and adds one item for each item element. Element text is
 * ignored, and the result is read with getMessage once parsing ends.
 */
package com.js.data;

import android.net.Uri;

import com.js.utility.UtilityStub;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class MessageXmlHandler extends DefaultHandler {
    /**
     * Null until startDocument runs; the same instance is filled for the whole document and then
     * returned by getMessage.
     */
    private DeviceItemList message = null;
    private String currentTag;


    public final DeviceItemList getMessage() {
        return message;
    }


    /**
     * No text content is used; every value comes from element attributes.
     */
    @Override
    public void characters(char[] ch, int start, int length) {

    }

    @Override
    public void endDocument() {
        System.out.println("======end=========");
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        this.currentTag = "";
    }

    @Override
    public void startDocument() {
        this.message = new DeviceItemList();
        System.out.println("======begin=========");
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
        // Matching uses localName, which SAX leaves empty when the parser does not process
        // namespaces, so such a parser would match none of the branches below.
        this.currentTag  = localName;

        // Tag names match case-insensitively, so MESSAGE or Body are handled the same way.
        if (this.currentTag.equalsIgnoreCase("message")) {
            String ver = atts.getValue("ver");
            String type = atts.getValue("type");
            String sub_type = atts.getValue("sub_type");
            String dev = atts.getValue("dev");
            String sub_dev = atts.getValue("sub_dev");

            this.message.setGateway(ver);
            this.message.setHost(type);
            this.message.setPort(sub_type);
            this.message.setAccount(dev);
            this.message.setPassword(sub_dev);
        } else if (this.currentTag.equalsIgnoreCase("body")) {
            String cmd = atts.getValue("cmd");
            String type = atts.getValue("type");
            String action = atts.getValue("action");

            this.message.setRegion(cmd);
            this.message.setModel(type);
            this.message.setFirmware(action);
        } else if (this.currentTag.equalsIgnoreCase("item")) {
            new UtilityStub();
            // The name attribute is percent-decoded with Uri.decode before it is stored; code,
            // chnid and type are passed on as given, and getValue gives null for any that are
            // absent.
            String name = Uri.decode(atts.getValue("name"));
            String code = atts.getValue("code");
            String chnid = atts.getValue("chnid");
            String type = atts.getValue("type");

            this.message.addItem(name, code, chnid, type);
        }

        super.startElement(namespaceURI, localName, qName, atts);
    }

}
