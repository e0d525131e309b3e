/*
 * Response subtype that accumulates params text: appendText starts from null and concatenates, so
 * appending "ab" then "cd" yields "abcd", while setText replaces the whole value.
 */
package com.js.data;

public final class ParamsText extends Response
{
    private String text;
    
    public final String getText()
    {
        return text;
    }

    public final void setText(String s)
    {
        text = s;
    }

    public final void appendText(String s)
    {
        if(text == null)
        {
            text = s;
            return;
        } else
        {
            text = (new StringBuilder(String.valueOf(text))).append(s).toString();
            return;
        }
    }
}
