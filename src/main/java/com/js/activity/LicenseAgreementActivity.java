/*
 * Shows the license on the shared title bar. The left button, labelled for login, goes to
 * LicenseFinishClickListener, and the right button, labelled for registration, goes to
 * LicenseRegisterClickListener. openActivity is a static helper that starts any activity class
 * from a given caller.
 */
package com.js.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.js.ac_orient.R;

/**
 * 许可协议页面: 返回登录, 或同意后进入用户注册
 */
public class LicenseAgreementActivity extends Activity {
	private Button leftButton;
	private Button rightButton;
	private TextView titleView;

	/**
	 * 启动界面
	 */
	public static void openActivity(Activity activity, Class cls) {
		// The intent carries no extras or flags, so the new screen opens on top of the caller,
		// which stays below it in the back stack.
		Intent intent = new Intent();
		intent.setClass(activity, cls);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.license_agreement);

		leftButton = (Button)findViewById(R.id.LeftButton);
		rightButton = (Button)findViewById(R.id.RightButton);
		titleView = (TextView)findViewById(R.id.Title);
		leftButton.setText(getString(R.string.login));
		rightButton.setText(getString(R.string.user_register));
		titleView.setText(getString(R.string.license_agreement));
		leftButton.setOnClickListener(new LicenseFinishClickListener(this));
		rightButton.setOnClickListener(new LicenseRegisterClickListener(this));
	}
}
