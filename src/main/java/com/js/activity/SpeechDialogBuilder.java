/*
 * Builds a TransparentDialog from custom_speech_dialog using chained setters. The title, message
 * and two optional buttons are stored first and applied only when create is called. Button clicks
 * go through SpeechDialogPositiveListener and SpeechDialogNegativeListener, which hold this
 * builder and the created dialog.
 */
package com.js.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.js.ac_orient.R;

/**
 * 语音对话框建造者
 */
public final class SpeechDialogBuilder {
	private Context context;
	private String title;
	private String message;
	private String positiveText;
	/**
	 * Package-private so SpeechDialogPositiveListener can reach it. If this is null when create
	 * runs, the positive button gets no text and no handler.
	 */
	DialogInterface.OnClickListener positiveListener;
	private String negativeText;
	/**
	 * SpeechDialogNegativeListener reads this field on each click, so calling setNegativeButton
	 * after create changes what an existing dialog's negative button runs.
	 */
	DialogInterface.OnClickListener negativeListener;
	
	public SpeechDialogBuilder(Context context) {

		this.context = context;
	}
	
	/**
	 * Inflates custom_speech_dialog into a TransparentDialog with the title and message. Each
	 * button gets its text and a click handler only if its setter was given a non-null listener.
	 */
	public final TransparentDialog create() {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		TransparentDialog dialog = new TransparentDialog(context);
		View layout = inflater.inflate(R.layout.custom_speech_dialog, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		((TextView) layout.findViewById(R.id.title)).setText(title);
		((TextView) layout.findViewById(R.id.message)).setText(message);
		// set the positive button
		if (positiveListener != null) {
			Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
			positiveButton.setText(positiveText);
			positiveButton.setOnClickListener(new SpeechDialogPositiveListener(this, dialog));
		}
		// set the negative button
		if (negativeListener != null) {
			Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);
			negativeButton.setText(negativeText);
			negativeButton.setOnClickListener(new SpeechDialogNegativeListener(this, dialog));
		}
		dialog.setContentView(layout);
		return dialog;
	}
	
	/**
	 * Each setter returns this, so calls can be chained before create.
	 */
	public final SpeechDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}
	
	/**
	 * The text and listener are stored together, and both take effect only if the listener is
	 * non-null when create runs.
	 */
	public final SpeechDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		positiveText = text;
		positiveListener = listener;
		return this;
	}
	
	public final SpeechDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}
	
	public final SpeechDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		negativeText = text;
		negativeListener = listener;
		return this;
	}
}
