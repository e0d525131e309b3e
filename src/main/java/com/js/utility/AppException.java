/*
 * Checked exception with an optional message, for application failures.
 */
package com.js.utility;

/**
 * 应用程序使用的异常类
 */
public final class AppException extends Exception 
{
	public AppException()
	{
	}
	
	public AppException(String msg)
	{
		super(msg);
	}
}
