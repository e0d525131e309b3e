/*
 * WheelView asks only for indexes from 0 to getItemsCount() minus one.
 */
package com.js.wheelview;

/**
 * The items a WheelView shows, by index.
 */
public interface WheelAdapter {
	int getItemsCount();

	String getItem(int index);
}
