/*
 * Processes the login result code on the UI thread. Codes 0 and -2 count as success. On success
 * the handler resets the network anomaly counter, ensures the USER_INFO table exists and saves the
 * user file. It then inserts or updates the user's row, clears family mode, and opens
 * DeviceListActivity for 0 or MainActivity for -2. Any other code goes to ResultHelper.showError.
 */
package com.js.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.js.db.DbTables;
import com.js.utility.DatabaseHelper;
import com.js.utility.ResultHelper;

import java.io.FileNotFoundException;
import java.io.IOException;

final class LoginHandler extends Handler
{
    LoginHandler(final LoginActivity activity)
    {
        this.activity = activity;
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        if(msg.what != 0 && msg.what != -2)
        {
            ResultHelper.showError(activity, msg.what);
        }
        else
        {
            ApplicationEx.networkAnomalyCounter = 0;

            DatabaseHelper databaseHelper = new DatabaseHelper();
            // The table is created first because the insert or update below writes to USER_INFO.
            if(!databaseHelper.tableExists(activity, "USER_INFO"))
                DbTables.createUserTable(activity);
            try
            {
                // Failures to write the user file are only printed, so the login continues even
                // when saving fails.
                activity.saveUserFile();
            }
            catch(FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
            SharedPreferences mySharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String userId = mySharedPreferences.getString("UserId", "");
            String userName = activity.userNameInput.getText().toString();
            String pwd = "";
            // With remember unchecked, the row gets an empty password and flag 0; with it checked,
            // it gets the typed password and flag 1.
            int remember = 0;
            if(activity.rememberPasswordCheckBox.isChecked())
            {
                pwd = activity.passwordInput.getText().toString();
                remember = 1;
            }
            // A name already on record is updated, so a repeated login by the same name adds no
            // second row through this path.
            if(!DbTables.hasRecords(activity, userName))
            {
                // quotes are doubled so the values stay inside their SQL literals
                String sql =
                    "INSERT INTO USER_INFO(USER_ID,USER_NAME,USER_PASSWORD,USER_CLIENT,USER_TYPE,USER_REG,NAME,USER_FLAG"
                        + ")VALUES('" + userId.replace("'", "''") + "','" + userName.replace("'", "''") + "','"
                        + pwd.replace("'", "''") + "'," + "'123456'," + String.valueOf(1) + ","
                        + "'true','123456'," + String.valueOf(remember) + ")";
                new DatabaseHelper().executeSql(activity, sql);
            }
            else
                DbTables.updateUserPassword(activity, userName, pwd, remember);
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.putBoolean("FamilyMode", false);
            editor.commit();

            // Code -2 takes the else branch. It sets the appliance channel to "1", clears the
            // preferences file named by prefixWithSerial for that channel, and starts MainActivity
            // with the SmartAppliance title for a result.
            if(msg.what == 0)
            {
                ApplicationEx.networkAnomalyCounter = 0;
                activity.switchActivity(activity, DeviceListActivity.class);
            }
            else
            {
                Intent intent = new Intent();
                intent.setClass(activity, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("LeftButtonTitle", "SmartAppliance");
                intent.putExtras(bundle);
                ApplicationEx.getInstance().setApplianceChannelId("1");
                String prefix = ApplicationEx.prefixWithSerial(activity, "1");
                activity.getSharedPreferences(prefix, Context.MODE_PRIVATE).edit().clear().commit();
                activity.startActivityForResult(intent, 0);
            }
        }
        // Runs after both branches, so the progress dialog closes on error codes as well as on
        // success.
        activity.dismissProgressDialog();
    }

    private final LoginActivity activity;
}
