package com.js.view;

/**
 * 监听器接口
 *
 */
public interface OnSlipChangeListener {
	/**
	 * 状态更改以后调用
	 */
	void onChanged(boolean state, SlipButton thisObject);
}
