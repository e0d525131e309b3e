package com.google.Zxing.b;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.js.activity.CaptureActivity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the capture handler of the barcode-reader client the app embeds (outside code): it
 * takes the camera's preview frames, decodes each on a worker thread with the zxing-core library,
 * hands a found code to the capture screen and otherwise asks for the next frame.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 extends Handler implements Camera.PreviewCallback {

	private static final int DECODE_SUCCEEDED = 1;

	private static final int DECODE_FAILED = 2;

	private final CaptureActivity activity;

	private final MultiFormatReader reader = new MultiFormatReader();

	private final ExecutorService decoder = Executors.newSingleThreadExecutor();

	private boolean running = true;

	public a_2(CaptureActivity activity, Vector formats, String charset) {
		super(Looper.getMainLooper());
		this.activity = activity;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (formats != null) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		}
		if (charset != null) {
			hints.put(DecodeHintType.CHARACTER_SET, charset);
		}
		reader.setHints(hints);
		activity.drawViewfinder();
		com.google.Zxing.a.c.a().requestPreviewFrame(this);
	}

	@Override
	public void onPreviewFrame(final byte[] data, Camera camera) {
		final Camera.Size size = camera.getParameters().getPreviewSize();
		decoder.execute(new Runnable() {
			public void run() {
				decode(data, size.width, size.height);
			}
		});
	}

	/** Reads the luminance plane of an NV21 frame; runs on the worker thread. */
	private void decode(byte[] data, int width, int height) {
		// The whole frame is decoded here, while the zxing Android client's decoder reads only the
		// part under the viewfinder's framing rectangle.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
				width, height, false);
		try {
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
					source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
			obtainMessage(DECODE_SUCCEEDED, new Object[] { new com.google.a.l(result), barcode })
					.sendToTarget();
		} catch (ReaderException e) {
			sendEmptyMessage(DECODE_FAILED);
		} finally {
			reader.reset();
		}
	}

	@Override
	public void handleMessage(Message message) {
		if (!running) {
			return;
		}
		if (message.what == DECODE_SUCCEEDED) {
			running = false;
			Object[] found = (Object[]) message.obj;
			activity.handleDecode((com.google.a.l) found[0], (Bitmap) found[1]);
		} else {
			com.google.Zxing.a.c.a().requestPreviewFrame(this);
		}
	}

	/** Stops decoding; frames and results still on their way are dropped. */
	public void a() {
		running = false;
		decoder.shutdownNow();
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}
}
