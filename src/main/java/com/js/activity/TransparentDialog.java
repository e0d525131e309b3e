/*
 * Dialog whose only constructor applies the TransparentDialogTheme style to every instance.
 */
package com.js.activity;

import android.app.Dialog;
import android.content.Context;

import com.js.ac_orient.R;

/**
 * 透明对话框
 */
public final class TransparentDialog extends Dialog {

	public TransparentDialog(Context context) {
		super(context, R.style.TransparentDialogTheme);
	}
}
