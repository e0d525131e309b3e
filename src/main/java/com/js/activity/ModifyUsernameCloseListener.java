/*
 * Finishes ModifyUsernameActivity on click without sending any request, so the username is not
 * changed by this path.
 */
package com.js.activity;

import android.view.View;

/**
 * Click listener that just finishes ModifyUsernameActivity.
 */
final class ModifyUsernameCloseListener implements View.OnClickListener {

    final ModifyUsernameActivity activity;

    ModifyUsernameCloseListener(ModifyUsernameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
