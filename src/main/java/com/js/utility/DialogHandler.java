/*
 * Handler that keeps a DialogFactory reference and passes every message unchanged to the base
 * Handler implementation.
 */
package com.js.utility;

import android.os.Handler;
import android.os.Message;

/**
 * 弹出的对话框的消息处理类
 */
final class DialogHandler extends Handler {
	/**
	 * 窗口工厂类的实例引用
	 */
	final DialogFactory dialogFactory;
	
	DialogHandler(DialogFactory dFty) 
	{
		dialogFactory = dFty;
	}
	
	@Override
	public final void handleMessage(final Message msg) 
	{
		super.handleMessage(msg);
		
	} // end handleMessage
	
} // end class DialogHandler
