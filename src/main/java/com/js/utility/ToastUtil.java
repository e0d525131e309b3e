/*
 * Shows short toasts through one static Toast that is created on first use and then reused; each
 * later call replaces its text and shows it again.
 */
package com.js.utility;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtil {
    private static Toast toast = null;

    public static void showToast(Context context, int id) {
        if (toast == null) {
            toast = Toast.makeText(context, id, Toast.LENGTH_SHORT);
        } else {
            toast.setText(context.getString(id));
        }
        toast.show();
    }

    public static void showToast(Context context, CharSequence tips) {
        // Null or empty text shows nothing and leaves any existing toast as it is; the resource-id
        // overload has no such check.
        if (!(TextUtils.isEmpty(tips))) {
            if (toast == null) {
                toast = Toast.makeText(context, tips, Toast.LENGTH_SHORT);
            } else {
                toast.setText(tips);
            }
            toast.show();
        }
    }
}
