/*
 * SAX handler that builds a UserInfo from a user response. startDocument creates the holder,
 * startElement copies the attributes of response, user and params elements, and characters decodes
 * each text chunk inside params with ByteEncoder and appends it. Unlike ParamsHandler, this
 * handler decodes every chunk with no version check. endElement blanks the current tag so text
 * outside params is skipped.
 */
package com.js.data;

import com.js.utility.ByteEncoder;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class UserInfoHandler extends DefaultHandler
{

    private String currentTag;
    private UserInfo info;

    public UserInfoHandler()
    {
    }

    public final UserInfo getInfo()
    {
        return info;
    }

    public final void characters(char ac[], int i, int j)
    {
        // Only params text is kept; a decode failure becomes an unchecked exception that ends the
        // parse.
        if(!currentTag.equalsIgnoreCase("params"))
            return;
        try
        {
            String s = new String(ac, i, j);
            String s1 = new String(ByteEncoder.decode(s.toCharArray()));
            info.appendParams(s1);
            return;
        }
        catch(Exception exception)
        {
            throw new RuntimeException(exception);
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
        info = new UserInfo();
        System.out.println("======begin=========");
    }

    public final void startElement(String s, String s1, String s2, Attributes attributes)
        throws SAXException
    {
        currentTag = s1;
        if(currentTag.equalsIgnoreCase("response"))
        {
            String s3 = attributes.getValue("code");
            String s4 = attributes.getValue("encry");
            String s5 = attributes.getValue("result");
            info.setCode(s3);
            info.setEncrypted(s4);
            info.setResult(s5);
        } else
        if(!currentTag.equalsIgnoreCase("body"))
        {
            if(currentTag.equalsIgnoreCase("user"))
            {
                String s6 = attributes.getValue("id");
                info.setUserId(s6);
                // Prints the user id to standard output for each user element.
                System.out.println("UserID = " + s6);
            } else
            if(currentTag.equalsIgnoreCase("params"))
            {
                String s7 = attributes.getValue("id");
                String s8 = attributes.getValue("sn");
                String s9 = attributes.getValue("type");
                info.setParamsId(s7);
                info.setSn(s8);
                info.setParamsType(s9);
            }
        }
        super.startElement(s, s1, s2, attributes);
    }
}
