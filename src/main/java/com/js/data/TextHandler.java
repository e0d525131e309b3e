/*
 * SAX handler that passes the text of every string element to a NameCodeList through
 * addItemFromString, creating the list in startDocument. The tag name is remembered at each start
 * tag and cleared at each end tag, so only text directly inside a string element is passed on.
 */
package com.js.data;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class TextHandler extends DefaultHandler
{
    private String currentTag;
    private NameCodeList data;

    public TextHandler()
    {
        data = null;
    }

    public final NameCodeList getData()
    {
        return data;
    }

    public final void characters(char ac[], int i, int j)
    {
        // Exact-case match; each text chunk is handed to the list as a separate call.
        if(currentTag.equals("string"))
        {
            String s = new String(ac, i, j);
            data.addItemFromString(s);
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
        data = new NameCodeList();
        System.out.println("======begin=========");
    }

    public final void startElement(String s, String s1, String s2, Attributes attributes)
        throws SAXException
    {
        currentTag = s1;
        super.startElement(s, s1, s2, attributes);
    }
}
