/*
 * Sends byte frames through the Android "irda" system service. initTransmitter looks up the
 * service and its write_irsend(String) method by reflection. sendIrData turns the frame into a
 * comma-separated string, first the carrier frequency and then mark and space durations, and hands
 * it to that method. The frame length picks the pulse layout, so frames from IrFrameBuilder of 7,
 * 9, 12 or 18 bytes are each sent differently. initTransmitter must succeed first; otherwise every
 * send returns -1.
 */
package com.dalveria.ir.state;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SamsungIrTransmitter extends IrTransmitter {

    /**
     * service and writeMethod stay null until initTransmitter finds the service and its method.
     */
    Object service;
    int carrierFreq = 38000;
    int repeatCount = 1;

    Method writeMethod;

    /**
     * Returns 1 after the reflective call, -1 when there is no write method or no data, and 0 when
     * the call throws; the string is built and sent on the caller's thread.
     */
    @Override
    final int sendIrData(int freq, byte[] data) {
        int ret = 1;
        String irData = null;

        // The frequency passed in is stored and used for the string; zero falls back to 38000
        // during conversion.
        carrierFreq = freq;

        System.out.println("samsung send_ir_data");
        if (null == writeMethod) {
            System.out.println("samsung send_ir_data irWrite is null");
            ret = -1;
        }
        else if (null == data) {
            System.out.println("samsung send_ir_data ir_data is null");
            ret = -1;
        }
        else {
            irData = morseSamsung(carrierFreq, data);
            if (null != irData) {
                try {
                    // Waits 200 ms after each write before returning.
                    writeMethod.invoke(service, irData);

                    try {
                        Thread.sleep(200L);
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    ret = 0;
                }
                catch (IllegalAccessException e) {
                    e.printStackTrace();
                    ret = 0;
                }
                catch (InvocationTargetException e) {
                    e.printStackTrace();
                    ret = 0;
                }
            }
            else {
                ret = -3;
                System.out.println("samsung send_ir_data sdata is null");
            }
        }

        return ret;
    }

    /**
     * Builds the string for write_irsend: the carrier frequency first, then alternating mark and
     * space lengths, each followed by a comma, trailing comma included.
     */
    String morseSamsung(int carrier, byte[] data) {
        String sdata = "";

        if (null != data) {
            // A zero carrier is written as 38000 and also used for the durations below.
            if (0 != carrier)
                sdata += String.format("%d,", carrier);
            else
                sdata += String.format("%d,", 38000);

            System.out.println(carrier);

            if (0 == carrier)
                carrier = 38000;

            // durations in carrier cycles, rounded to the nearest whole cycle
            int k0 = (int) (4.4 * carrier / 1000.0);
            // At 38000 Hz: k0 and k1 are 4.4 * 38 = 167.2, rounded to 167; k4 is 20.52, rounded to
            // 21; k5 is 198.36, rounded to 198.
            if (0.5 <= ((4.4 * carrier / 1000.0) - k0))
                k0++;
            int k1 = (int) (4.4 * carrier / 1000.0);
            if (0.5 <= ((4.4 * carrier / 1000.0) - k1))
                k1++;
            int k2 = carrier;
            int k3 = carrier;
            int k4 = (int) (0.54 * carrier / 1000.0);
            if (0.5 <= ((0.54 * carrier / 1000.0) - k4))
                k4++;
            int k5 = (int) (5.22 * carrier / 1000.0);
            if (0.5 <= ((5.22 * carrier / 1000.0) - k5))
                k5++;

            // Seven-byte frames send a header and only the first six bytes; byte 6 is not encoded.
            if (data.length == 7) {
                sdata += String.format("%d,", k0);
                sdata += String.format("%d,", k1);
                for (int i = 0; i < 6; i++) {
                    for (int j = 8; j > 0; j--) {
                        // Bits go out most significant first. Each bit is a 21-cycle mark followed
                        // by a 63-cycle space for 1 or a 21-cycle space for 0. Example: 0x81 gives
                        // 21,63, then six 21,21 pairs, then 21,63.
                        int bit = 0x1 & (data[i] >> (j - 1));
                        if (1 == bit) {
                            sdata += String.format("%d,", 21);
                            sdata += String.format("%d,", 63);
                        }
                        else {
                            sdata += String.format("%d,", 21);
                            sdata += String.format("%d,", 21);
                        }
                    }
                }
                sdata += String.format("%d,", k4);
            }
            else if (data.length == 9) {
                // Nine-byte frames use fixed lengths that do not scale with the carrier, and only
                // bytes 0 to 5 are sent. The final 22,65 adds a closing bit-like pair.
                sdata += String.format("%d,", (343));
                sdata += String.format("%d,", (172));
                for (int i = 0; i < 6; i++) {
                    for (int j = 8; j > 0; j--) {
                        int bit = 0x1 & (data[i] >> (j - 1));
                        if (1 == bit) {
                            sdata += String.format("%d,", (22));
                            sdata += String.format("%d,", (65));
                        }
                        else {
                            sdata += String.format("%d,", (22));
                            sdata += String.format("%d,", (23));
                        }
                    }
                }
                sdata += String.format("%d,", (22));
                sdata += String.format("%d,", (65));
            }
            else {
                // Eighteen bytes go out as three 6-byte blocks. Each block after the first is
                // preceded by a k4,k5 gap and a new k0,k1 header.
                if (data.length == 18) {
                    int i, j = 0;
                    sdata += String.format("%d,", k0);
                    sdata += String.format("%d,", k1);
                    for (i = 0; i < 6; i++) {
                        for (j = 8; j > 0; j--) {
                            int bit = 0x1 & (data[i] >> (j - 1));
                            if (1 == bit) {
                                sdata += String.format("%d,", 21);
                                sdata += String.format("%d,", 63);
                            }
                            else {
                                sdata += String.format("%d,", 21);
                                sdata += String.format("%d,", 21);
                            }
                        }
                    }

                    sdata += String.format("%d,", k4);
                    sdata += String.format("%d,", k5);
                    sdata += String.format("%d,", k0);
                    sdata += String.format("%d,", k1);
                    for (i = 6; i < 12; i++) {
                        for (j = 8; j > 0; j--) {
                            int bit = 0x1 & (data[i] >> (j - 1));
                            if (1 == bit) {
                                sdata += String.format("%d,", 21);
                                sdata += String.format("%d,", 63);
                            }
                            else {
                                sdata += String.format("%d,", 21);
                                sdata += String.format("%d,", 21);
                            }
                        }
                    }

                    sdata += String.format("%d,", k4);
                    sdata += String.format("%d,", k5);
                    sdata += String.format("%d,", k0);
                    sdata += String.format("%d,", k1);
                    for (i = 12; i < 18; i++) {
                        for (j = 8; j > 0; j--) {
                            int bit = 0x1 & (data[i] >> (j - 1));
                            if (1 == bit) {
                                sdata += String.format("%d,", 21);
                                sdata += String.format("%d,", 63);
                            }
                            else {
                                sdata += String.format("%d,", 21);
                                sdata += String.format("%d,", 21);
                            }
                        }
                    }
                }
                else {
                    int i, j = 0;
                    sdata += String.format("%d,", k0);
                    sdata += String.format("%d,", k1);
                    for (i = 0; i < 6; i++) {
                        for (j = 8; j > 0; j--) {
                            int bit = 0x1 & (data[i] >> (j - 1));
                            if (1 == bit) {
                                sdata += String.format("%d,", 21);
                                sdata += String.format("%d,", 63);
                            }
                            else {
                                sdata += String.format("%d,", 21);
                                sdata += String.format("%d,", 21);
                            }
                        }
                    }

                    // For any other length the first six bytes are always sent twice, so the frame
                    // needs at least six bytes.
                    sdata += String.format("%d,", k4);
                    sdata += String.format("%d,", k5);
                    sdata += String.format("%d,", k0);
                    sdata += String.format("%d,", k1);
                    for (i = 0; i < 6; i++) {
                        for (j = 8; j > 0; j--) {
                            int bit = 0x1 & (data[i] >> (j - 1));
                            if (1 == bit) {
                                sdata += String.format("%d,", 21);
                                sdata += String.format("%d,", 63);
                            }
                            else {
                                sdata += String.format("%d,", 21);
                                sdata += String.format("%d,", 21);
                            }
                        }
                    }

                    // Twelve-byte frames add bytes 6 to 11 as a third block.
                    if (data.length == 12) {
                        sdata += String.format("%d,", k4);
                        sdata += String.format("%d,", k5);
                        sdata += String.format("%d,", k0);
                        sdata += String.format("%d,", k1);
                        for (i = 6; i < 12; i++) {
                            for (j = 8; j > 0; j--) {
                                int bit = 0x1 & (data[i] >> (j - 1));
                                if (1 == bit) {
                                    sdata += String.format("%d,", 21);
                                    sdata += String.format("%d,", 63);
                                }
                                else {
                                    sdata += String.format("%d,", 21);
                                    sdata += String.format("%d,", 21);
                                }
                            }
                        }
                    }
                }

                // Closing mark shared by the 18-byte and other-length layouts.
                sdata += String.format("%d,", k4);
            }
        }

        System.out.println(sdata);
        return sdata;
    }

    /**
     * Returns 1 once both the service and write_irsend(String) are found, and 0 otherwise. A
     * missing method is only printed and leaves writeMethod null.
     */
    @Override
    final int initTransmitter(Context cx) {
        int ret = 0;

        try {
            // The service is looked up by its string name; a device without it returns null here,
            // so ret stays 0.
            service = cx.getSystemService("irda");

            if (null != service) {
                Class irCls = service.getClass();
                if (null != irCls) {
                    writeMethod = irCls.getMethod("write_irsend", String.class);
                    ret = 1;
                }
            }

        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return ret;
    }
}
