/*
 * Lists the terminals found on the current Wi-Fi network and lets the user search again. On
 * creation it reads an operate code from saved state or the intent extras, labels the back button
 * by it, and calls refreshNetworkInfo, which shows the network name and, when Wi-Fi is on, calls
 * startScan. startScan keeps at most one TerminalSearchThread, handing it a progress dialog, a
 * scan command and resultHandler. Any running search is stopped and waited for both before a new
 * scan starts and in onDestroy.
 */
package com.js.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.js.ac_orient.R;
import com.js.xml.XmlMessageBuilder;
import com.js.utility.NetworkUtils;
import com.js.utility.TerminalSearchThread;
import com.js.utility.ToastUtil;

/**
 * 在Terminal List界面展现所能找到的所有终端列表
 */
public class TerminalListActivity extends Activity implements
		AbsListView.OnScrollListener {
    /** 退出按钮 */
    private Button leftButton = null;
    /** 刷新按钮 */
    Button rightButton = null;
    /** 标题 */
    private TextView titleView = null;
    /** 终端列表控件 */
    ListView terminalListView = null;
    /** SSID填充处 */
    TextView ssidText = null;
    /** 搜索任务 */
    TerminalSearchThread scanTask = null;
    /** 点进该界面时操作代码 */
    String operateCode = "";
    /** 是否第一次点进该界面 */
    private boolean firstResume = true;
    /**
     * Reset to false on every onResume; the class itself never sets it true.
     */
    boolean resumeFlag = false;
    /** 退出按钮Click监听器 */
    public View.OnClickListener leftClickListener = new TerminalBackClickListener(this);
    /** 刷新按钮Click监听器 */
    public View.OnClickListener rightClickListener = new TerminalRefreshClickListener(this);
    /** 终端IP地址 */
    String remoteAddress = "";
    /** 终端序列号 */
    String serialNumber = "";

    String networkName = "";
    /** 扫描次数 */
    int scanCount = 0;
    /** 用于扫描终端Handler */
    Handler scanHandler = new SearchHandler(this);
    /** 终端列表项点击监听器 */
    public AdapterView.OnItemClickListener itemClickListener = new TerminalListItemClickListener(this);
    /** 用于查询网络TCP Handler */
    Handler networkHandler = new TerminalListMessageHandler(this);
    /** 用于更新终端列表Handler */
    Handler resultHandler = new TerminalListRefreshHandler(this);
    
    /**
     * 扫描终端设备对话框
     */
    private void startScan()
    {
        // The scan is allowed by default; only operate code "1" adds a terminal-network check that
        // can cancel it.
        boolean flag = true;

        if ("1".equals(operateCode))
        {
            flag = ApplicationEx.getInstance().checkTerminalNetwork(this,LoginActivity.class);
        }

        if (flag == true)
        {
            ProgressDialog searchDialog;
            // Not cancelable, so the user cannot dismiss it; it is handed to the search thread
            // below and this method keeps no reference.
            searchDialog = ProgressDialog.show(this, "", ApplicationEx.getInstance()
                    .getInProcessText(R.string.search_the_terminal));
            searchDialog.setCancelable(false);

            rightButton.setPressed(true);

            // The same scan command is built on every call: two empty arguments and the
            // CMD_DEVICE_SCAN code.
            String cmd = XmlMessageBuilder.buildPingRequest("", "",
                    "CMD_DEVICE_SCAN");

            // A previous thread is asked to stop, then polled every 100 ms until it reports
            // finished, blocking the calling thread meanwhile.
            if (scanTask != null)
            {
                scanTask.stopSearch();
                while (scanTask.isFinished()==false)
                {
                    try
                    {
                        Thread.sleep(100);
                    } catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
                scanTask = null;
            }

            // A fresh thread every time, because a Java thread cannot be started twice.
            scanTask = new TerminalSearchThread(this, resultHandler, searchDialog,cmd);
            scanTask.start();
        }
    }

    /**
     * 清除搜索任务
     */
    static void cancelScan(TerminalListActivity activity)
    {
        // Only drops the reference without stopping the thread, so the next startScan skips its
        // stop-and-wait step.
        activity.scanTask = null;
    }
    
    /**
     * 查询当前所连接WiFi，如果未找到，提示用户重新连接home_net
     */
    public final void refreshNetworkInfo()
    {
        // A null SSID, or one containing Unknown, unknown, 0x or 0X, counts as no connection and
        // shows the same text and toast.
        String ssid = NetworkUtils.getWifiSsid(TerminalListActivity.this);
        if (ssid != null)
        {
            if (!ssid.contains("Unknown") && !ssid.contains("unknown") && !ssid.contains("0x") && !ssid.contains("0X"))
            {
                // Strips the quotes the platform puts around readable SSIDs: a quoted seven-letter
                // name has length 9, and substring(1, 8) keeps the seven letters.
                if ("\"".equals(ssid.substring(0,1)))
                {
                    ssid = ssid.substring(1,ssid.length() - 1);
                }

                String networkstr = getString(R.string.network) + ": ";
                networkstr = networkstr + ssid;
                ssidText.setText(networkstr);

                // The Wi-Fi service is fetched from the application context, so the manager holds
                // no reference to this activity.
                WifiManager wifiManager = (WifiManager)
                        getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                boolean wifiEnabled = wifiManager.isWifiEnabled();

                // The scan runs only with Wi-Fi enabled; otherwise the network name stays shown
                // and a toast asks the user to connect.
                if (wifiEnabled)
                {
                    startScan();
                } else
                {
                    ToastUtil.showToast(TerminalListActivity.this,
                            getString(R.string.please_connect_the_home_network));
                }
            } else
            {
                String str = getString(R.string.no_current_network_connection);
                ssidText.setText(str);
                ToastUtil.showToast(TerminalListActivity.this,
                        getString(R.string.please_connect_the_home_network));
            }
        } else
        {
            String str = getString(R.string.no_current_network_connection);
            ssidText.setText(str);
            ToastUtil.showToast(TerminalListActivity.this,
                    getString(R.string.please_connect_the_home_network));
        }
    }

    /** 当Activity第一次创建的时候，会调用onCreate方法 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.terminal_list);

        // On recreation both values come from the saved bundle and the application's network state
        // is reloaded; on first launch the caller must supply extras containing OperateCode.
        if (savedInstanceState != null)
        {
            firstResume = savedInstanceState.getBoolean("FirstResume");
            operateCode = savedInstanceState.getString("OperateCode");
            ApplicationEx.getInstance().loadNetworkState();
        } else
        {
            Bundle bundle = getIntent().getExtras();
            operateCode = (String) bundle.getSerializable("OperateCode");
        }

        leftButton = (Button)findViewById(R.id.LeftButton);
        rightButton = (Button)findViewById(R.id.RightButton);
        titleView = (TextView)findViewById(R.id.Title);

        terminalListView = (ListView)findViewById(R.id.listquery);
        ssidText = (TextView)findViewById(R.id.tvSSID);

        leftButton.setOnClickListener(leftClickListener);
        rightButton.setOnClickListener(rightClickListener);

        // Code "2" labels the back button for user management; every other code, null included,
        // labels it for login.
        if ("2".equals(operateCode))
        {
            leftButton.setText(getString(R.string.user_management));
        } else
        {
            leftButton.setText(getString(R.string.login));
        }

        rightButton.setText(getString(R.string.search));
        titleView.setText(getString(R.string.terminal_list));

        // 查询网络名称并启动扫描
        refreshNetworkInfo();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    /**
     * 关闭页面前，保存主页面的相关数据
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // The keys must match those read in onCreate; the application's network state is saved
        // alongside for loadNetworkState to restore.
        outState.putBoolean("FirstResume", firstResume);
        outState.putString("OperateCode", operateCode);
        super.onSaveInstanceState(outState);
        ApplicationEx.getInstance().saveNetworkState();
    }

    /**
     * 在创建当前的Activity前，调用此方法初始化那些保存下来的数据
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    /** 调用该方法，重新回到该界面 */
    @Override
    public void onResume()
    {
        super.onResume();
        // Each return to the screen clears the resume flag and any pressed highlight left on the
        // list.
        resumeFlag = false;
        terminalListView.setPressed(false);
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
        // The same stop-and-wait as in startScan, done before super.onDestroy so the thread has
        // ended before the activity is torn down.
        if (scanTask != null)
        {
            scanTask.stopSearch();
            while (scanTask.isFinished()==false)
            {
                try
                {
                    Thread.sleep(100);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
            scanTask = null;
        }
        super.onDestroy();
    }

    /**
     * Both scroll callbacks are required by OnScrollListener and do nothing.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
