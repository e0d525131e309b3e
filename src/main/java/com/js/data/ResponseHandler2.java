/*
 * SAX handler that reads only the code, encry and result attributes of a response element into a
 * fresh ResponseInfo; element text is ignored because characters is empty. startDocument must run
 * before the response element so that the holder exists, and getInfo returns null until then.
 */
package com.js.data;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class ResponseHandler2 extends DefaultHandler
{

    private ResponseInfo info;

    public ResponseHandler2()
    {
        info = null;
    }

    public final ResponseInfo getInfo()
    {
        return info;
    }

    public final void characters(char ac[], int i, int j)
    {
    }

    public final void endDocument()
    {
        System.out.println("======end=========");
    }

    public final void endElement(String s, String s1, String s2)
    {
        s1.equals("string");
    }

    public final void startDocument()
    {
        info = new ResponseInfo();
        System.out.println("======begin=========");
    }

    public final void startElement(String s, String s1, String s2, Attributes attributes)
        throws SAXException
    {
        // Matched ignoring case and without tracking nesting, so a nested response element would
        // overwrite the stored values.
        if(s1.equalsIgnoreCase("response"))
        {
            String s3 = attributes.getValue("code");
            String s4 = attributes.getValue("encry");
            String s5 = attributes.getValue("result");
            info.setCode(s3);
            info.setEncrypted(s4);
            info.setResult(s5);
        }
        super.startElement(s, s1, s2, attributes);
    }
}
