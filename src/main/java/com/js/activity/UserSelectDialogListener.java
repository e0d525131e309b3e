package com.js.activity;

import android.content.DialogInterface;
import android.util.Log;

import com.js.ac_orient.R;

/**
 * Applies the user chosen in the user-list dialog once it is confirmed. It fills the name field
 * from LoginActivity.userNames at selectedUserIndex and logs the choice. For a remembered user it
 * fills in the saved password and checks remember; otherwise it clears the password.
 */
final class UserSelectDialogListener implements DialogInterface.OnClickListener
{
    UserSelectDialogListener(final LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The dialog is dismissed first, so it closes even when no row was chosen.
        dialog.dismiss();

        // LoginDialogItemListener sets the index, and a negative value leaves every field
        // untouched.
        if(LoginActivity.selectedUserIndex >= 0)
        {
            activity.userNameInput.setText( activity.userNames[ LoginActivity.selectedUserIndex]);
            activity.userNameInput.setFocusable(true);
            activity.userNameInput.setSelection(activity.userNameInput.getText().toString().length());
            Log.i(activity.getString(R.string.select_user), activity.userNames[ LoginActivity.selectedUserIndex]);

            if(activity.isRememberedUser(activity.userNames[ LoginActivity.selectedUserIndex]))
            {
                String m = activity.getSavedPassword(activity.userNames[ LoginActivity.selectedUserIndex]);
                if(m != null)
                {
                    activity.passwordInput.setText(m);
                    activity.passwordInput.setFocusable(true);
                    activity.passwordInput.setSelection(activity.passwordInput.getText().toString().length());
                    activity.rememberPasswordCheckBox.setChecked(true);
                }
                else
                {
                    // A remembered user whose saved password is null gets an empty field and an
                    // unchecked box.
                    activity.passwordInput.setText("");
                    activity.rememberPasswordCheckBox.setChecked(false);
                }
            }
            else
                activity.clearPassword();
        }
    }

    private final LoginActivity activity;
}
