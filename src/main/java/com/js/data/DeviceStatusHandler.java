/*
 * SAX handler that builds one DeviceStatus from a status report. startDocument makes the object,
 * and startElement stores the element's local name and pulls attributes from message, body, timer,
 * timerOn, timerOff, sleep_run_time and devFailure. characters sends the text of seventeen known
 * tags to their setters, and endElement blanks the stored name. Attributes arrive before text for
 * the same element, so for timer or devFailure both the attributes and the text land on the same
 * object in one pass. Callers read the result with getStatus after the parse; it is null before
 * startDocument.
 */
package com.js.data;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class DeviceStatusHandler extends DefaultHandler
{

    /**
     * Local name of the element being read; it is empty after any closing tag, so whitespace
     * between elements is dropped.
     */
    private String currentTag;
    private DeviceStatus status;

    public DeviceStatusHandler()
    {
        status = null;
    }

    public final DeviceStatus getStatus()
    {
        return status;
    }

    /**
     * Dispatches on the exact tag name; each match copies j chars starting at i into a new string
     * and overwrites the field, so <temp_in>24</temp_in> sets tempIn to "24". Unknown tags fall
     * through with no effect.
     */
    public final void characters(char ac[], int i, int j)
    {
        if(currentTag.equals("code"))
        {
            String s = new String(ac, i, j);
            status.setCode(s);
        } else
        if(currentTag.equals("code_info"))
        {
            String s1 = new String(ac, i, j);
            status.setCodeInfo(s1);
        } else
        if(currentTag.equals("switch"))
        {
            String s2 = new String(ac, i, j);
            status.setSwitchState(s2);
        } else
        if(currentTag.equals("mode"))
        {
            String s3 = new String(ac, i, j);
            status.setMode(s3);
        } else
        if(currentTag.equals("temp_set"))
        {
            String s4 = new String(ac, i, j);
            status.setTempSet(s4);
        } else
        if(currentTag.equals("temp_in"))
        {
            String s5 = new String(ac, i, j);
            status.setTempIn(s5);
        } else
        if(currentTag.equals("temp_out"))
        {
            String s6 = new String(ac, i, j);
            status.setTempOut(s6);
        } else
        if(currentTag.equals("wind"))
        {
            String s7 = new String(ac, i, j);
            status.setWind(s7);
        } else
        if(currentTag.equals("timer"))
        {
            // Here timer, timerOn and timerOff take the element text; their hour and minute come
            // from attributes in startElement.
            String s8 = new String(ac, i, j);
            status.setTimer(s8);
        } else
        if(currentTag.equals("timerOn"))
        {
            String s9 = new String(ac, i, j);
            status.setTimerOn(s9);
        } else
        if(currentTag.equals("timerOff"))
        {
            String s10 = new String(ac, i, j);
            status.setTimerOff(s10);
        } else
        if(currentTag.equals("faultCode"))
        {
            String s11 = new String(ac, i, j);
            status.setFaultCode(s11);
        } else
        if(currentTag.equals("devFailure"))
        {
            String s12 = new String(ac, i, j);
            status.setDevFailure(s12);
        } else
        if(currentTag.equals("cosy_sleep_mode"))
        {
            String s13 = new String(ac, i, j);
            status.setCosySleepMode(s13);
        } else
        if(currentTag.equals("sleepFunc"))
        {
            String s14 = new String(ac, i, j);
            status.setSleepFunc(s14);
        } else
        if(currentTag.equals("turboState"))
        {
            String s15 = new String(ac, i, j);
            status.setTurboState(s15);
        } else
        if(currentTag.equals("tempMode"))
        {
            String s16 = new String(ac, i, j);
            status.setTempMode(s16);
            return;
        }
    }

    public final void endDocument()
    {
        System.out.println("======end=========");
    }

    public final void endElement(String s, String s1, String s2)
    {
        // Clearing the tag on every close, nested or not, means text that follows a child's end
        // tag but is still inside the parent is ignored.
        currentTag = "";
    }

    public final void startDocument()
    {
        // The status is created here rather than in the constructor, so each parse starts with a
        // fresh object and leaves the previous one untouched for whoever holds it.
        status = new DeviceStatus();
        System.out.println("======begin=========");
    }

    public final void startElement(String s, String s1, String s2, Attributes attributes)
        throws SAXException
    {
        currentTag = s1;
        // Element checks here ignore case, except devFailure below, which must match exactly;
        // characters also matches exactly, so <TIMER> fills the timer attributes but not the timer
        // text.
        if(currentTag.equalsIgnoreCase("message"))
        {
            String s3 = attributes.getValue("ver");
            String s4 = attributes.getValue("type");
            String s5 = attributes.getValue("sub_type");
            String s6 = attributes.getValue("dev");
            String s7 = attributes.getValue("sub_dev");
            status.setVersion(s3);
            status.setType(s4);
            status.setSubType(s5);
            status.setDev(s6);
            status.setSubDev(s7);
        } else
        if(currentTag.equalsIgnoreCase("body"))
        {
            String s8 = attributes.getValue("cmd");
            String s9 = attributes.getValue("type");
            String s10 = attributes.getValue("action");
            status.setCmd(s8);
            status.setBodyType(s9);
            status.setAction(s10);
        } else
        if(currentTag.equalsIgnoreCase("timer"))
        {
            String s11 = attributes.getValue("hour");
            String s12 = attributes.getValue("minute");
            // Only the plain timer element has its type attribute read; timerOn and timerOff read
            // hour, minute and sub_type only.
            String s13 = attributes.getValue("type");
            String s14 = attributes.getValue("sub_type");
            status.setTimerHour(s11);
            status.setTimerMinute(s12);
            status.setTimerType(s13);
            status.setTimerSubType(s14);
        } else
        if(currentTag.equalsIgnoreCase("timerOn"))
        {
            String s15 = attributes.getValue("hour");
            String s16 = attributes.getValue("minute");
            String s17 = attributes.getValue("sub_type");
            status.setTimerOnHour(s15);
            status.setTimerOnMinute(s16);
            status.setTimerOnSubType(s17);
        } else
        if(currentTag.equalsIgnoreCase("timerOff"))
        {
            String s18 = attributes.getValue("hour");
            String s19 = attributes.getValue("minute");
            String s20 = attributes.getValue("sub_type");
            status.setTimerOffHour(s18);
            status.setTimerOffMinute(s19);
            status.setTimerOffSubType(s20);
        } else
        if(currentTag.equalsIgnoreCase("sleep_run_time"))
        {
            // sleep_run_time contributes attributes only; characters has no branch for it, so its
            // text is dropped.
            String s21 = attributes.getValue("hour");
            String s22 = attributes.getValue("minute");
            String s23 = attributes.getValue("second");
            status.setSleepRunHour(s21);
            status.setSleepRunMinute(s22);
            status.setSleepRunSecond(s23);
        } else
        if(currentTag.equals("devFailure"))
        {
            // isStop is read from the devFailure start tag, before characters sets the devFailure
            // text.
            String s24 = attributes.getValue("isStop");
            status.setIsStop(s24);
        }
        super.startElement(s, s1, s2, attributes);
    }
}
