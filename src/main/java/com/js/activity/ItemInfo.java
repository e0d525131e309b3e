/*
 * Holds a title, summary, address and count for one item.
 */
package com.js.activity;

final class ItemInfo 
{
	String title;
	String summary;
	String address;
	int count;
}
