/*
 * Video monitoring screen: MySurfaceView is given a snapshot URL for a camera address, and a
 * background thread runs VideoSocketRunnable. onDestroy stops the surface view, closes the socket
 * and writer if a socket exists, and interrupts that thread.
 */
package com.js.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.js.ac_orient.R;
import com.js.view.MySurfaceView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * 此Activity为视频监控界面，通过surfaceview进行显示
 */
public class VideoActivity extends Activity {

	Button leftButton;
	Button rightButton;
	TextView titleView;
	RelativeLayout headLayout;	//导航栏

	MySurfaceView surfaceView; //用于显示的核心surfaceview
	public static String videoUrl;	//获取视频地址
	/* 以下三个变量用于显示视频 */
	static PrintWriter writer = null;				 // 向服务器写入回应
	/**
	 * Set true just before the reader thread starts; onDestroy cleans up only while it is still
	 * true, then clears it.
	 */
	boolean running = false;
	private Thread readerThread = null;				 // 循环读取服务器信息
    static BufferedReader reader = null;			 // 循环读取视频帧
    Socket socket = null;							 //视频套接字
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 从指定的XML文件加载一个视图
		setContentView(R.layout.activity_video);
		// 获得监控视图控件（导航栏、两个按钮、surfaceview视频显示界面）
		headLayout = (RelativeLayout) findViewById(R.id.rlHead);
		headLayout.setBackgroundResource(R.drawable.navigationbar1);
		leftButton = (Button) findViewById(R.id.LeftButton);
		leftButton.setBackgroundResource(R.drawable.leftbutton_background);
		//给按钮设置事件监听事件
		leftButton.setOnClickListener(new VideoCloseListener(this));
		leftButton.setText(this.getString(R.string.goback));
		rightButton = (Button) findViewById(R.id.RightButton);
		rightButton.setVisibility(RelativeLayout.INVISIBLE); //隐藏，但是占据控件大小
		//标题栏的title：监控
		titleView = (TextView) findViewById(R.id.Title);
		titleView.setText(this.getString(R.string.video_surveillance));
		// 获得显示视频的控件，然后通过setUrl方法进行绑定
		surfaceView = (MySurfaceView) findViewById(R.id.mySurfaceView1);
		// Host and port come from the system property video.camera.address, with the literal
		// default used when the property is unset.
		videoUrl = "http://" + System.getProperty("video.camera.address", "192.168.1.250:8080") + "/?action=snapshot";
		//通过videoUrl进行控件显示
		surfaceView.setUrl(videoUrl);
		// 启动控制连接的读取线程
		running = true;
		readerThread = new Thread(readerTask);
		readerThread.start();

	}

	public void onDestroy() {
		surfaceView.stop();
		super.onDestroy();
		if (running) {
			running = false;
			try {
				// The writer is closed only inside this branch, that is, only when a socket was
				// opened; the thread is interrupted after the socket is closed.
				if (socket != null) {
					socket.close();
					socket = null;
					writer.close();
					writer = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			readerThread.interrupt();
		}
	}

	public void onPause() {
		super.onPause();
	}

	public void onRestart() {
		super.onRestart();
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	public void onResume() {
		super.onResume();
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public void onStart() {
		super.onStart();
	}

	public void onStop() {
		super.onStop();
	}

	/**
	 * Field initializers run before onCreate, so readerTask already exists when the thread is
	 * started.
	 */
	private Runnable readerTask = new VideoSocketRunnable(this);
	
	/**
	 * Handler built with this activity when the object is constructed.
	 */
	Handler frameHandler = new VideoHandler(this);


}
