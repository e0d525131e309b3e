/*
 * Cancel action of the delete confirmation built by DevListItemMenuListener; the click itself does
 * nothing, and the AlertDialog button closes the dialog.
 */
package com.dalveria.ir.activity;

import android.content.DialogInterface;

/**
 * IRDevListActivity：DialogInterface.OnClickListener
 */
final class DeleteCancelListener implements DialogInterface.OnClickListener {
    final DevListItemMenuListener owner;

    DeleteCancelListener(DevListItemMenuListener  owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
