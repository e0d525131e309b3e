/*
 * The array is held, not copied, so changing its contents changes what the wheel shows on its next
 * redraw.
 */
package com.js.wheelview;

/**
 * Shows the strings of an array, in array order.
 */
public class ArrayWheelAdapter implements WheelAdapter {
	private final String[] items;

	/**
	 * The byte only holds a place; callers pass 0.
	 */
	public ArrayWheelAdapter(String[] items, byte placeholder) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public String getItem(int index) {
		return items[index];
	}
}
