package com.js.activity;

import android.content.DialogInterface;
import android.view.View;

/**
 * 语音对话框，点击事件
 */
final class SpeechDialogPositiveListener implements View.OnClickListener {
	private final TransparentDialog dialog;
	final SpeechDialogBuilder builder;
	
	/**
	 * Holds the builder and the dialog so that a click can report the dialog back to a builder
	 * listener.
	 */
	SpeechDialogPositiveListener(SpeechDialogBuilder builder, TransparentDialog dialog) {
		super();
		this.builder = builder;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
