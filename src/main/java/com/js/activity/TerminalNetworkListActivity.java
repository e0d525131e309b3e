/*
 * Lists the home networks a terminal can join and configures the one the user picks. The
 * terminal's address, port and serial number come from the intent extras in onCreate. Every
 * onResume calls searchNetworks, which looks up the home SSID for that serial and starts an
 * ApiHelper task given searchHandler and a progress dialog. Clicks and results go to listeners and
 * handlers built with this activity. isPasswordValid checks a password length for an encryption
 * mode, and showPasswordDialog collects a password through NetworkPasswordDialogListener.
 */
package com.js.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;
import com.js.utility.WifiHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class TerminalNetworkListActivity extends Activity
{
    private Button leftButton;
    private Button rightButton;
    private TextView titleView;

    ListView networkListView;
    String remoteAddress;
    int remotePort;
    String serialNumber;
    ArrayList<HashMap<String, String>> networkList = null;

    /**
     * 点击返回按钮
     */
    public View.OnClickListener leftClickListener = new TerminalNetworkListCloseListener(this);

    /**
     * 点击刷新按钮
     */
    public View.OnClickListener rightClickListener = new TerminalNetworkListRefreshListener(this);
    
    /**
     * 点击列表项，设置网络
     */
    public AdapterView.OnItemClickListener itemClickListener = new NetworkItemClickListener(this);
    
    /**
     * 查询设备所连接家庭网络结果Handler
     */
    Handler searchHandler = new NetworkListMessageHandler(this);

    /**
     * 用于设置相关网络Handler返回结果
     */
    Handler resultHandler = new WifiSetMessageHandler(this);

    /**
     * 弹出输入网络密码的对话框
     */
    static void showPasswordDialog(TerminalNetworkListActivity activity, String ssid, String authMode,
            String channel, String encryptType)
    {
        // The field itself, not its text, is passed to the add-button listener together with the
        // network's encryption type, SSID, auth mode and channel, since nothing has been typed
        // when the dialog is built.
        EditText passwordEdit = new EditText(activity);
        String title = activity.getString(R.string.please_enter_the_password);
        String addText = activity.getString(R.string.add_in);
        String cancelText = activity.getString(R.string.cancel);
        passwordEdit.setHint(activity.getString(R.string.please_enter_the_password));
        passwordEdit.setInputType(131088);
        // The neutral button has no listener, so tapping it only closes the dialog.
        new AlertDialog.Builder(activity).setTitle(title).setIcon(android.R.drawable.ic_dialog_info)
                .setView(passwordEdit)
                .setPositiveButton(addText, new NetworkPasswordDialogListener(activity, passwordEdit,
                        encryptType, ssid, authMode, channel))
                .setNeutralButton(cancelText, null)
                .show();
    }

    /**
     * 搜索家庭网络
     **/
    public final void searchNetworks()
    {
        WifiHelper wifiHelper = new WifiHelper(this);
        // A null SSID ends the search silently, with no dialog and no task.
        String ssid = wifiHelper.findHomeSsid(this.serialNumber);

        if (ssid != null)
        {
            String title = getString(R.string.prompt);
            String message = ApplicationEx.getInstance().getInProcessText(R.string.search_network);
            // The progress dialog is handed to the task with searchHandler; this method keeps no
            // reference to it.
            ProgressDialog dialog = ProgressDialog.show(this, title,message);
            ApiHelper.startTask(searchHandler, dialog, remoteAddress, remotePort, serialNumber,
                    "",ssid, "12","25");

        }
    }

    /**
     * 检查密码是否正确
     **/
    public final boolean isPasswordValid(String encrypt,String password)
    {
        // Encryption modes other than WEP and WPA, compared ignoring case, pass with any password
        // length.
        boolean res = true;
        int pwdLen = password.length();

        String title = "";
        String message = "";

        if ("WEP".equalsIgnoreCase(encrypt))
        {
            // WEP accepts exactly 5, 10, 13, 16, 26 or 32 characters; 11 characters, for example,
            // fail.
            if (pwdLen == 5|| pwdLen == 10|| pwdLen == 13
                    || pwdLen == 26|| pwdLen == 16|| pwdLen == 32)
            {
                res = true;
            }
            else
            {
                // Each failure also shows a message dialog here, so the check has a visible side
                // effect besides returning false.
                title = getString(R.string.the_length_of_the_password_is_not_correct);
                message = getString(R.string.wep_encryption_mode_password_length);
                ApplicationEx.getInstance().showMessageDialog(this,title,message,false,
                        LoginActivity.class);
                res = false;
            }
        }
        else if ("WPA".equalsIgnoreCase(encrypt))
        {
            // WPA accepts 8 to 63 characters inclusive: 7 or 64 fail, while 8 and 63 pass.
            if (pwdLen >= 8 && pwdLen <= 63)
            {
                res = true;
            }
            else
            {
                title = getString(R.string.the_length_of_the_password_is_not_correct);
                message = getString(R.string.wpa_encryption_mode_password_length);
                ApplicationEx.getInstance().showMessageDialog(this,title,message,false,
                        LoginActivity.class);
                res = false;
            }
        }
        return res;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.terminal_network_list);
        
        leftButton = (Button)findViewById(R.id.LeftButton);
        rightButton = (Button)findViewById(R.id.RightButton);
        titleView = (TextView)findViewById(R.id.Title);
        networkListView = (ListView) findViewById(R.id.listquery);

        leftButton.setOnClickListener(leftClickListener);
        rightButton.setOnClickListener(rightClickListener);
        rightButton.setText(getString(R.string.search));
        leftButton.setText(getString(R.string.step_last));
        titleView.setText(getString(R.string.terminal_network_set));

        // 设置界面左按钮
        leftButton.setText(getString(R.string.step_last));

        // 设置界面右按钮
        rightButton.setText(getString(R.string.search));
        titleView.setText(getString(R.string.unit_network_config));
        
        // Extras must be present; REMOTEADDRESS and SERIALNO are read as serializable strings, and
        // the port falls back to 20086 when REMOTEPORT is absent.
        Bundle bundle = getIntent().getExtras();

        remoteAddress = (String)bundle.getSerializable("REMOTEADDRESS");
        remotePort = bundle.getInt("REMOTEPORT", 20086);
        serialNumber = (String)bundle.getSerializable("SERIALNO");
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
    protected void onResume()
    {
        super.onResume();
        // The search repeats on every resume, including the first one after onCreate, so each
        // return to this screen starts a new search and dialog.
        this.searchNetworks();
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
