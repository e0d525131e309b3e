package com.js.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.js.activity.ApplicationEx;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 循环加载网络图片并绘制的视图
 *
 */
public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	SurfaceHolder holder;

	// 用来绘制的Canvas
	Canvas canvas;

	// 绘制用的画笔
	private Paint paint;

	// 解码后的Bitmap
	Bitmap bitmap;

	// http连接URL
	URL imageUrl;

	HttpURLConnection connection;
	InputStream inputStream = null;
	String url;

	// 是否运行
	boolean running = true;

	// Changes whenever the surface is created or destroyed, so a loop from an earlier surface ends.
	private volatile int generation = 0;

	Bitmap scaledBitmap;

	/**
	 * Static fields, so every new instance overwrites them for all instances. They set the size
	 * every frame is scaled to.
	 */
	static int screenWidth = 0;
	static int screenHeight = 0;

	/**
	 * 构造函数
	 */
	public MySurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);

		screenWidth = ApplicationEx.getInstance().getScreenWidth();
		screenHeight = ApplicationEx.getInstance().getScreenHeight();

		// 创建画笔
		paint = new Paint();
		paint.setAntiAlias(true);

		// 初始化各种
		holder = getHolder();
		holder.addCallback(this);

		this.setKeepScreenOn(true);
		this.setFocusable(true);

		getWidth();
		getHeight();
	}

	/**
	 * Only clears the flag. The loop ends after the current pass completes.
	 */
	public final void stop() {
		running = false;
	}

	/**
	 * 设置播放连接地址
	 */
	public final void setUrl(String url) {
		// url is read at the start of every pass, so a new value takes effect on the next fetch.
		this.url = url;
	}

	@Override
	public void run() {
		// Each pass fetches, decodes, scales and draws one image, then waits 100 ms. A failure is
		// printed and the next pass starts after the same wait.
		final int myGeneration = generation;
		while (running && myGeneration == generation) {
			try {
				// 获得连接对象
				imageUrl = new URL(url);

				// 打开该连接
				connection = (HttpURLConnection) imageUrl.openConnection();
				connection.connect();

				// 解码Bitmap
				inputStream = connection.getInputStream();
				bitmap = BitmapFactory.decodeStream(inputStream);

				// Scaled to the full screen size, so the aspect ratio is not kept. If decoding
				// returns null, this call throws and the pass is skipped.
				scaledBitmap = Bitmap.createScaledBitmap(
					bitmap,
					screenWidth,
					screenHeight,
					true);

				// 开始绘制
				canvas = holder.lockCanvas();

				// 绘制白色背景
				canvas.drawColor(Color.WHITE);

				canvas.drawBitmap(scaledBitmap, 0, 0, null);

				// 推送绘制好的Canvas
				holder.unlockCanvasAndPost(canvas);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException ignored) {
					}
					inputStream = null;
				}
				if (connection != null) {
					connection.disconnect();
					connection = null;
				}
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				running = false;
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// doNothing
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Work starts only after the surface exists. This view is handed to a SurfaceLoopThread
		// that is then started.
		generation++;
		SurfaceLoopThread thread = new SurfaceLoopThread(this);
		thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The loop for this surface ends after its current pass.
		generation++;
	}

}
