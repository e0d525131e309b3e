package com.google.Zxing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the viewfinder of the barcode-reader client the app embeds (outside code): it dims
 * the camera preview outside a centred square frame, and shows the scanned code's picture in that
 * frame once a code is found.
 */
public final class ViewfinderView extends View {

	private static final int MASK_COLOR = 0x60000000;

	private static final int FRAME_COLOR = 0xFF00C853;

	private final Paint paint = new Paint();

	private Bitmap resultBitmap;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Clears the found code's picture and redraws the frame. */
	public void a() {
		resultBitmap = null;
		invalidate();
	}

	/** Shows the found code's picture in the frame. */
	public void a(Bitmap barcode) {
		resultBitmap = barcode;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// Here the frame is a centred square three fifths of the shorter side; the zxing client's
		// view asks the camera manager for it and also draws a laser line.
		int side = Math.min(width, height) * 3 / 5;
		Rect frame = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2,
				(height + side) / 2);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(MASK_COLOR);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
		if (resultBitmap != null) {
			canvas.drawBitmap(resultBitmap, null, frame, paint);
		} else {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);
			paint.setColor(FRAME_COLOR);
			canvas.drawRect(frame, paint);
		}
	}
}
