/*
 * Asks for confirmation before deleting the remote shown on the rename screen. The dialog uses the
 * prompt, confirm and cancel string resources and an empty message.
 */
package com.dalveria.ir.activity;

import android.app.AlertDialog;
import android.view.View;

import com.js.ac_orient.R;

/**
 * ModiIRCtrlNameActivity：OnClickListener
 */
final class ModiNameDeleteClickListener implements View.OnClickListener {
    final ModiIRCtrlNameActivity activity;

    ModiNameDeleteClickListener(ModiIRCtrlNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String title = this.activity.getString(R.string.prompt);
        String confirmText = this.activity.getString(R.string.confirm);
        String cancelText = this.activity.getString(R.string.cancel);

        // Both button listeners receive this object and reach the activity through its activity
        // field; only the confirm button deletes.
        new AlertDialog.Builder(this.activity).setTitle(title)
                .setMessage("")
                .setPositiveButton(confirmText, new ModiNameDeleteConfirmListener
                        (this)).setNegativeButton(cancelText,
                new ModiNameDeleteCancelListener(this)).show();
    }
}
