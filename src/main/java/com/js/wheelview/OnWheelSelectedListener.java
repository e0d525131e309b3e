/*
 * WheelView uses this one callback for both its scrolling and its changing listeners.
 */
package com.js.wheelview;

/**
 * Told the index of the item a WheelView has moved to.
 */
public interface OnWheelSelectedListener {
	void onSelected(int index);
}
