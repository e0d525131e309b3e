/*
 * Sends one request to a terminal over TCP and returns its decrypted reply as text, alongside
 * small Android helpers for connectivity and Wi-Fi details. sendAndReceive builds a plain frame of
 * three 0x5a bytes, a 4-byte length, a checksum and a body, encrypts the body through the native
 * AES call with a key cut or zero-padded to 22 bytes, and sends it in a new frame around the
 * ciphertext. It then reads a reply in the same frame format, decrypts it with the same key and
 * cuts the payload out. Every failure in that method yields an empty string rather than an
 * exception.
 */
package com.js.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public final class NetworkUtils {

    /**
     * Adds the first seven bytes of a frame, the marker and length, in byte arithmetic, so the sum
     * wraps modulo 256. For example, three 0x5a bytes give 270, which is kept as 14 before the
     * length bytes are added. Callers must pass at least seven bytes, and both the sending and the
     * checking side store the result in byte 7.
     */
    private static byte checksum(final byte[] in) {
        byte al_sum = 0;
        for (int i = 0; i < 7; i++) {
            al_sum += in[i];
        }
        return al_sum;
    }

    /**
     * Returns the reply payload text, or an empty string when conversion, encryption, connecting,
     * writing, reading, frame checks or decryption fail, so callers cannot tell a failure from an
     * empty reply. AimID goes into the packet header, and sKey supplies the AES key bytes.
     */
    public static String sendAndReceive(final int AimID, final String psrcAddr, final int port, final String sKey, final String AesSendData) {
        // length of the frame prefix: 3 marker bytes, 4 length bytes, 1 checksum byte
        final int prefixlen = 8;
        final com.js.aes.Jni jni = new com.js.aes.Jni();
        // The key buffer starts zeroed, so a shorter key is padded with zeros, while a longer one
        // is cut to its first 22 bytes by the copy below.
        final byte[] aeskey = new byte[22];
        for (int i = 0; i < 22; i++) {
            aeskey[i] = 0x00;
        }
        final byte[] aeskey2 = new byte[sKey.length() + 1];
        aeskey2[sKey.length()] = 0x00;
        final byte[] desKey = sKey.getBytes();
        if (sKey.length() > 22) {
            System.arraycopy(desKey, 0, aeskey, 0, 22);
        } else {
            System.arraycopy(desKey, 0, aeskey, 0, sKey.length());
        }
        final byte[] sendData;
        try {
            // A conversion failure aborts before any network work, with an empty result.
            sendData = StreamUtils.stringToBytes(AesSendData);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // body: 12-byte header, 32 filler bytes, data, 4-byte end marker, 32 filler bytes
        final int blocklen = sendData.length + 80;
        // The cipher buffer is the body length rounded up to a multiple of 16, the AES block size.
        // For 20 data bytes, blocklen is 100 and encBlocklen is ceil(100/16)*16 = 112.
        final int encBlocklen = (int) (Math.ceil(blocklen / 16d) * 16d);
        // The header records the data length plus 36; with 20 data bytes that is 56.
        final PacketHeader packetheader = new PacketHeader(AimID, sendData.length + 36);
        final byte[] emptysec = new byte[32];
        for (int i = 0; i < 32; i++) {
            emptysec[i] = '0';
        }
        final byte[] srcData = new byte[AesSendData.length() + 1];
        srcData[AesSendData.length()] = 0x00;
        // The plain frame holds the 8-byte prefix and the blocklen-byte body, plus one trailing
        // zero byte that is never copied out.
        final byte[] srcData2 = new byte[blocklen + 8 + 1];
        srcData2[blocklen + 8] = 0x00;
        int aiPos = 0;
        srcData2[aiPos++] = 0x5a;
        srcData2[aiPos++] = 0x5a;
        srcData2[aiPos++] = 0x5a;
        System.arraycopy(PacketHeader.intToBytes(blocklen), 0, srcData2, aiPos, 4);
        aiPos += 4;
        // The checksum is taken only once the three markers and the length are in place, because
        // checksum reads exactly bytes 0 to 6.
        srcData2[aiPos++] = checksum(srcData2);
        System.arraycopy(packetheader.toBytes(), 0, srcData2, aiPos, 12);
        aiPos += 12;
        System.arraycopy(emptysec, 0, srcData2, aiPos, 32);
        aiPos += 32;
        System.arraycopy(sendData, 0, srcData2, aiPos, sendData.length);
        aiPos += sendData.length;
        // The reply parser searches for these same four bytes to find where the payload ends.
        System.arraycopy(PacketHeader.intToBytes(0x6A73736A), 0, srcData2, aiPos, 4);
        aiPos += 4;
        System.arraycopy(emptysec, 0, srcData2, aiPos, 32);
        // Resets the write position for the cipher frame built below.
        aiPos = 0;
        final byte[] btmpBuff = new byte[blocklen];
        // Only the body is encrypted, not the 8-byte plain prefix.
        System.arraycopy(srcData2, 8, btmpBuff, 0, blocklen);
        final byte[] btocipher = new byte[encBlocklen];
        // The native call signals success with 0; any other value drops the request.
        final int nlegth = jni.AesEncode(aeskey, btmpBuff, blocklen, btocipher, encBlocklen);
        if (nlegth != 0) {
            return "";
        }
        // The outgoing frame reuses the three markers but carries the ciphertext length, 112 in
        // the example above, and a checksum recomputed over this new prefix, since the plain
        // length of 100 no longer applies.
        final byte[] btoSend = new byte[btocipher.length + 8 + 1];
        btoSend[btocipher.length + 8] = 0x00;
        System.arraycopy(srcData2, 0, btoSend, aiPos, 3);
        aiPos = 3;
        System.arraycopy(PacketHeader.intToBytes(btocipher.length), 0, btoSend, aiPos, 4);
        aiPos += 4;
        btoSend[aiPos++] = checksum(btoSend);
        System.arraycopy(btocipher, 0, btoSend, aiPos, btocipher.length);

        Socket mtcpsocket = null;
        try {
            try {
                mtcpsocket = new Socket();
                // Connecting waits at most 5 seconds. Each later blocking read is limited to 1
                // second by the timeout set below, and close may wait up to 20 seconds while
                // linger sends unsent data.
                mtcpsocket.connect(new InetSocketAddress(psrcAddr, port), 5000);
                if (mtcpsocket.isConnected()) {
                    mtcpsocket.setKeepAlive(true);
                    mtcpsocket.setSoLinger(true, 20);
                    mtcpsocket.setSoTimeout(1000);
                    mtcpsocket.setTcpNoDelay(true);
                    final DataOutputStream doSend = new DataOutputStream(mtcpsocket.getOutputStream());
                    try {
                        doSend.write(btoSend);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return "";
                    }
                    final InputStream ins = mtcpsocket.getInputStream();
                    final DataInputStream dis = new DataInputStream(ins);
                    // This buffer caps a reply frame at 80480 bytes, so the largest accepted
                    // encrypted length is 80472.
                    final byte[] btorecv = new byte[80480];
                    try {
                        int al_nRecv = 0;
                        int len = dis.available();
                        int idx = 0;
                        // Polls available() up to 100 times with 100 ms sleeps, about 10 seconds,
                        // before giving up on a reply. Reads take only what is already buffered,
                        // so one reply may need several reads.
                        while (len <= 0 && idx < 100) {
                            len = dis.available();
                            idx++;
                            Thread.sleep(100);
                        }
                        if (len > 0) {
                            al_nRecv = dis.read(btorecv, 0, Math.min(len, btorecv.length));
                        }
                        if (al_nRecv > 0) {
                            // A first chunk shorter than the 8-byte prefix is topped up by further
                            // polled reads until the prefix is complete or a polling round brings
                            // nothing.
                            if (al_nRecv < 8) {
                                do{
                                    len = dis.available();
                                    idx = 0;
                                    while (len <= 0 && idx < 100) {
                                        len = dis.available();
                                        idx++;
                                        Thread.sleep(100);
                                    }
                                    int al_tmpRecv = 0;
                                    if (len > 0) {
                                        al_tmpRecv = dis.read(btorecv, al_nRecv, Math.min(len, btorecv.length - al_nRecv));
                                    }
                                    if (al_tmpRecv <= 0) {
                                        break;
                                    }
                                    al_nRecv += al_tmpRecv;
                                } while (al_nRecv < 8);
                            }
                            if (al_nRecv < 8) {
                                return "";
                            }
                            if (al_nRecv >= 8) {
                                // A reply must start with the same three 0x5a bytes and carry a
                                // matching checksum in byte 7; anything else gives an empty
                                // result.
                                if (btorecv[0] == 0x5a && btorecv[1] == 0x5a && btorecv[2] == 0x5a) {
                                    if (checksum(btorecv) != btorecv[7]) {
                                        return "";
                                    }
                                    // Reads bytes 3 to 6 as an unsigned big-endian length, adding
                                    // 256 to each negative byte; for example, bytes 00 00 01 70
                                    // give 368.
                                    final int ai_Datalen = (btorecv[3] < 0 ? btorecv[3] + 256 : btorecv[3]) * 0x1000000 + (btorecv[4] < 0 ? btorecv[4] + 256 : btorecv[4]) * 0x10000 + (btorecv[5] < 0 ? btorecv[5] + 256 : btorecv[5]) * 0x100 + (btorecv[6] < 0 ? btorecv[6] + 256 : btorecv[6]);
                                    // Rejects lengths that cannot fit in the buffer after the
                                    // prefix, which keeps the reads below in bounds. A negative
                                    // value arises when byte 3 is 128 or more and the sum
                                    // overflows int.
                                    if (ai_Datalen < 0 || ai_Datalen > btorecv.length - prefixlen) {
                                        return "";
                                    }
                                    // Keeps reading until the whole declared body has arrived or a
                                    // polling round yields nothing; a short body then fails the
                                    // check that follows.
                                    if (al_nRecv < ai_Datalen + prefixlen) {
                                        do{
                                            len = dis.available();
                                            idx = 0;
                                            while (len <= 0 && idx < 100) {
                                                len = dis.available();
                                                idx++;
                                                Thread.sleep(100);
                                            }
                                            int al_tmpRecv = 0;
                                            if (len > 0) {
                                                al_tmpRecv = dis.read(btorecv, al_nRecv, Math.min(len, btorecv.length - al_nRecv));
                                            }
                                            if (al_tmpRecv <= 0) {
                                                break;
                                            }
                                            al_nRecv += al_tmpRecv;
                                        } while (al_nRecv < ai_Datalen + prefixlen);
                                    }
                                    if (ai_Datalen > (al_nRecv - prefixlen)) {
                                        return "";
                                    }
                                    // Everything after the prefix is decrypted, including any
                                    // bytes received beyond the declared length.
                                    final byte[] decryptsrc = new byte[(al_nRecv - prefixlen)];
                                    for (int i = 0; i < (al_nRecv - prefixlen); i++) {
                                        decryptsrc[i] = 0x00;
                                    }
                                    System.arraycopy(btorecv, prefixlen, decryptsrc, 0, (al_nRecv - prefixlen));
                                    final byte[] decryptdes = new byte[(al_nRecv - prefixlen)];
                                    for (int i = 0; i < (al_nRecv - prefixlen); i++) {
                                        decryptdes[i] = 0x00;
                                    }
                                    // A nonzero result skips the parsing, and the method falls
                                    // through to the empty-string return after the try blocks.
                                    final int ret = jni.AesDecode(aeskey, decryptsrc, (al_nRecv - prefixlen), decryptdes, (al_nRecv - prefixlen));
                                    if (ret == 0) {
                                        // the payload ends before the last "jssj" end marker
                                        int end = (al_nRecv - prefixlen) - 1;
                                        // Scans backward so the last marker wins. If there is no
                                        // marker, end stays at the last index, and the payload
                                        // stops just before that byte.
                                        for (int i = (al_nRecv - prefixlen) - 1; i >= 3; i--) {
                                            if (decryptdes[i] == 0x6A && decryptdes[i - 1] == 0x73 && decryptdes[i - 2] == 0x73 && decryptdes[i - 3] == 0x6A) {
                                                end = i - 3;
                                                break;
                                            }
                                        }
                                        // The header and filler take 44 bytes ahead of the
                                        // payload, so an end below 44 is rejected, while an end of
                                        // exactly 44 gives a zero-length payload array.
                                        if (end < 44) {
                                            return "";
                                        }
                                        // the payload starts after the 12-byte header and 32 filler bytes
                                        final byte[] xmlMsg = new byte[end - 44];
                                        for (int i = 0; i < end - 44; i++) {
                                            xmlMsg[i] = 0x00;
                                        }
                                        System.arraycopy(decryptdes, 44, xmlMsg, 0, end - 44);
                                        return StreamUtils.bytesToString(xmlMsg);
                                    }
                                } else {
                                    return "";
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            } catch (UnknownHostException e) {
                e.printStackTrace();
                return "";
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
            // Reached when the socket reports not connected, when no reply bytes arrive, or when
            // decryption fails.
            return "";
        } finally {
            // The socket is closed on every path, including the early returns above.
            if (mtcpsocket != null) {
                try {
                    mtcpsocket.close();
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true as soon as any network known to the connectivity service is CONNECTED. A
     * missing service, a null list or an empty list gives false.
     */
    public static boolean isNetworkConnected(final Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connectivityManager) {
            final NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (null != networkInfos) {
                for (int i = 0; i < networkInfos.length; i++) {
                    if (NetworkInfo.State.CONNECTED == networkInfos[i].getState()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Formats the int address of the current Wi-Fi connection as dotted text; TerminalSearchThread
     * compares reply senders against it to skip this device's own broadcast.
     */
    public static String getWifiIpAddress(final Context context) {
        final WifiManager wifi_service = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return Formatter.formatIpAddress(wifi_service.getConnectionInfo().getIpAddress());
    }

    /**
     * Returns the SSID string exactly as the current connection info reports it.
     */
    public static String getWifiSsid(final Context context) {
        final WifiManager wifi_service = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifi_service.getConnectionInfo().getSSID();
    }
}
