/*
 * Turns numeric request results into user-facing text and Handler messages. Error codes are looked
 * up by re-reading and parsing the errorcode.xml asset on every call, with a fallback when no
 * entry matches. getErrorMessage and showError share the static
 * ApplicationEx.networkAnomalyCounter. A -1 code counts as a timeout and raises it, while any
 * other code or showSuccess resets it. showError sends the user to LoginActivity once the counter
 * reaches three.
 */
package com.js.utility;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;

import com.js.ac_orient.R;
import com.js.activity.ApplicationEx;
import com.js.activity.LoginActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 请求结果辅助类
 */
public final class ResultHelper 
{
	/**
	 * 解析整数，出错时返回缺省值，缺省值为-1
	 * @param value 字符串
	 * @return 出错时为缺省值
	 */
	public static int parseIntOrDefault(String value)
	{
		// An input of "-1" also gives -1, so callers cannot tell it from a parse failure.
		int r = -1;
		if (null != value)
		{
			try
			{
				r = Integer.parseInt(value);
			}
			catch (NumberFormatException e)
			{
				// do nothing
			}
		}
		
		return r;
	}
	
    /**
     * 获取对应错误码的描述文本
     * @param code 错误码
     * @return 满足要求的错误描述文本
     */
    public static String getErrorMessage(Context context, int code)
    {
        String ret;
        // -1 is the timeout code, and only consecutive timeouts keep the counter growing.
        if (code == -1)
        {
            ret = context.getString(R.string.http_connection_timeout);
            ApplicationEx.networkAnomalyCounter++ ;
        }
        else
        {
            ApplicationEx.networkAnomalyCounter = 0;
            ret = lookupErrorText("errorcode.xml", code);
            
            if (ret == null)
            {
            	ret = "";
            }
        }

        // Example: code 502 with no matching entry gives the unknown_error text followed by 502.
        if (ret == null)
        {
        	ret = context.getString(R.string.unknown_error) + String.valueOf(code);
        }
        else if (ret.length() <= 0)
        {
        	ret = context.getString(R.string.unknown_error) + String.valueOf(code);
		}
        
        return ret;
    }

    /**
     * 根据资源ID检索出匹配的错误描述文本
     * @param fileNmae 资源文件
     * @param key 资源ID
     * @return 如果找得到相应的错误描述返回它，否则返回空_String
     */
    private static String lookupErrorText(String fileNmae, int key)
    {
        String xmlString = ApplicationEx.getInstance().readAssetFile(fileNmae);
        // Each call reads and parses the whole file again; nothing is cached.
        InputStream inStream = new ByteArrayInputStream(xmlString.getBytes());
        ArrayList<String> array = parseStringResources(inStream);
        for (int i = 0; i < array.size(); i++)
        {
            String text = array.get(i);
            // Entries are expected as text,code: an entry with no comma throws here, and text
            // containing a comma shifts the code to a later piece.
            String[] tempString = text.split(",");
            
            if (tempString[1].equals(String.valueOf(key)))
            {
            	return tempString[0];
            }
        }
        // Callers rely on this empty string to choose their fallback text.
        return "";
    }

    /**
     * 根据资源文件解析出所有的字符串
     * @param inputStream 输入流
     * @return 资源ID和字符串的集合
     */
    public static ArrayList<String> parseStringResources(InputStream inputStream)
    {
        ArrayList<String> array = new ArrayList<String>();

        XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
        try
        {
            parser.setInput(inputStream, "UTF-8"); // 设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            String name = null;

            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                // getName is null for non-tag events, but it is only used on START_TAG.
                name = parser.getName();
                switch (eventType)
                {
                case XmlPullParser.START_TAG:
                    if (name.equalsIgnoreCase("string"))
                    {
                        // nextText reads the element's text and moves the parser to its end tag.
                        array.add(parser.nextText());
                    }
                    break;
                default:
                    break;
                }
                eventType = parser.next();
            }
        }
        catch (XmlPullParserException e)
        {
            // On a parse error the strings gathered so far are returned, so a damaged file can
            // yield a partial list.
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * 给Handler发送一个空的消息
     * @param h Handler对象
     * @param msgWhat 消息类型
     */
    public static void sendEmptyMessage(Handler h, int msgWhat)
    {
        // obtainMessage takes a pooled Message that is already targeted at h.
        Message msg = h.obtainMessage(msgWhat);
        h.sendMessage(msg);
    }

    /**
     * 给Handler发送一个消息
     * @param h Handler对象
     * @param msgWhat 消息类型
     * @param code 整数类型的错误码
     * @param msg 字符串类型的错误描述文本
     */
    public static void sendMessage(Handler h, int msgWhat, int code, String msg)
    {
        Message m = new Message();
        m.what = msgWhat;
        m.arg1 = code;
        m.obj = msg;
        h.sendMessage(m);
    }
    
    public static void showSuccess(Context ctx, int tipId)
    {
    	// A success breaks any run of timeouts.
    	ApplicationEx.networkAnomalyCounter = 0;
        ToastUtil.showToast(ctx, new StringBuilder(ctx.getString(tipId)).append(
    				ctx.getString(R.string.success)).toString());
    }
    
    public static void showError(Context ctx, int code)
    {
    	String message;
    	if (code == -1)
        {
    		message = ctx.getString(R.string.http_connection_timeout);
    		ApplicationEx.networkAnomalyCounter ++ ;
        }
    	else 
    	{
    		ApplicationEx.networkAnomalyCounter = 0;
    		message = lookupErrorText("errorcode.xml", code);
    		
    		if (message == null)
    		{
    			message = "";
    		}
		}
    	
    	// Example: a code of -1 shows the timeout text followed by [-1].
    	ToastUtil.showToast(ctx, 
		new StringBuilder(message).append("[").append(String.valueOf(code)).append("]").toString());
		
        // Three timeouts in a row, counted across both error methods, reset the counter and return
        // to the login screen.
        if (ApplicationEx.networkAnomalyCounter >= 3)
        {
        	ApplicationEx.networkAnomalyCounter = 0;
            ApplicationEx.getInstance();
            //auto logout
            ApplicationEx.startActivityClearTop(ctx, LoginActivity.class);
        }
    }
}
