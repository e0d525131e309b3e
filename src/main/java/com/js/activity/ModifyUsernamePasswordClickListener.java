/*
 * Sends each click in ModifyUsernamePasswordActivity to the matching action by comparing the
 * clicked view with the activity's five button fields; the first match wins and any other view is
 * ignored.
 */
package com.js.activity;

import android.view.View;

/**
 * Click listener for the buttons of ModifyUsernamePasswordActivity.
 * Dispatch is done on the clicked view.
 */
final class ModifyUsernamePasswordClickListener implements View.OnClickListener {

    final ModifyUsernamePasswordActivity activity;

    ModifyUsernamePasswordClickListener(ModifyUsernamePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The comparison is by reference, so the fields must hold the very view objects this
        // listener was set on.
        if (view == this.activity.backButton) {
            this.activity.goBack();
        } else if (view == this.activity.modifyUsernameButton) {
            this.activity.openModifyUsername();
        } else if (view == this.activity.modifyPasswordButton) {
            this.activity.openModifyPassword();
        } else if (view == this.activity.rebindButton) {
            this.activity.openRebind();
        } else if (view == this.activity.logoutButton) {
            this.activity.logout();
        }
    }
}
