/*
 * Shows a preview surface with a prompt, then reports the first decoded result. The preview holder
 * reaches initCamera only once a surface exists, either straight from onResume or later from
 * surfaceCreated, and the hasSurface flag keeps the two paths from both running it. onPause
 * discards handler and calls b() on the shared object, and onResume sets things up again.
 * handleDecode may beep, then vibrates, stores rawResult.a() on the ApplicationEx singleton and
 * finishes the screen.
 */
package com.js.activity;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.Zxing.view.ViewfinderView;
import com.js.ac_orient.R;

import java.io.IOException;
import java.util.Vector;

/**
 * ZXing二维码扫描
 * 
 */
@SuppressWarnings({"rawtypes", "unused", "deprecation"})
public class CaptureActivity extends Activity implements
		SurfaceHolder.Callback {
	private com.google.Zxing.b.a_2 handler;

	private ViewfinderView viewfinderView;

	private boolean hasSurface;

	private Vector decodeFormats;

	private String characterSet;

	private com.google.Zxing.b.g inactivityTimer;

	private MediaPlayer mediaPlayer;

	private boolean playBeep;

	private boolean vibrate;

	private TextView resultView;

	// Held in a field so that each MediaPlayer built in onResume gets the same completion
	// listener.
	private final MediaPlayer.OnCompletionListener beepListener = new CaptureCompletionListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		com.google.Zxing.a.c.a(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		resultView = (TextView) findViewById(R.id.txtResult);
		hasSurface = false;
		inactivityTimer = new com.google.Zxing.b.g(this);
		
		// A missing "code" (or no extras at all) counts as 1. Code 1 shows prompt16, any other
		// value prompt18.
		int code=getIntent().getIntExtra("code", 1);
		if(code==1){
			resultView.setText(getString(R.string.prompt16));
		}
		else{
			resultView.setText(getString(R.string.prompt18));
		}
	}

	/**
	 * 初始化照相机
	 * */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			com.google.Zxing.a.c.a().a(surfaceHolder);
		} catch (IOException ioe) {
			// If either exception is thrown, initCamera returns before handler is created, so
			// getHandler returns null until a later call succeeds.
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (handler == null) {
			handler = new com.google.Zxing.b.a_2(this, decodeFormats,
					characterSet);
		}
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.b();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Clearing handler makes the next successful initCamera build a new one rather than reuse
		// the old one.
		if (handler != null) {
			handler.a();
			handler = null;
		}
		com.google.Zxing.a.c.a().b();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// The surface may still exist after a pause, so setup runs at once; otherwise the callback
		// defers it to surfaceCreated.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Only RINGER_MODE_NORMAL allows the beep, so silent and vibrate modes leave playBeep
		// false.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// The player is built only once and kept across resumes; if prepare throws, the field
		// stays null and handleDecode skips the beep.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				// Both channels play at 10% of full volume.
				mediaPlayer.setVolume(0.10f, 0.10f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
		vibrate = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against a second initCamera call if the callback fires while the surface is
		// already marked present.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	public final ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public final Handler getHandler() {
		return handler;

	}

	public final void drawViewfinder() {
		viewfinderView.a();
	}

	/**
	 * 处理扫描结果
	 * 
	 */
	public final void handleDecode(com.google.a.l rawResult, Bitmap barcode) {
		inactivityTimer.a();
		viewfinderView.a(barcode);
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		}
		// The result text goes to the application singleton before finish(), so it outlives this
		// activity.
		ApplicationEx.getInstance().setBarcode(rawResult.a());
		CaptureActivity.this.finish();
	}

}
