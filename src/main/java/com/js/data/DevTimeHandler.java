/*
 * SAX content handler that fills one DevTimeInfo from an XML message. startDocument creates the
 * object, and startElement records the current element's local name and copies the attributes of
 * message, body and dev_time elements into it. characters stores the text of code and code_info
 * elements, and endElement clears the tag so text between elements is ignored. The parser must
 * call startDocument before any element callback, because every setter call goes through the
 * object it creates; getInfo returns null until then.
 */
package com.js.data;

import java.net.URLDecoder;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class DevTimeHandler extends DefaultHandler
{
    /**
     * Local name of the element being read; it is reset to empty at each end tag, so whitespace
     * after a closing tag is not stored as code text.
     */
    private String currentTag;
    private DevTimeInfo info;

    public DevTimeHandler()
    {
        info = null;
    }

    public final DevTimeInfo getInfo()
    {
        return info;
    }

    public final void characters(char ac[], int i, int j)
    {
        // Text tags are matched case-sensitively, unlike the case-insensitive element checks in
        // startElement; each chunk inside code or code_info replaces the earlier value rather than
        // appending to it.
        if(currentTag.equals("code"))
        {
            String s = new String(ac, i, j);
            info.setCode(s);
        } else
        if(currentTag.equals("code_info"))
        {
            String s1 = new String(ac, i, j);
            info.setCodeInfo(s1);
            return;
        }
    }

    public final void endDocument()
    {
        System.out.println("======end=========");
    }

    public final void endElement(String s, String s1, String s2)
    {
        currentTag = "";
    }

    public final void startDocument()
    {
        info = new DevTimeInfo();
        System.out.println("======begin=========");
    }

    public final void startElement(String s, String s1, String s2, Attributes attributes)
        throws SAXException
    {
        currentTag = s1;
        if(currentTag.equalsIgnoreCase("message"))
        {
            String s3 = attributes.getValue("ver");
            String s4 = attributes.getValue("type");
            // Only sub_type is URL-decoded, so a value such as "a%20b" is stored as "a b", and a
            // '+' also becomes a space.
            String s5 = URLDecoder.decode(attributes.getValue("sub_type"));
            String s6 = attributes.getValue("dev");
            String s7 = attributes.getValue("sub_dev");
            info.setVersion(s3);
            info.setType(s4);
            info.setSubType(s5);
            info.setDev(s6);
            info.setSubDev(s7);
        } else
        if(currentTag.equalsIgnoreCase("body"))
        {
            String s8 = attributes.getValue("cmd");
            String s9 = attributes.getValue("type");
            String s10 = attributes.getValue("action");
            info.setCmd(s8);
            info.setBodyType(s9);
            info.setAction(s10);
        } else
        if(currentTag.equalsIgnoreCase("dev_time"))
        {
            String s11 = attributes.getValue("year");
            String s12 = attributes.getValue("month");
            String s13 = attributes.getValue("day");
            String s14 = attributes.getValue("hour");
            String s15 = attributes.getValue("minute");
            String s16 = attributes.getValue("second");
            info.setYear(s11);
            info.setMonth(s12);
            info.setDay(s13);
            info.setHour(s14);
            info.setMinute(s15);
            info.setSecond(s16);
        }
        super.startElement(s, s1, s2, attributes);
    }
}
