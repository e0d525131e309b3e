/*
 * Searches the Wi-Fi subnet for terminals by UDP broadcast, stores each new one in TERMINAL_LIST
 * and reports to a Handler. Each pass sends the message to port 20086 from a fresh socket, then
 * parses replies as device XML until 15 receive timeouts in a row. Passes repeat until stopSearch,
 * called from another thread, clears running. Handler codes are 0 for a stored terminal, -1 for a
 * fatal error, -2 after three or more unanswered broadcasts and -3 after a normal stop.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.js.ac_orient.R;
import com.js.data.DeviceInfo;
import com.js.db.DbTables;
import com.js.http.XmlParser;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public final class TerminalSearchThread extends Thread {

    private Context context = null;
    private Handler handler = null;
    /**
     * Dismissed and cleared when the first new terminal is stored, after the first pass, or on a
     * stop or error.
     */
    private ProgressDialog progressDialog = null;
    private String message = null;
    private DatagramSocket socket = null;
    /**
     * Cleared by stopSearch or by any fatal error; it is checked before each pass and between
     * receive attempts, so a stop takes effect within one sleep and receive wait.
     */
    private boolean running = true;
    /**
     * Reset at the start of run and set when run ends, whether normally or through release.
     */
    private boolean finished = false;

    public TerminalSearchThread(final Context context, final Handler handler, ProgressDialog progressDialog,
                                final String message) {
        this.context = context;
        this.handler = handler;
        this.progressDialog = progressDialog;
        this.message = message;
    }

    /**
     * Shared exit for every fatal error. It closes the dialog and socket, marks the search
     * finished, empties the terminal table so no partial results remain, and sends -1.
     */
    private void release() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
        finished = true;
        DbTables.recreateTerminalTable(context);
        ResultHelper.sendEmptyMessage(handler, -1);
    }

    // doubles single quotes so the value can stand inside an SQL string literal
    private static String escapeSql(final String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Only requests a stop; the thread ends after its current sleep or receive attempt and sends
     * -3, after which isFinished returns true.
     */
    public void stopSearch() {
        running = false;
    }

    @Override
    public void run() {
        finished = false;
        // Each search starts from an empty terminal table.
        DbTables.recreateTerminalTable(context);
        // broadcasts sent since the last received reply
        int unansweredCount = 0;
        while (running) {
            InetAddress broadcastAddress;
            try {
                final DhcpInfo dhcp = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
                if (dhcp != null) {
                    int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
                    byte[] quads = new byte[4];
                    for (int k = 0; k < 4; k++) {
                        quads[k] = (byte) ((broadcast >> k * 8) & 0xff);
                    }
                    broadcastAddress = InetAddress.getByAddress(quads);
                } else {
                    System.out.println("Could not get broadcast address");
                    broadcastAddress = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                running = false;
                release();
                return;
            }
            // The packet is built on a 4096-byte buffer, but setData and setLength replace that
            // with the message bytes before sending.
            final byte[] sendPackBuf = message.getBytes();
            final byte[] receivePackBuf = new byte[4096];
            final DatagramPacket packet = new DatagramPacket(receivePackBuf, 4096);
            packet.setData(sendPackBuf);
            packet.setLength(sendPackBuf.length);
            packet.setPort(20086);
            packet.setAddress(broadcastAddress);
            try {
                // Port 0 binds an ephemeral local port; a new socket is opened for each pass and
                // closed after it.
                socket = new DatagramSocket(0);
            } catch (SocketException e2) {
                e2.printStackTrace();
                running = false;
                release();
                return;
            }
            if (socket == null) {
                running = false;
                release();
                return;
            }
            try {
                // A 100 ms receive timeout plus the 200 ms sleep makes each empty attempt about
                // 300 ms, so 15 in a row end a pass after roughly 4.5 seconds.
                socket.setSoTimeout(100);
            } catch (SocketException e3) {
                e3.printStackTrace();
                running = false;
                release();
                return;
            }
            if (socket == null) {
                running = false;
                release();
                return;
            }
            int retryCount;
            try {
                socket.send(packet);
                unansweredCount++;
                retryCount = 0;
            } catch (IOException e4) {
                e4.printStackTrace();
                running = false;
                release();
                return;
            }
            // Runs until 15 consecutive timeouts, but every received packet resets the count, so
            // steady replies lengthen the pass.
            while (retryCount < 15 && running) {
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e5) {
                    e5.printStackTrace();
                    running = false;
                    release();
                    return;
                }
                final byte[] buf = new byte[4096];
                final DatagramPacket receivePacket = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(receivePacket);
                } catch (SocketTimeoutException e6) {
                    e6.printStackTrace();
                    retryCount++;
                    continue;
                } catch (IOException e7) {
                    e7.printStackTrace();
                    running = false;
                    release();
                    return;
                }
                System.out.println("packet.getPort()=====" + receivePacket.getPort());
                final String sender = receivePacket.getAddress().toString();
                // Drops the leading slash that InetAddress.toString puts before the address when
                // no host name is attached, leaving dotted text to compare with this device's
                // Wi-Fi address.
                final String socketAdd = sender.substring(1, sender.length());
                final String selfAdd = NetworkUtils.getWifiIpAddress(context);
                // Skips this device's own broadcast echo and empty datagrams, though both still
                // reset the counters at the end of the loop body.
                if (!socketAdd.equalsIgnoreCase(selfAdd) && receivePacket.getLength() != 0) {
                    // Decodes the reply with the platform default charset before parsing it as
                    // XML.
                    final String structure = new String(buf, 0, receivePacket.getLength());
                    System.out.println(structure);
                    final DeviceInfo device = XmlParser.parseDeviceInfo(structure);
                    String sVer = device.getVersion();
                    String sTerminalType = device.getSubType();
                    String sIsConSvr = device.getIsConSvr();
                    device.getName();
                    if (!"1.0".equals(sVer)) {
                        "1.1".equals(sVer);
                    }
                    // The display name is the intelligent-terminal string unless the reply's
                    // subtype is 2, which selects the smart-appliance string.
                    String sName = context.getString(R.string.intelligent_terminal);
                    if (sTerminalType != null && sTerminalType.length() > 0 && "2".equals(sTerminalType)) {
                        sName = context.getString(R.string.smart_appliance);
                    }
                    String sSerial = device.getSerial();
                    String sRemoteAddress = socketAdd;
                    final String sRemotePort = device.getPort();
                    // Only complete replies whose serial is not yet in the table are stored, so a
                    // terminal that answers every pass is inserted only once.
                    if (sSerial != null && sRemoteAddress != null && sRemotePort != null
                            && !new DatabaseHelper().terminalExists(context, sSerial)) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        // A null version or IsConSvr is concatenated as the text null inside the
                        // quotes.
                        final String insertSql = "INSERT INTO TERMINAL_LIST(NAME,SERIAL,RemoteAddress,RemotePort,Version,IsConSvr)VALUES('"
                                + escapeSql(sName) + "','" + escapeSql(sSerial) + "','" + escapeSql(sRemoteAddress) + "','"
                                + escapeSql(sRemotePort) + "','" + escapeSql(sVer) + "','" + escapeSql(sIsConSvr) + "')";
                        System.out.println(insertSql);
                        new DatabaseHelper().executeSql(context, insertSql);
                        ResultHelper.sendEmptyMessage(handler, 0);
                    }
                }
                unansweredCount = 0;
                retryCount = 0;
            }
            if (socket != null) {
                socket.close();
                socket = null;
            }
            // Once a pass ends and the search is still running, the dialog is closed even if
            // nothing answered. Three or more broadcasts without any reply empty the table and
            // send -2, and this repeats on every later pass while the silence lasts.
            if (running) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                if (unansweredCount >= 3) {
                    DbTables.recreateTerminalTable(context);
                    ResultHelper.sendEmptyMessage(handler, -2);
                }
            }
        }
        // A normal stop keeps the stored terminals, unlike release, and reports -3.
        finished = true;
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        ResultHelper.sendEmptyMessage(handler, -3);
    }
}
