/*
 * Records every infrared transmission the app makes, so that tests can wait for it and read it
 * back as decoded frames. The app's send threads call transmit, which stores the carrier and then
 * the pattern in one static list. The test thread reads that list through transmissions and
 * frames, so every access locks on the list. Building a manager empties the list, which starts
 * each test with no recorded transmissions.
 */
package com.dalveria.ir;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's infrared emitter under Robolectric, which has no shadow for ConsumerIrManager: the
 * manager exists, has an emitter, and keeps every transmitted pattern in order.
 */
@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {

    /** Every transmission since the app started: the carrier, then the pattern in microseconds. */
    private static final List<int[]> SENT = new ArrayList<>();

    @Implementation
    protected void __constructor__(Context context) {
        // Clearing here rather than per test ties the reset to the app creating its manager, so
        // anything sent before that is dropped.
        synchronized (SENT) {
            SENT.clear();
        }
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return true;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        // The carrier goes at index 0, so pattern durations start at index 1, which is where
        // frames() begins scanning.
        int[] sent = new int[pattern.length + 1];
        sent[0] = carrierFrequency;
        System.arraycopy(pattern, 0, sent, 1, pattern.length);
        synchronized (SENT) {
            SENT.add(sent);
        }
    }

    /** The number of transmissions so far, after waiting up to two seconds for at least n. */
    public static int transmissions(int n) throws InterruptedException {
        // Forty sleeps of 50 ms give the two-second limit; when fewer than n arrive, the lower
        // count is returned rather than failing.
        for (int i = 0; i < 40 && count() < n; i++) {
            Thread.sleep(50);
        }
        return count();
    }

    private static int count() {
        synchronized (SENT) {
            return SENT.size();
        }
    }

    /**
     * The frames received so far, each as the hex of its six bytes: a frame is a leader mark over
     * 3 ms and 48 mark/space bits, most significant first, a space over 1 ms being a one.
     */
    public static List<String> frames() {
        List<String> frames = new ArrayList<>();
        synchronized (SENT) {
            for (int[] sent : SENT) {
                for (int i = 1; i + 1 < sent.length; i += 2) {
                    // From a leader mark at i, bit k's space sits at i+3+2k, so the last bit
                    // (k=47) is at i+97 and must exist.
                    if (sent[i] > 3000 && i + 97 < sent.length) {
                        StringBuilder hex = new StringBuilder();
                        for (int b = 0; b < 6; b++) {
                            int value = 0;
                            for (int bit = 0; bit < 8; bit++) {
                                // Only the space decides the bit: a space of 1500 µs gives 1 and
                                // one of 500 µs gives 0, shifted in from the right so the first
                                // bit ends up the highest.
                                value = value << 1 | (sent[i + 3 + 2 * (8 * b + bit)] > 1000 ? 1 : 0);
                            }
                            hex.append(String.format("%02X", value));
                        }
                        frames.add(hex.toString());
                        // With the loop's own +2 this skips 98 entries: the leader mark and space
                        // and 96 bit durations, landing on the next mark.
                        i += 96;
                    }
                }
            }
        }
        return frames;
    }
}
