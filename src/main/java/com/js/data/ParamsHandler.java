/*
 * SAX handler that collects the text of params elements into a ParamsText, along with the code,
 * encry and result attributes of a response or request element. startDocument creates the holder,
 * and characters appends each text chunk found inside params. Each chunk is first decoded with
 * ByteEncoder unless ApplicationEx reports the new version, so pieces that the parser delivers
 * separately are joined in order.
 */
package com.js.data;

import com.js.activity.ApplicationEx;
import com.js.utility.ByteEncoder;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class ParamsHandler extends DefaultHandler
{
    private String currentTag;
    private ParamsText params;

    public ParamsHandler()
    {
        params = null;
    }

    public final ParamsText getParams()
    {
        return params;
    }

    public final void characters(char ac[], int i, int j)
    {
        if(!currentTag.equalsIgnoreCase("params"))
            return;
        try
        {
            String s = new String(ac, i, j);
            String s1 = s;
            ApplicationEx.getInstance();
            // Under the new version the text is stored as received; otherwise it is passed through
            // ByteEncoder.decode and wrapped in a new String.
            if(!ApplicationEx.isNewVersion())
                s1 = new String(ByteEncoder.decode(s.toCharArray()));
            params.appendText(s1);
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
        params = new ParamsText();
        System.out.println("======begin=========");
    }

    public final void startElement(String s, String s1, String s2, Attributes attributes)
        throws SAXException
    {
        currentTag = s1;
        // Both response and request start tags fill the same three fields, so a document
        // containing both keeps the values of the later one.
        if(currentTag.equalsIgnoreCase("response") || currentTag.equalsIgnoreCase("request"))
        {
            String s3 = attributes.getValue("code");
            String s4 = attributes.getValue("encry");
            String s5 = attributes.getValue("result");
            params.setCode(s3);
            params.setEncrypted(s4);
            params.setResult(s5);
        } else
        {
            currentTag.equalsIgnoreCase("body");
        }
        super.startElement(s, s1, s2, attributes);
    }
}
