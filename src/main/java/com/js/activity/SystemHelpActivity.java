/*
 * Shows the system help menu: a header bar with a left button and six clickable rows, all wired to
 * one shared click listener built with this activity. The public methods carry out the row
 * actions: opening other screens with explicit intents, opening a web page through a view intent,
 * or placing a phone call after a yes/no dialog. The lifecycle overrides only delegate to the
 * superclass, so the screen keeps no state of its own across recreation.
 */
package com.js.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.js.ac_orient.R;
import com.js.utility.ToastUtil;

/**
 * 系统帮助 Activity
 * 
 */

public class SystemHelpActivity extends Activity {


	Button leftButton;
	private Button rightButton;
	private TextView titleView;
	RelativeLayout rlInstructions;         //  使用说明
	RelativeLayout rlServiceHotline;       //  服务热线
	RelativeLayout rlOfficialWebsite;      //  公司网站
	RelativeLayout rlAboutSoftware;        //  关于本软件
	RelativeLayout rlSpeechRecognition;    //  关于语音识别
	RelativeLayout rlInstallationAndUse;   //  使用指导

	private RelativeLayout headLayout;
	
	/** 事件监听器 */
	private View.OnClickListener clickListener = new HelpClickListener(this);

	/**
	 * Holds the most recent hotline confirmation; each call to showConfirmDialog replaces it with
	 * a newly built dialog.
	 */
	private Dialog confirmDialog = null;

	/**
	 * 启动界面
	 */
	private static void launchActivity(Activity aActivity, Class aClass)
	{
		// Explicit intent from the caller's context to the target class; the caller is not
		// finished, so it stays on the back stack under the new screen.
		Intent intent = new Intent();
		intent.setClass(aActivity, aClass);
		aActivity.startActivity(intent);
	}

	/**
	 * 关闭当前界面
	 */
	public final void closeActivity()
	{
		this.finish();
	}

    /**
     * 打开使用说明页面
     */
	public final void openInstructions()
	{
		launchActivity(this, InstructionsWebView.class);
	}

    /**
     * 确认拨打服务热线
     */
	public final void showConfirmDialog()
	{
		String title = getString(R.string.prompt);
		String message = getString(R.string.prompt11);
		String yes = getString(R.string.yes);
		String no = getString(R.string.no);

		// Yes is wired to HelpConfirmClickListener and No to HelpDismissClickListener, both given
		// this activity.
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(title).setMessage(message).setPositiveButton(
				yes, new HelpConfirmClickListener(this)).setNegativeButton(
				no, new HelpDismissClickListener(this));

		confirmDialog = ad.create();

		if (!confirmDialog.isShowing())
		{
			confirmDialog.show();
		}
	}
	
	/**
	 * 打开设备制造厂商的网页
	 */
	public final void openOfficialWebsite()
	{
		// An implicit view intent, so the system picks an installed app that handles the address;
		// if none exists, startActivity throws ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example"));
		startActivity(intent);
	}
	
	/**
	 * 打开关于本软件页面
	 */
	public final void openAboutSoftware()
	{
		launchActivity(this, AboutSoftwareActivity.class);
	}

	/**
	 * 打开语音识别关键字页面
	 */
	public final void openSpeechRecognitionKeyword()
	{
		launchActivity(this, SpeechRecognitionKeywordActivity.class);
	}
	
	/**
	 * 打开【安装使用】演示页面
	 */
	public final void openInstallationAndUse()
	{
		launchActivity(this, InstallationAndUseOfDemonstrationActivity.class);
	}
	
	/**
	 * 拨打服务热线（电话）
	 */
	public final void callServiceHotline()
	{
		// With the fixed number the dialing branch is taken; a blank literal would show the toast
		// instead. ACTION_CALL places the call directly and needs the CALL_PHONE permission at run
		// time.
		String telephone = "5550100000";
		if (telephone.trim().length() != 0)
			startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + telephone)));
		else
			ToastUtil.showToast(this, getString(R.string.telephone_number_can_not_be_empty));
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The no-title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.system_help);

		leftButton = (Button)findViewById(R.id.LeftButton);
		headLayout = (RelativeLayout)this.findViewById(R.id.rlHead);              //  标题栏
		headLayout.setBackgroundResource(R.drawable.navigationbar1);
		
		leftButton = (Button)findViewById(R.id.LeftButton);
		leftButton.setBackgroundResource(R.drawable.leftbutton_background);
		leftButton.setText(getString(R.string.login));
		
		rightButton = (Button)findViewById(R.id.RightButton);
		// INVISIBLE hides the right button but keeps its space in the header.
		rightButton.setVisibility(View.INVISIBLE);
		
		titleView = (TextView)findViewById(R.id.Title);
		titleView.setText(getString(R.string.system_help));
		
		rlInstructions = (RelativeLayout)findViewById(R.id.rlInstructions);   //  使用说明
		rlServiceHotline = (RelativeLayout)findViewById(R.id.rlServiceHotline);                // 服务热线  
		rlOfficialWebsite = (RelativeLayout)findViewById(R.id.rlOfficialWebsite);              // 公司网站
		rlAboutSoftware = (RelativeLayout)findViewById(R.id.rlAboutThisSoftware);              // 关于本软件
		rlSpeechRecognition = (RelativeLayout)findViewById(R.id.rlSpeechRecognitionKeyword);   // 语音识别
		// GONE removes the speech-recognition row from the layout entirely, while the installation
		// row below uses INVISIBLE and keeps its space.
		rlSpeechRecognition.setVisibility(View.GONE); // 隐藏语音识别关键字
		rlInstallationAndUse = (RelativeLayout)findViewById(R.id.rlInstallationAndUseOfDemonstration);
		
		rlInstallationAndUse.setVisibility(View.INVISIBLE);

		// Hidden rows get the listener too; while not visible they receive no taps.
		leftButton.setOnClickListener(clickListener);
		rlInstructions.setOnClickListener(clickListener);
		rlServiceHotline.setOnClickListener(clickListener);
		rlOfficialWebsite.setOnClickListener(clickListener);
		rlAboutSoftware.setOnClickListener(clickListener);
		rlSpeechRecognition.setOnClickListener(clickListener);
		rlInstallationAndUse.setOnClickListener(clickListener);
	
	}


	@Override
	public void onStart()
	{
		super.onStart();
	}
	
	/**
	 * 关闭页面前，保存主页面的相关数据
	 */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}

	/**
	 * 在创建当前的Activity前，调用此方法初始化那些保存下来的数据
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onRestart()
	{
		super.onRestart();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

}
