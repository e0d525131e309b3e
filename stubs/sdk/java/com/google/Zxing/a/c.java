package com.google.Zxing.a;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for the camera manager of the barcode-reader client the app embeds (outside code): it
 * opens the phone's back camera, shows its preview on the capture screen's surface and hands
 * single preview frames to the decoder.
 */
public final class c {

	private static c cameraManager;

	private Camera camera;

	private c() {
	}

	/** Makes the one camera manager; later calls keep the first. */
	public static void a(Context context) {
		if (cameraManager == null) {
			cameraManager = new c();
		}
	}

	public static c a() {
		return cameraManager;
	}

	/** Opens the camera, if it is not open yet, and starts its preview on the given surface. */
	public void a(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		}
	}

	/** Stops the preview and releases the camera. */
	public void b() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/** Asks the camera for its next preview frame, delivered once to the callback. */
	public void requestPreviewFrame(Camera.PreviewCallback callback) {
		if (camera != null) {
			camera.setOneShotPreviewCallback(callback);
		}
	}
}
