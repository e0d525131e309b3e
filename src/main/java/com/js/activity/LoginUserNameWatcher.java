package com.js.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.js.utility.DatabaseHelper;

/**
 * Keeps the password field in step with the typed user name. After each edit it looks the name up
 * and either fills in the saved password and checks remember-password, or clears the password.
 * Only afterTextChanged does any work.
 */
final class LoginUserNameWatcher implements TextWatcher
{
    LoginUserNameWatcher(final LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        String name = s.toString();
        // An empty name clears the password without touching the database.
        if(name.length() == 0)
            activity.clearPassword();
        else
        {
            DatabaseHelper databaseHelper = new DatabaseHelper();
            // Without the USER_INFO table no user can be remembered, so the password is cleared
            // instead of querying.
            if( databaseHelper.tableExists(activity, "USER_INFO"))
            {
                if(activity.isRememberedUser(name))
                {
                    String m = activity.getSavedPassword(name);
                    // A remembered user whose saved password is null is handled like an unknown
                    // one.
                    if(m != null)
                    {
                        activity.passwordInput.setText(m);
                        activity.rememberPasswordCheckBox.setChecked(true);
                    }
                    else
                        activity.clearPassword();
                }
                else
                    activity.clearPassword();
            }
            else
                activity.clearPassword();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    private final LoginActivity activity;
}
