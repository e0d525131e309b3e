package com.js.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    private static final String SERIAL = "AC20140715000000012345";

    /** No caller screen compiles yet, so the scan is started for a result as they start it. */
    @Test
    public void scanWritesQrCodeToBarcodeAndCloses() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);
        AppHost host = new AppHost();
        ApplicationEx.getInstance().setBarcode("");
        // The phone plays any sound file; Robolectric's player must be told it can.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(150, 0));
        CaptureActivity capture = (CaptureActivity) host.start(
                new Intent(app, CaptureActivity.class).putExtra("code", 1), 1);

        // The phone's window creates the preview surface; Robolectric's holder only keeps callbacks.
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder =
                ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        Camera camera = ReflectionHelpers.getField(com.google.Zxing.a.c.a(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();

        // An NV21 frame of a white wall: luminance plane then the chroma plane.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 0x80);
        ((ShadowCamera) Shadow.extract(camera)).invokePreviewCallback(frame.clone());
        host.run(300);
        assertSame(capture, host.current());
        assertEquals("", prefs.getString("barcode", null));

        // The same wall with the serial's QR code on it.
        BitMatrix qr = new QRCodeWriter().encode(SERIAL, BarcodeFormat.QR_CODE, size.height, size.height);
        int left = (size.width - size.height) / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                frame[y * size.width + left + x] = qr.get(x, y) ? 0 : (byte) 0xFF;
            }
        }
        ((ShadowCamera) Shadow.extract(camera)).invokePreviewCallback(frame);
        host.run(1000);
        assertNull(host.current());
        assertEquals(SERIAL, prefs.getString("barcode", null));
    }
}
