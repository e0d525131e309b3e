package com.js.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Acts in dispatchMessage after the normal dispatch has run. Codes 0 and 1 return with no action,
 * and 2 opens the system wireless settings for a result with request code 0. Any other code is
 * ignored.
 */
final class LoginMessageHandler extends Handler
{
    LoginMessageHandler(final LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void dispatchMessage(Message message)
    {
        super.dispatchMessage(message);

        if (message.what == 0)
            return;
        else if (message.what == 1)
            return;
        else if (message.what == 2)
            activity.startActivityForResult(new Intent("android.settings.WIRELESS_SETTINGS"), 0);
    }

    private final LoginActivity activity;
}
