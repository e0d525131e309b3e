/*
 * Finishes ModifyPasswordActivity on click without sending any request, so the account is not
 * changed by this path.
 */
package com.js.activity;

import android.view.View;

/**
 * Click listener that just finishes ModifyPasswordActivity.
 */
final class ModifyPasswordCloseListener implements View.OnClickListener {

    final ModifyPasswordActivity activity;

    ModifyPasswordCloseListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
