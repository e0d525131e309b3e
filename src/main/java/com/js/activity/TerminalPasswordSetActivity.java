/*
 * Lets the user enter and confirm a new password for a terminal. The terminal's address, port and
 * serial number come from the intent extras in onCreate. The close and submit listeners and the
 * result handler are all built with this activity. checkInputs validates the two fields and
 * reports the first problem with a toast.
 */
package com.js.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.js.ac_orient.R;
import com.js.utility.ToastUtil;

/**
 * 本类主要完成终端密码设置
 */
public class TerminalPasswordSetActivity extends Activity
{
    EditText newPasswordEdit;
    EditText confirmPasswordEdit;
    private Button leftButton;
    private Button rightButton;
    private TextView titleView;
    private RelativeLayout headLayout;
    String remoteAddress;
    int remotePort;
    String serialNumber;
    /**
     * Both listeners are created with this activity during field initialisation, before any view
     * exists, and are attached to the buttons in onCreate.
     */
    public View.OnClickListener leftClickListener = new PasswordSetCloseListener(this);
    public View.OnClickListener rightClickListener = new PasswordSetSubmitListener(this);
    /** 用于设置终端密码Handler */
    Handler resultHandler = new PasswordSetMessageHandler(this);

    /**
     * 检查输入的新密码与确认密码
     */
    static boolean checkInputs(TerminalPasswordSetActivity activity)
    {
        // Both entries are trimmed first, so input of only spaces counts as empty and surrounding
        // spaces never cause a mismatch: "abc " and "abc" pass.
        boolean valid = false;
        String newPassword = activity.newPasswordEdit.getText().toString().trim();
        String confirmPassword = activity.confirmPasswordEdit.getText().toString().trim();
        // Checks run in order and stop at the first failure, so at most one toast appears: empty
        // new password, then empty confirmation, then mismatch.
        if (newPassword.length() == 0)
        {
            ToastUtil.showToast(activity, activity.getString(R.string.new_password_can_not_be_empty));
        }
        else if (confirmPassword.length() == 0)
        {
            ToastUtil.showToast(activity, R.string.confirm_password_can_not_be_empty);
        }
        else if (!newPassword.equals(confirmPassword))
        {
            ToastUtil.showToast(activity, R.string.the_two_codes_are_not_consistent);
        }
        else
        {
            valid = true;
        }
        return valid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.terminal_password_set);
        
        Bundle bundle = getIntent().getExtras();
        remoteAddress = (String)bundle.getSerializable("REMOTEADDRESS");
        // No default port is given here, so getInt yields 0 when REMOTEPORT is missing.
        remotePort = bundle.getInt("REMOTEPORT");
        serialNumber = (String)bundle.getSerializable("SERIALNO");
        
        headLayout = (RelativeLayout)this.findViewById(R.id.rlHead);
        leftButton = (Button)findViewById(R.id.LeftButton);
        rightButton = (Button)findViewById(R.id.RightButton);
        titleView = (TextView)findViewById(R.id.Title);
        newPasswordEdit = (EditText)findViewById(R.id.et_new_password);
        confirmPasswordEdit = (EditText)findViewById(R.id.et_confirm_password);
        
        headLayout.setBackgroundResource(R.drawable.navigationbar1);
        leftButton.setBackgroundResource(R.drawable.leftbutton_background);
        rightButton.setBackgroundResource(R.drawable.rightbutton_background);
        
        leftButton.setText(getString(R.string.terminal_settings));
        rightButton.setText(getString(R.string.ok));
        titleView.setText(getString(R.string.terminal_password_settings));
        
        leftButton.setOnClickListener(leftClickListener);
        rightButton.setOnClickListener(rightClickListener);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Hides the soft keyboard for both password fields on every resume.
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                newPasswordEdit.getWindowToken(),0);
        imm.hideSoftInputFromWindow(
                confirmPasswordEdit.getWindowToken(),0);
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

}
