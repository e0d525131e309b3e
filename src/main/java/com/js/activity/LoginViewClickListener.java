package com.js.activity;

import android.view.View;

/**
 * Dispatches clicks on the login screen by comparing the clicked view by identity with
 * LoginActivity's buttons and texts, then calls the matching action. Register and demo each accept
 * both a button and a text view. A view that matches nothing is ignored.
 */
final class LoginViewClickListener implements View.OnClickListener
{
    LoginViewClickListener(final LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // The checks run in order and stop at the first match.
        if(v == activity.loginButton)
            activity.login();
        else if(v == activity.exitButton)
            LoginActivity.exitApp();
        else if(v == activity.userListButton)
            activity.showUserListDialog();
        else if(v == activity.deleteUserButton)
            activity.showDeleteUserDialog();
        else if(v == activity.registerButton || v == activity.registerText)
            activity.register();
        else if(v == activity.demoButton || v == activity.demoText)
            activity.enterDemo();
        else if(v == activity.helpButton)
            activity.showHelp();
        else if(v == activity.settingsButton)
            activity.openSettings();
    }

    private final LoginActivity activity;
}
