/*
 * Runs when the delete-user dialog is confirmed. It deletes the user at
 * LoginActivity.selectedUserIndex, which LoginDialogItemListener sets, and refreshes the user
 * list. It clears the login fields if the deleted user was the typed name or if no saved users
 * remain.
 */
package com.js.activity;

import android.content.DialogInterface;

import com.js.db.DbTables;

final class DeleteUserDialogListener implements DialogInterface.OnClickListener
{
    DeleteUserDialogListener(final LoginActivity activity, final String users[])
    {
        this.activity = activity;
        this.users = users;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // A negative index means no row was chosen, so nothing is deleted.
        if(LoginActivity.selectedUserIndex >= 0)
        {
            DbTables.deleteUser(activity, users[ LoginActivity.selectedUserIndex]);
        }

        dialog.dismiss();

        // The typed name is read once and used both to decide whether the deleted user was the one
        // in the box and as the argument to refreshUsers.
        String n = activity.userNameInput.getText().toString();
        if(LoginActivity.selectedUserIndex >= 0 && n.equals(users[ LoginActivity.selectedUserIndex]))
        {
            activity.userNameInput.setText("");
            activity.userNameInput.setFocusable(true);
            activity.userNameInput.setSelection(activity.userNameInput.getText().toString().length());
            activity.rememberPasswordCheckBox.setChecked(false);
            activity.passwordInput.setText("");
            activity.passwordInput.setFocusable(true);
        }
        activity.refreshUsers(n);
        // A null savedUsers after the refresh resets the fields even when a different name was
        // typed.
        if(activity.savedUsers == null)
        {
            activity.userNameInput.setText("");
            activity.userNameInput.setFocusable(true);
            activity.userNameInput.setSelection(activity.userNameInput.getText().toString().length());
            activity.rememberPasswordCheckBox.setChecked(false);
            activity.passwordInput.setText("");
            activity.passwordInput.setFocusable(true);
        }
    }

    private final LoginActivity activity;
    private final String users[];
}
