/*
 * Checks that a scan started from each of four screens carries the scanned serial back into that
 * screen. For each caller, a fresh AppHost opens it and its scan button opens CaptureActivity. The
 * preview surface is then announced by hand so the camera opens, and built NV21 frames are fed
 * through the camera's preview callback. For the first caller only, a blank frame comes first and
 * must leave the scanner open. A frame carrying the serial's QR code must then end with the serial
 * among the caller's texts.
 */
package com.js.activity;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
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

    /** The serial scanned from each screen that has a scan button lands in that screen's field. */
    @Test
    public void scanFromEachScreenFillsItsSerialField() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The phone plays any sound file; Robolectric's player must be told it can.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(150, 0));
        Class<?>[] callers = {AddDeviceActivity.class, UserRegisterActivity.class, RebindActivity.class,
                InputTerminalSerialnoPasswordActivity.class};
        for (int i = 0; i < callers.length; i++) {
            AppHost host = new AppHost();
            android.app.Activity caller = host.start(new Intent(app, callers[i]), -1);
            caller.findViewById(R.id.btnScanningEquipment).performClick();
            CaptureActivity capture = (CaptureActivity) host.run(100);
            Camera camera = openCamera(capture);
            Camera.Size size = camera.getParameters().getPreviewSize();

            // An NV21 frame of a white wall: luminance plane then the chroma plane.
            byte[] frame = new byte[size.width * size.height * 3 / 2];
            Arrays.fill(frame, (byte) 0xFF);
            Arrays.fill(frame, size.width * size.height, frame.length, (byte) 0x80);
            if (i == 0) {
                ((ShadowCamera) Shadow.extract(camera)).invokePreviewCallback(frame.clone());
                host.run(300);
                // A frame with no code must not end the scan: the capture screen is still on top.
                assertSame(capture, host.current());
            }

            // The same wall with the serial's QR code on it.
            BitMatrix qr = new QRCodeWriter().encode(SERIAL, BarcodeFormat.QR_CODE, size.height, size.height);
            // With a 640x480 preview, left is (640 - 480) / 2 = 80, so the code covers columns 80
            // to 559.
            int left = (size.width - size.height) / 2;
            for (int y = 0; y < qr.getHeight(); y++) {
                for (int x = 0; x < qr.getWidth(); x++) {
                    // Only the luminance plane is written: dark modules become 0 and light ones
                    // 0xFF, with row y starting at y * width.
                    frame[y * size.width + left + x] = qr.get(x, y) ? 0 : (byte) 0xFF;
                }
            }
            ((ShadowCamera) Shadow.extract(camera)).invokePreviewCallback(frame);
            host.run(1000);
            // The caller's own texts are read, not the top screen's, so this holds only if the
            // result landed in that caller.
            assertTrue(callers[i].getName(), AppHost.visibleTexts(caller).contains(SERIAL));
        }
    }

    /** The phone's window creates the preview surface; Robolectric's holder only keeps callbacks. */
    private static Camera openCamera(CaptureActivity capture) {
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder =
                ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
        // A copy of the callback list is walked, in case a callback changes the list while being
        // notified.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The Camera is read by reflection from the field named camera of the object that call
        // returns.
        return ReflectionHelpers.getField(com.google.Zxing.a.c.a(), "camera");
    }
}
