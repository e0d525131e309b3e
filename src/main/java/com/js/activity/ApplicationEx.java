/*
 * Application singleton that the rest of the app reaches through getInstance to read appliance and
 * terminal rows from the database, keep settings in the package-named shared preferences and show
 * shared dialogs. Static loaders turn table rows into lists of string maps.
 * loadAvailableAppliances joins appliances with device status by channel id and keeps only status
 * 0 or 1. Static fields hold process-wide state: the IR controller set up in onCreate, the remote
 * template list, the selected index, and network counters that saveNetworkState and
 * loadNetworkState copy to and from preferences. getInstance returns null until onCreate has run.
 */
package com.js.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.wifi.WifiConfiguration;
import android.os.Build;
import android.util.Log;

import com.dalveria.ir.state.IrFrameBuilder;
import com.dalveria.ir.state.RemoteController;
import com.js.ac_orient.R;
import com.js.utility.DatabaseHelper;
import com.js.utility.NetworkUtils;
import com.js.utility.WifiHelper;

import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

public class ApplicationEx extends Application
{
    /**
     * The native libraries load once, when the class is first used. A missing library is only
     * logged and the class still loads. Both calls share one try, so if the first fails the second
     * is never attempted.
     */
    static
    {
        try
        {
            System.loadLibrary("AesJNI");
            System.loadLibrary("IrdaJNI");
        }
        catch (UnsatisfiedLinkError e)
        {
            Log.d("AesJNI", "AesJNI library not found");
        }
    }

    private final String firstRunKey = "key_is_first";
    /**
     * Set to the first instance in onCreate and never replaced afterwards.
     */
    private static ApplicationEx instance = null;
    private Dialog alertDialog = null;
    public static int networkAnomalyCounter = 0;
    public static boolean newVersion = false;
    /**
     * Starts as a new controller, but initIrRemote sets it to null when no controller type
     * initializes, so users of this field must check for null.
     */
    public static RemoteController irManager = new RemoteController();
    public static int selectedIndex = 0;
    /**
     * Filled by initRemoteTemplates and handed out directly by getRemoteList, so every caller
     * shares and can change this one list.
     */
    private static List remoteList = new ArrayList();

    /**
     * Joins the saved serial and the current channel id with a hyphen, each defaulting to empty;
     * serial "A7" and channel "3" give "A7-3".
     */
    public static String getChannelKey(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), 0);

        return prefs.getString("sn", "") + "-" + prefs.getString("ApplianceChannelID", "");
    }

    /**
     * Process-wide and not persisted here; saveLastSelectedIndex stores an index separately and
     * does not touch this field.
     */
    public static void setSelectedIndex(int index)
    {
        selectedIndex = index;
    }

    /**
     * Reads every TERMINAL_LIST row into a map keyed by column name. Returns null when the query
     * yields no cursor or no rows. When an exception occurs partway through, it returns the rows
     * read so far, so callers see null, a full list or a short list.
     */
    public static ArrayList loadTerminalList(Context context)
    {
        ArrayList list = null, tmpList = new ArrayList();
        DatabaseHelper dh = new DatabaseHelper();
        Cursor cursor = null;
        try
        {
            cursor = dh.queryTable(context, "TERMINAL_LIST");
            if ((cursor != null) && (cursor.getCount() != 0))
            {
                do
                {
                    String name = cursor.getString(cursor.getColumnIndex("NAME"));
                    String serial = cursor.getString(cursor.getColumnIndex("SERIAL"));
                    String remoteAddr = cursor.getString(cursor.getColumnIndex("RemoteAddress"));
                    String remotePort = cursor.getString(cursor.getColumnIndex("RemotePort"));
                    String version = cursor.getString(cursor.getColumnIndex("Version"));
                    String IsConSvr = cursor.getString(cursor.getColumnIndex("IsConSvr"));

                    HashMap map = new HashMap();
                    map.put("NAME", name);
                    map.put("SERIAL", serial);
                    map.put("RemoteAddress", remoteAddr);
                    map.put("RemotePort", remotePort);
                    map.put("Version", version);
                    map.put("IsConSvr", IsConSvr);

                    tmpList.add(map);
                } while (cursor.moveToNext());
                // The cursor is set to null after closing so the finally block does not close it a
                // second time.
                cursor.close();
                cursor = null;
                list = tmpList;
            }
            else if (cursor != null)
            {
                cursor.close();
                cursor = null;
            }
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
            list = tmpList;
        }
        finally
        {
            if (cursor != null)
                cursor.close();
        }

        return list;
    }

    public static boolean isNewVersion()
    {
        return newVersion;
    }

    /**
     * Same pattern as loadTerminalList, over APPLIANCE_LIST. Each column is URL-decoded as UTF-8,
     * and CHNID is stored under the key CHANNELID. A null column or a malformed escape throws,
     * which ends the loop and returns the rows gathered before it.
     */
    public static ArrayList loadApplianceList(Context context)
    {
        ArrayList list = null;

        DatabaseHelper dh = new DatabaseHelper();
        Cursor cursor = null;

        ArrayList tmpList = new ArrayList();
        try
        {
            cursor = dh.queryTable(context, "APPLIANCE_LIST");
            if ((cursor != null) && (cursor.getCount() != 0))
            {
                do
                {
                    String name = cursor.getString(cursor.getColumnIndex("NAME"));
                    String code = cursor.getString(cursor.getColumnIndex("CODE"));
                    String channelId = cursor.getString(cursor.getColumnIndex("CHNID"));
                    String type = cursor.getString(cursor.getColumnIndex("TYPE"));

                    HashMap map = new HashMap();

                    // URL decoding turns "+" into a space and each %XX escape into its character,
                    // so "Living+Room%31" becomes "Living Room1".
                    name = URLDecoder.decode(name, "UTF-8");
                    code = URLDecoder.decode(code, "UTF-8");
                    channelId = URLDecoder.decode(channelId, "UTF-8");
                    type = URLDecoder.decode(type, "UTF-8");

                    map.put("NAME", name);
                    map.put("CODE", code);
                    map.put("CHANNELID", channelId);
                    map.put("TYPE", type);

                    tmpList.add(map);
                } while (cursor.moveToNext());
                cursor.close();
                cursor = null;
                list = tmpList;
            }
            else if (cursor != null)
            {
                cursor.close();
                cursor = null;
            }
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
            list = tmpList;
        }
        finally
        {
            if (cursor != null)
                cursor.close();
        }

        return list;
    }

    /**
     * Reads DEVICE_STATUS_LIST rows as ID/STATUS maps, with the same null, full or partial results
     * as loadTerminalList.
     */
    public static ArrayList loadDeviceStatusList(Context context)
    {
        ArrayList list = null;

        DatabaseHelper dh = new DatabaseHelper();
        Cursor cursor = null;

        ArrayList tmpList = new ArrayList();
        try
        {
            cursor = dh.queryTable(context, "DEVICE_STATUS_LIST");
            if ((cursor != null) && (cursor.getCount() != 0))
            {
                do
                {
                    String id = cursor.getString(cursor.getColumnIndex("id"));
                    String status = cursor.getString(cursor.getColumnIndex("status"));

                    HashMap map = new HashMap();
                    map.put("ID", id);
                    map.put("STATUS", status);

                    tmpList.add(map);
                } while (cursor.moveToNext());
                cursor.close();
                cursor = null;
                list = tmpList;
            }
            else if (cursor != null)
            {
                cursor.close();
                cursor = null;
            }
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
            list = tmpList;
        }
        finally
        {
            if (cursor != null)
                cursor.close();
        }

        return list;
    }

    public static ApplicationEx getInstance()
    {
        return instance;
    }

    /**
     * Never returns null; if either loader returns null, the result is empty. For each appliance,
     * the first status row whose ID equals its CHANNELID decides the outcome. Status "0" or "1"
     * keeps a copy of the appliance with STATUS added, any other status drops it, and an appliance
     * with no status row is dropped. Cost grows with appliances times status rows.
     */
    public static ArrayList loadAvailableAppliances(Context context)
    {
        ArrayList retList = new ArrayList();

        ArrayList appliances = loadApplianceList(context);
        ArrayList deviceStatus = loadDeviceStatusList(context);
        if ((appliances == null) || (deviceStatus == null))
            return retList;
        for (int i = 0; i < appliances.size(); i++)
        {
            String channelId = (String)((HashMap)appliances.get(i)).get("CHANNELID");
            for (int j = 0; j < deviceStatus.size(); j++)
            {
                String id = (String)((HashMap)deviceStatus.get(j)).get("ID");
                // equals is called on the status row's ID, so a null CHANNELID in an appliance row
                // never matches any row.
                if (id.equals(channelId))
                {
                    String status = (String)((HashMap)deviceStatus.get(j)).get("STATUS");
                    if (status.equals("0") || status.equals("1"))
                    {
                        HashMap map = new HashMap();
                        map.put("NAME", (String)((HashMap)appliances.get(i)).get("NAME"));
                        map.put("CODE", (String)((HashMap)appliances.get(i)).get("CODE"));
                        map.put("CHANNELID", (String)((HashMap)appliances.get(i)).get("CHANNELID"));
                        map.put("TYPE", (String)((HashMap)appliances.get(i)).get("TYPE"));
                        map.put("STATUS", status);
                        retList.add(map);
                    }
                    // The break stops at the first matching status row whether or not it passed,
                    // so later duplicate rows for the same channel are never read.
                    break;
                }
            }
        }
        return retList;
    }

    /**
     * Prefixes src with the saved serial and a hyphen. clearPreferencesFor uses this to name a
     * per-channel preferences file, e.g. serial "A7" and channel "3" give "A7-3".
     */
    public static String prefixWithSerial(Context context, String src)
    {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), 0);

        String sn = prefs.getString("sn", "");
        return sn + "-" + src;
    }

    /**
     * Always returns true, even when irManager ends up null, so only irManager itself shows
     * whether IR control is available.
     */
    public static boolean initIrRemote(Context context)
    {
        System.out.println("Product Model: " + Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE);
        System.out.println(Build.BOARD);

        if (irManager == null)
        {
            irManager = new RemoteController();
        }
        // Tries the three controller types in turn and drops the controller if none works
        if ((!irManager.init(context, 1)) && (!irManager.init(context, 2)) && (!irManager.init(context, 3)))
        {
            irManager = null;
        }
        return true;
    }

    public static void startActivityClearTop(Context context, Class<?> cls)
    {
        Intent it = new Intent();
        it.setClass(context, cls);
        it.addFlags(67108864);
        context.startActivity(it);
    }

    /**
     * Clears the list first, so repeated calls rebuild the same four templates instead of adding
     * duplicates.
     */
    public static boolean initRemoteTemplates()
    {
        remoteList.clear();
        IrFrameBuilder standardRemote = new IrFrameBuilder("空调-标准型", "standard_remote", 0, 0, 0);
        remoteList.add(standardRemote);

        IrFrameBuilder comfortableRemote = new IrFrameBuilder("空调-舒适型", "confortable_remote", 0, 0, 1);
        remoteList.add(comfortableRemote);

        IrFrameBuilder advancedRemote = new IrFrameBuilder("空调-高级型", "advance_remote", 0, 1, 1);
        remoteList.add(advancedRemote);

        IrFrameBuilder fanRemote = new IrFrameBuilder("电风扇", "midea_fan", 1, 0, 0);
        remoteList.add(fanRemote);

        // padding keys a remote's saved state. The table's remotes use their row id, from 1 up, so
        // each template takes its own id below 0.
        for (int i = 0; i < remoteList.size(); i++)
        {
            ((IrFrameBuilder)remoteList.get(i)).padding = -1 - i;
        }

        return true;
    }

    public static int getSelectedIndex()
    {
        return selectedIndex;
    }

    public static List getRemoteList()
    {
        return remoteList;
    }

    /**
     * Returns the id stored by setApplianceChannelId, or an empty string when none has been saved.
     */
    public final String getApplianceChannelId()
    {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        String channelId = prefs.getString("ApplianceChannelID", "");

        return channelId;
    }

    /**
     * Only the first Application object is recorded as the instance, while IR setup runs on every
     * onCreate call.
     */
    public void onCreate()
    {
        super.onCreate();

        if (instance == null)
        {
            instance = this;
        }
        initIrRemote(this);
    }

    public void onLowMemory()
    {
        super.onLowMemory();
    }

    public void onTerminate()
    {
        new DatabaseHelper().closeDatabase();
        super.onTerminate();
    }

    /**
     * Builds a new dialog on each call and keeps it in alertDialog. A freshly created dialog is
     * not yet showing, so it is always shown. The settings button's listener receives the caller's
     * context; the cancel listener receives only this application.
     */
    public final void showNetworkErrorDialog(Context context)
    {
        String prompt = getString(R.string.prompt);
        String networkDetectError = getString(R.string.did_not_detect_a_network);
        String settingText = getString(R.string.text_setting);
        String cancelText = getString(R.string.cancel);

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(prompt).setMessage(networkDetectError).setPositiveButton(settingText, new WirelessSettingsClickListener(this, context)).setNegativeButton(cancelText, new DismissDialogListener2(this));

        this.alertDialog = dialog.create();

        if (!this.alertDialog.isShowing())
        {
            this.alertDialog.show();
        }
    }

    /**
     * goBack, cls and context are passed to the OK button's listener. The dialog is shown without
     * being stored.
     */
    public final void showMessageDialog(Context context, String title, String msg, boolean goBack, Class<?> cls)
    {
        String okText = context.getString(R.string.ok);

        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton(okText, new ConfirmDialogClickListener(this, goBack, cls, context)).show();
    }

    /**
     * Returns false and shows a message, with goBack set and cls passed on, when there is no Wi-Fi
     * address or the address does not contain the network prefix. The test is a substring match,
     * not a prefix match.
     */
    public final boolean checkTerminalNetwork(Context context, Class<?> cls)
    {
        String ip = NetworkUtils.getWifiIpAddress(context);

        boolean ret = true;
        // The phone must be on the terminal device's 192.168.31.x network
        if ((ip == null) || (!ip.contains("192.168.31")))
        {
            showMessageDialog(context, getString(R.string.prompt), getString(R.string.after_you_mobile_phone_connected_to_the_terminal_device_on_the_network_then_set), true, cls);
            ret = false;
        }

        return ret;
    }

    /**
     * Searches the whole appliance table, not just available appliances, for the row whose
     * CHANNELID equals the saved channel id, and returns its NAME. No match, an empty table or a
     * null list gives an empty string.
     */
    public final String getApplianceName(Context context)
    {
        String applianceName = "";

        ArrayList appliances = loadApplianceList(context);
        String channelId = getApplianceChannelId();
        if ((appliances != null) && (appliances.size() > 0))
        {
            for (int i = 0; i < appliances.size(); i++)
            {
                Map map = (Map)appliances.get(i);
                if ((channelId != null) && (channelId.equals(map.get("CHANNELID"))))
                {
                    applianceName = (String)map.get("NAME");
                    break;
                }
            }
        }
        return applianceName;
    }

    /**
     * Joins the in-process prefix, the text for resId and the ellipsis resource directly, adding
     * no spaces between them.
     */
    public final String getInProcessText(int resId)
    {
        String inprocessOf = getString(R.string.in_process_of);

        String text = getString(resId);
        String ellipsis = getString(R.string.ellipsis);
        return inprocessOf + text + ellipsis;
    }

    /**
     * Empties the preferences file named by the serial and the trimmed channel id. A null or blank
     * id changes nothing. commit writes synchronously before returning.
     */
    public final void clearPreferencesFor(Context context, String channelId)
    {
        if (channelId != null)
        {
            channelId = channelId.trim();
            if (channelId.length() > 0)
            {
                getSharedPreferences(prefixWithSerial(context, channelId), 0).edit().clear().commit();
            }
        }
    }

    /**
     * Returns the asset's bytes decoded as UTF-8, or an empty string when opening or reading
     * throws.
     */
    public final String readAssetFile(String fileName)
    {
        String res = "";
        try
        {
            InputStream in = getResources().getAssets().open(fileName);

            int length = in.available();

            byte[] buffer = new byte[length];

            in.read(buffer);

            res = EncodingUtils.getString(buffer, "UTF-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return res;
    }

    public final String getUsername()
    {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        return prefs.getString("username", "");
    }

    public final String getCookieStore()
    {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        return prefs.getString("CookieStore", "");
    }

    public final boolean isCloseVoiceRecoPrompt()
    {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        return prefs.getBoolean("CloseVoiceRecoPrompt", false);
    }

    /**
     * Reads as true until setFirstRun stores a value under the same key.
     */
    public final boolean isFirstRun()
    {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        return prefs.getBoolean(firstRunKey, true);
    }

    public final void setFirstRun(boolean isFirst)
    {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(firstRunKey, isFirst);
        editor.commit();
    }

    public final String getCityName()
    {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        return prefs.getString("CityName", "");
    }

    public final void setPassword(String password)
    {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("password", password);
        editor.commit();
    }

    /**
     * Copies the two persisted values into the static fields. saveNetworkState writes them back,
     * so changes made to the statics are lost unless saved.
     */
    public final void loadNetworkState()
    {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        networkAnomalyCounter = prefs.getInt("NetworkAnomalyCounter", 0);
        newVersion = prefs.getBoolean("NewVersion", false);
    }

    /**
     * AddDeviceActivity reads this key on resume to fill its serial field, and clears it with an
     * empty string in onDestroy.
     */
    public final void setBarcode(String barcode)
    {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("barcode", barcode);
        editor.commit();
    }

    public final void setCloseVoiceRecoPrompt(boolean isCloseVoiceRecoPrompt)
    {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("CloseVoiceRecoPrompt", isCloseVoiceRecoPrompt);
        editor.commit();
    }

    public final void setCityName(String cityName)
    {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CityName", cityName);
        editor.commit();
    }

    /**
     * Looks up the saved SSID among the configured networks and, when a configuration is found,
     * passes it to updateAndEnableNetwork. With no saved SSID or no match, nothing happens.
     */
    public final void forgetSavedWifi(Context context)
    {
        WifiHelper wh = new WifiHelper(context);

        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        String ssid = prefs.getString("ssid", "");
        if ((ssid != null) && (!"".equals(ssid)))
        {
            WifiConfiguration config = wh.findConfiguredNetwork(ssid);
            if (config != null)
            {
                wh.updateAndEnableNetwork(config);
            }
        }
    }

    public final void setCookieStore(String cookieStore)
    {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CookieStore", cookieStore);
        editor.commit();
    }

    public final int getScreenWidth()
    {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Stores the SSID that forgetSavedWifi later looks up among the configured networks.
     */
    public final void saveSsid(String ssid)
    {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ssid", ssid);
        editor.commit();
    }

    public final void setUsername(String username)
    {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("username", username);
        editor.commit();
    }

    /**
     * The text size, in sp, for a title view of the given measured height, as MainActivity sizes
     * its status text: the height in dp less an offset that depends on the screen class.
     */
    public final int onTitleMeasured(int height)
    {
        // Worked example: height 60 px at density 1.5 on a 540-pixel-wide screen gives 40. Width
        // is at least 480, density is not below 1.3 and width is under 720, so 12 is subtracted,
        // giving 28. An offset applies only when size exceeds it, so small heights come back
        // unchanged.
        int width = getScreenWidth();
        float density = getDensity();
        // The int cast truncates, so 50 px at density 1.5 gives 33, not 33.3.
        int size = (int) (height / density);
        if (width >= 480)
        {
            if (density < 1.3)
            {
                if (size > 22)
                    size = size - 22;
            }
            else if (width >= 720)
            {
                if (size > 18)
                    size = size - 18;
            }
            else
            {
                if (size > 12)
                    size = size - 12;
            }
        }
        else
        {
            if (size > 10)
                size = size - 10;
        }
        return size;
    }

    public final float getDensity()
    {
        return getResources().getDisplayMetrics().density;
    }

    public final float getScaledDensity()
    {
        return getResources().getDisplayMetrics().scaledDensity;
    }

    public final int getScreenHeight()
    {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The screen width as a ratio of a 320-pixel base, so a 720-pixel-wide screen gives 2.25.
     */
    public final float getWidthScale()
    {
        return getScreenWidth() / 320.0F;
    }

    public final void setApplianceChannelId(String channelId)
    {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ApplianceChannelID", channelId);
        editor.commit();
    }

    /**
     * Writes both static values in a single commit, so they are stored together.
     */
    public final void saveNetworkState()
    {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("NetworkAnomalyCounter", networkAnomalyCounter);
        editor.putBoolean("NewVersion", newVersion);
        editor.commit();
    }

    /**
     * Keeps one stored value per appliance type, with the type number formatted into the key.
     * saveApplianceDataId writes the same key, and an unsaved type reads as an empty string.
     */
    public final String getApplianceDataId(int applianceType)
    {
        String result = "";
        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        result = prefs.getString(String.format("MIDEA_DATA_ID_%d", Integer.valueOf(applianceType)), "");

        return result;
    }

    public final void saveApplianceDataId(int applianceType, String dataId)
    {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(String.format("MIDEA_DATA_ID_%d", Integer.valueOf(applianceType)), dataId);
        editor.commit();
    }

    /**
     * Persists the index under last_selected_index without changing the static selectedIndex.
     */
    public final void saveLastSelectedIndex(int index)
    {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), 0);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("last_selected_index", index);
        editor.commit();
    }
}
