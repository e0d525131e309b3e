/*
 * Lets a user log in to the cloud or open the screens that need no login. onCreate wires every
 * clickable view to one LoginViewClickListener and fills the name field from the private user
 * file. refreshUsers reloads the USER_INFO rows into savedUsers and userNames, and the user-list
 * and delete dialogs, isRememberedUser and getSavedPassword all read those. login checks the
 * fields and the network before it passes progressDialog and loginHandler to ApiHelper.startTask.
 * dismissProgressDialog, saveUserFile and clearPassword are not called within this class; they are
 * there for the listeners and handlers that hold this activity.
 */
package com.js.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalveria.ir.activity.IRDevListActivity;
import com.js.ac_orient.R;
import com.js.utility.ApiHelper;
import com.js.utility.DatabaseHelper;
import com.js.utility.NetworkUtils;
import com.js.utility.ToastUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录页面: 用户名、密码和记住密码, 已保存用户的选择与删除, 以及注册、演示、帮助、设置和退出.
 * 返回键显示对话框1(BaseActivity), 询问是否退出程序.
 */
public class LoginActivity extends BaseActivity {
	/** 最近登录的用户名保存在这个文件里, 下次打开登录页时填入 */
	private static final String USER_FILE = "user";

	/** 用户列表对话框中选中的用户序号, -1为未选中 */
	static int selectedUserIndex = -1;

	EditText userNameInput;
	EditText passwordInput;
	CheckBox rememberPasswordCheckBox;
	Button loginButton;
	Button exitButton;
	Button userListButton;
	Button deleteUserButton;
	ImageButton registerButton;
	TextView registerText;
	ImageButton demoButton;
	TextView demoText;
	ImageButton helpButton;
	ImageButton settingsButton;

	/** 已保存的用户名, 没有时为null */
	String[] userNames;
	/** USER_INFO中已保存的用户(USER_NAME, USER_FLAG, USER_PASSWORD), 没有时为null */
	ArrayList savedUsers;

	/** 无网络对话框的消息处理 */
	Handler dialogHandler = new LoginMessageHandler(this);
	/**
	 * Passed to ApiHelper.startTask with each login request.
	 */
	private Handler loginHandler = new LoginHandler(this);
	/**
	 * Set only by login, so it stays null until the first request; dismissProgressDialog allows
	 * for that.
	 */
	private ProgressDialog progressDialog;
	/**
	 * One listener serves all ten clickable views registered in onCreate.
	 */
	private View.OnClickListener clickListener = new LoginViewClickListener(this);

	/**
	 * 退出程序
	 */
	static void exitApp() {
		// Kills the whole process instead of finishing activities, so no activity under this one
		// is returned to.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 打开另一个页面, 登录页留在其下
	 */
	void switchActivity(Activity activity, Class<?> cls) {
		// The given activity, not this one, is used as the starting context, so a listener holding
		// any activity can call this.
		Intent intent = new Intent();
		intent.setClass(activity, cls);
		activity.startActivity(intent);
	}

	/**
	 * 检查输入后登录云端
	 */
	void login() {
		String userName = userNameInput.getText().toString();
		String password = passwordInput.getText().toString();
		// The blank checks use trim, but the request gets the untrimmed text, so "  a " is sent as
		// "  a ".
		if (userName.trim().length() == 0) {
			ToastUtil.showToast(this, R.string.the_user_name_cannot_be_empty);
		} else if (password.trim().length() == 0) {
			ToastUtil.showToast(this, R.string.password_can_not_be_empty);
		} else if (!NetworkUtils.isNetworkConnected(this)) {
			// 设置: 打开无线设置(消息2); 取消: 消息1
			new AlertDialog.Builder(this).setTitle(getString(R.string.prompt))
					.setMessage(getString(R.string.did_not_detect_a_network))
					.setPositiveButton(getString(R.string.text_setting), new LoginRetryDialogListener(this))
					.setNegativeButton(getString(R.string.cancel), new LoginCancelDialogListener(this)).show();
		} else {
			// Only this branch sends a request; the three branches above show a toast or a dialog
			// and return without opening a progress dialog.
			progressDialog = ProgressDialog.show(this, "",
					ApplicationEx.getInstance().getInProcessText(R.string.login));
			// The same ProgressDialog instance is handed to startTask, and dismissProgressDialog
			// checks isShowing, so a dialog that is already closed is not dismissed again.
			ApiHelper.startTask(progressDialog, loginHandler, this, userName, password);
		}
	}

	void dismissProgressDialog() {
		// Does nothing before the first login, while progressDialog is still null, or once the
		// dialog has closed.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/**
	 * 保存最近登录的用户名
	 */
	void saveUserFile() throws FileNotFoundException, IOException {
		// MODE_PRIVATE replaces any earlier content, so the file holds one name: the field's
		// untrimmed text as UTF-8 bytes, which onCreate decodes with the same charset.
		FileOutputStream out = openFileOutput(USER_FILE, Context.MODE_PRIVATE);
		out.write(userNameInput.getText().toString().getBytes("UTF-8"));
		out.close();
	}

	/**
	 * 重新读取已保存的用户, 并选中名为userName的用户
	 */
	void refreshUsers(String userName) {
		// All three are cleared first, so when the table is missing or empty the dialogs see null
		// and -1 instead of users from an earlier load.
		savedUsers = null;
		userNames = null;
		selectedUserIndex = -1;
		if (!new DatabaseHelper().tableExists(this, "USER_INFO"))
			return;

		ArrayList list = new ArrayList();
		// queryUsers leaves the cursor on its first row
		Cursor cursor = DatabaseHelper.queryUsers(this, "USER_INFO");
		// A null cursor leaves the list empty, which is handled the same as a table with no rows.
		if (cursor != null) {
			// With zero rows the cursor already reports isAfterLast, so the loop body never runs.
			while (!cursor.isAfterLast()) {
				HashMap map = new HashMap();
				// Each row becomes a map keyed by column name, with all three values kept as
				// strings; isRememberedUser later compares the flag with the string "1".
				map.put("USER_NAME", cursor.getString(cursor.getColumnIndex("USER_NAME")));
				map.put("USER_FLAG", cursor.getString(cursor.getColumnIndex("USER_FLAG")));
				map.put("USER_PASSWORD", cursor.getString(cursor.getColumnIndex("USER_PASSWORD")));
				list.add(map);
				cursor.moveToNext();
			}
			cursor.close();
		}
		// With no rows, savedUsers and userNames stay null, and the dialogs take that as nothing
		// to show.
		if (list.size() > 0) {
			savedUsers = list;
			userNames = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				userNames[i] = (String)((Map)list.get(i)).get("USER_NAME");
				// When names repeat, the last match wins: with names a, b, a and userName a,
				// selectedUserIndex ends at 2.
				if (userNames[i].equals(userName))
					selectedUserIndex = i;
			}
		}
	}

	private Map findUser(String userName) {
		// Linear search over the rows from the last refresh that returns the first row with that
		// name, or null when nothing is loaded.
		if (savedUsers != null) {
			for (int i = 0; i < savedUsers.size(); i++) {
				Map map = (Map)savedUsers.get(i);
				if (userName.equals(map.get("USER_NAME")))
					return map;
			}
		}
		return null;
	}

	/**
	 * 该用户是否记住了密码
	 */
	boolean isRememberedUser(String userName) {
		Map user = findUser(userName);
		// Only the exact string "1" counts as remembered; any other flag, or a user that is not
		// found, gives false.
		return user != null && "1".equals(user.get("USER_FLAG"));
	}

	/**
	 * 该用户保存的密码, 没有该用户时为null
	 */
	String getSavedPassword(String userName) {
		Map user = findUser(userName);
		// A row whose stored password is null also gives null, the same as an unknown user.
		return user == null ? null : (String)user.get("USER_PASSWORD");
	}

	void clearPassword() {
		passwordInput.setText("");
		rememberPasswordCheckBox.setChecked(false);
	}

	/**
	 * 选择已保存的用户
	 */
	void showUserListDialog() {
		// Reloads before every dialog so that rows added or deleted since the last load appear,
		// and preselects the name that is typed now.
		refreshUsers(userNameInput.getText().toString());
		// With no saved users, no dialog opens and the click has no visible effect.
		if (userNames == null)
			return;
		new AlertDialog.Builder(this).setTitle(getString(R.string.select_user))
				.setSingleChoiceItems(userNames, selectedUserIndex, new LoginDialogItemListener(this))
				.setPositiveButton(getString(R.string.ok), new UserSelectDialogListener(this))
				.setNegativeButton(getString(R.string.cancel), new LoginDismissDialogListener(this)).show();
	}

	/**
	 * 删除已保存的用户
	 */
	void showDeleteUserDialog() {
		// The userNames array built here is handed to DeleteUserDialogListener; a later refresh
		// assigns a new array, so the listener keeps the one that was shown.
		refreshUsers(userNameInput.getText().toString());
		if (userNames == null)
			return;
		new AlertDialog.Builder(this).setTitle(getString(R.string.delete_user))
				.setSingleChoiceItems(userNames, selectedUserIndex, new LoginDialogItemListener(this))
				.setPositiveButton(getString(R.string.ok), new DeleteUserDialogListener(this, userNames))
				.setNegativeButton(getString(R.string.cancel), new LoginDismissDialogListener2(this)).show();
	}

	/**
	 * 注册先看许可协议
	 */
	void register() {
		switchActivity(this, LicenseAgreementActivity.class);
	}

	/**
	 * 不用登录的红外遥控
	 */
	void enterDemo() {
		switchActivity(this, IRDevListActivity.class);
	}

	void showHelp() {
		switchActivity(this, SystemHelpActivity.class);
	}

	/**
	 * 家庭网络的终端列表
	 */
	void openSettings() {
		switchActivity(this, UserManagementActivity.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);

		userNameInput = (EditText)findViewById(R.id.etUserName);
		passwordInput = (EditText)findViewById(R.id.etPassword);
		rememberPasswordCheckBox = (CheckBox)findViewById(R.id.cbRememberPassword);
		loginButton = (Button)findViewById(R.id.btnLogin);
		exitButton = (Button)findViewById(R.id.btnExit);
		userListButton = (Button)findViewById(R.id.btnUserList);
		deleteUserButton = (Button)findViewById(R.id.btnDeleteUser);
		registerButton = (ImageButton)findViewById(R.id.btnRegister);
		registerText = (TextView)findViewById(R.id.tvRegister);
		demoButton = (ImageButton)findViewById(R.id.btnDemo);
		demoText = (TextView)findViewById(R.id.tvDemo);
		helpButton = (ImageButton)findViewById(R.id.btnHelp);
		settingsButton = (ImageButton)findViewById(R.id.btnSettings);

		loginButton.setOnClickListener(clickListener);
		exitButton.setOnClickListener(clickListener);
		userListButton.setOnClickListener(clickListener);
		deleteUserButton.setOnClickListener(clickListener);
		registerButton.setOnClickListener(clickListener);
		registerText.setOnClickListener(clickListener);
		demoButton.setOnClickListener(clickListener);
		demoText.setOnClickListener(clickListener);
		helpButton.setOnClickListener(clickListener);
		settingsButton.setOnClickListener(clickListener);
		// The watcher is added and refreshUsers runs before the saved name is set below, so that
		// setText fires the watcher with savedUsers already loaded.
		userNameInput.addTextChangedListener(new LoginUserNameWatcher(this));
		rememberPasswordCheckBox.setOnCheckedChangeListener(new LoginCheckedChangeListener(this));

		// 填入最近登录的用户名, 记住了密码的用户由LoginUserNameWatcher填入密码
		refreshUsers("");
		try {
			// The whole file is read in one pass; a missing file throws FileNotFoundException,
			// which the IOException catch also takes.
			FileInputStream in = openFileInput(USER_FILE);
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			in.close();
			userNameInput.setText(new String(buffer, "UTF-8"));
		} catch (IOException e) {
			// 还没有人登录过
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads on return so that savedUsers matches USER_INFO again, with the name in the field
		// still selected.
		refreshUsers(userNameInput.getText().toString());
	}

	/**
	 * 对话框1: 返回键询问是否退出程序
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Android creates this dialog once and reuses it, so its texts and listeners are fixed
		// when it is first shown; ids other than 1 go to the default.
		if (id == 1) {
			return new AlertDialog.Builder(this).setTitle(getString(R.string.prompt))
					.setMessage(getString(R.string.exit_the_program))
					.setPositiveButton(getString(R.string.ok), new LoginExitDialogListener(this))
					.setNegativeButton(getString(R.string.cancel), new LoginDismissDialogListener(this)).create();
		}
		return super.onCreateDialog(id);
	}
}
