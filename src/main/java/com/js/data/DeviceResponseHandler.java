/*
 * SAX handler that turns one device reply document into a DeviceResponse. startDocument creates
 * the response, and startElement remembers the element's local name and copies message and body
 * attributes. characters routes text by that name to one of ten setters, and endElement blanks the
 * name. All of this state lives in two fields, so an instance serves one parse at a time, and
 * getResponse returns null until startDocument has run.
 */
package com.js.data;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class DeviceResponseHandler extends DefaultHandler
{
    /**
     * Local name of the open element, or empty after any end tag; characters compares it with
     * exact case.
     */
    private String currentTag;
    private DeviceResponse response;

    public DeviceResponseHandler()
    {
        response = null;
    }

    public final DeviceResponse getResponse()
    {
        return response;
    }

    /**
     * Each call builds a string from chars i to i+j of the buffer and passes it to the matching
     * setter, which replaces any earlier value; tags not listed here, including message and body,
     * are ignored.
     */
    public final void characters(char ac[], int i, int j)
    {
        if(currentTag.equals("code"))
        {
            String s = new String(ac, i, j);
            response.setCode(s);
        } else
        if(currentTag.equals("code_info"))
        {
            String s1 = new String(ac, i, j);
            response.setCodeInfo(s1);
        } else
        if(currentTag.equals("result"))
        {
            String s2 = new String(ac, i, j);
            response.setResult(s2);
        } else
        if(currentTag.equals("dev_chn"))
        {
            String s3 = new String(ac, i, j);
            response.setDevChn(s3);
        } else
        if(currentTag.equals("dev_code"))
        {
            String s4 = new String(ac, i, j);
            response.setDevCode(s4);
        } else
        if(currentTag.equals("set_resp"))
        {
            String s5 = new String(ac, i, j);
            response.setSettingResponse(s5);
        } else
        if(currentTag.equals("uart_resp"))
        {
            String s6 = new String(ac, i, j);
            response.setUartResponse(s6);
        } else
        if(currentTag.equals("sys_resp"))
        {
            String s7 = new String(ac, i, j);
            response.setSysResponse(s7);
        } else
        if(currentTag.equals("devType"))
        {
            String s8 = new String(ac, i, j);
            response.setDevType(s8);
        } else
        if(currentTag.equals("devVersion"))
        {
            String s9 = new String(ac, i, j);
            response.setDevVersion(s9);
            return;
        }
    }

    public final void endDocument()
    {
        System.out.println("======end=========");
    }

    public final void endElement(String s, String s1, String s2)
    {
        // Clearing the tag means text after a closing tag, such as indentation before the next
        // element, matches no branch.
        currentTag = "";
    }

    public final void startDocument()
    {
        // A fresh response is made per document, so a handler reused for another parse starts with
        // empty fields, and getResponse then returns the new object.
        response = new DeviceResponse();
        System.out.println("======begin=========");
    }

    public final void startElement(String s, String s1, String s2, Attributes attributes)
        throws SAXException
    {
        currentTag = s1;
        // Element names here are compared ignoring case, so <MESSAGE> and <message> both fill the
        // envelope.
        if(currentTag.equalsIgnoreCase("message"))
        {
            String s3 = attributes.getValue("ver");
            String s4 = attributes.getValue("type");
            String s5 = attributes.getValue("sub_type");
            String s6 = attributes.getValue("dev");
            String s7 = attributes.getValue("sub_dev");
            response.setVersion(s3);
            response.setType(s4);
            response.setSubType(s5);
            response.setDev(s6);
            response.setSubDev(s7);
        } else
        if(currentTag.equalsIgnoreCase("body"))
        {
            String s8 = attributes.getValue("cmd");
            String s9 = attributes.getValue("type");
            String s10 = attributes.getValue("action");
            response.setCmd(s8);
            response.setBodyType(s9);
            response.setAction(s10);
        }
        super.startElement(s, s1, s2, attributes);
    }
}
