/*
 * Main list of infrared remotes. refreshList rebuilds the shared remote list from the built-in
 * templates plus the rows of table IRDEV_LIST_2, then shows one row per remote with its label and
 * brand. Row clicks, long clicks and the header buttons go to listener objects built with this
 * activity. The static helpers build the list menus and the rename prompt, each taking the item
 * listener from its caller. The list is refreshed on create and again on every resume.
 */
package com.dalveria.ir.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalveria.ir.state.IrFrameBuilder;
import com.js.ac_orient.R;
import com.js.activity.ApplicationEx;
import com.js.utility.DatabaseHelper;
import app.list.VListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IRDevListActivity extends android.app.Activity implements AbsListView.OnScrollListener{
	private Button leftButton = null;
	private Button rightButton = null;
	private TextView titleText = null;
	
	private ListView deviceListView = null;
	private TextView bottomSpaceText = null;
	
	public View.OnClickListener leftClickListener = new DevListCloseClickListener(this);
	
	public View.OnClickListener rightClickListener = new AddDeviceButtonListener(this);
	
	public AdapterView.OnItemClickListener itemClickListener = new DevListItemClickListener(this);
	
	public AdapterView.OnItemLongClickListener itemLongClickListener = new DevListItemLongClickListener(this);
	
	/**
	 * Dialog item listeners kept as fields and built once with this activity. The create*Dialog
	 * helpers take whichever one their caller passes.
	 */
	DialogInterface.OnClickListener optionsListener = new DevListItemMenuListener(this);
	
	DialogInterface.OnClickListener confirmListener = new AddMethodChoiceListener(this);
	
	DialogInterface.OnClickListener actionListener = new AddMethodDialogListener(this);

	/** List dialog with a close button; not cancelable. */
	static AlertDialog createOptionsDialog(IRDevListActivity activity, String title, String[] items,
			DialogInterface.OnClickListener listener) {
		// The three create*Dialog helpers differ only in the class of the close-button listener.
		// The title, items and item listener all come from the caller.
		return new AlertDialog.Builder(activity).setTitle(title).setCancelable(false).setItems(items, listener)
				.setPositiveButton(activity.getString(R.string.close), new DevListCloseDialogListener(activity)).create();
	}

    public static void openActivity(Activity o_activity, Class o_c)
	{
		Intent i_intent = new Intent();
		Bundle o_bundle = new Bundle();
		// Always passes an empty IRDevName, so AddIRCtrlActivity opened this way sets empty text
		// in its name field.
		o_bundle.putString("IRDevName", "");
		i_intent.putExtras(o_bundle);   
		i_intent.setClass(o_activity, o_c);
		o_activity.startActivity(i_intent);
	}

	/** List dialog with a close button; not cancelable. */
	static AlertDialog createAddMethodDialog(IRDevListActivity activity, String title, String[] items,
			DialogInterface.OnClickListener listener) {
		return new AlertDialog.Builder(activity).setTitle(title).setCancelable(false).setItems(items, listener)
				.setPositiveButton(activity.getString(R.string.close), new DevListDialogDismissListener(activity)).create();
	}

	/** List dialog with a close button; not cancelable. */
	static AlertDialog createActionDialog(IRDevListActivity activity, String title, String[] items,
			DialogInterface.OnClickListener listener) {
		return new AlertDialog.Builder(activity).setTitle(title).setCancelable(false).setItems(items, listener)
				.setPositiveButton(activity.getString(R.string.close), new DevListDismissListener(activity)).create();
	}

	/** Shows a dialog asking for a new device name. */
	static void showRenameDialog(IRDevListActivity activity) {
		// The field is given to RenameDevListener when the dialog is built, so the listener holds
		// the same EditText whose text the user types.
		EditText nameEdit = new EditText(activity);
		nameEdit.setHint("请输入新的名称");
		nameEdit.setInputType(131088);
		new AlertDialog.Builder(activity).setTitle("修改名称")
				.setIcon(android.R.drawable.ic_dialog_info).setView(nameEdit)
				.setPositiveButton("确定", new RenameDevListener(activity, nameEdit)).setNeutralButton("取消", null).show();
	}
    
    /** Appends the remotes the user added, from table IRDEV_LIST_2, after the templates. */
    private void loadAddedRemotes() {
    	DatabaseHelper dh = new DatabaseHelper();
    	// Creates the table if it does not exist yet, so the query below has a table to read. The
    	// column names here are the ones read from the cursor.
    	dh.execSql(this, "CREATE TABLE IF NOT EXISTS IRDEV_LIST_2(id INTEGER PRIMARY KEY, name TEXT"
    			+ ",common_type TEXT,appliance_type INTEGER,wind_type INTEGER,key_type INTEGER,status TEXT)");
    	Cursor cursor = DatabaseHelper.queryTable(this, "IRDEV_LIST_2");
    	// A null cursor ends the load early, leaving the list as initRemoteTemplates set it.
    	if (cursor == null) {
    		return;
    	}
    	// queryTable leaves the cursor on its first row. A row's id is its remote's padding, the key
    	// that rename, delete and the saved state use.
    	if (cursor.getCount() != 0) {
    		do {
    			// name, common_type and the three integer columns fill the five constructor
    			// arguments in that order.
    			IrFrameBuilder remote = new IrFrameBuilder(cursor.getString(cursor.getColumnIndex("name")),
    					cursor.getString(cursor.getColumnIndex("common_type")),
    					cursor.getInt(cursor.getColumnIndex("appliance_type")),
    					cursor.getInt(cursor.getColumnIndex("wind_type")),
    					cursor.getInt(cursor.getColumnIndex("key_type")));
    			remote.padding = cursor.getInt(cursor.getColumnIndex("id"));
    			ApplicationEx.getRemoteList().add(remote);
    		} while (cursor.moveToNext());
    	}
    	// Reached for both empty and non-empty tables. The null path returns before there is any
    	// cursor to close.
    	cursor.close();
    }

    public final void refreshList() {

    	// Templates are set up first and database rows are appended after them. The templates
    	// therefore take the low indexes, and added remotes follow in cursor order.
    	ApplicationEx.getInstance().initRemoteTemplates();
    	loadAddedRemotes();
    	
        ArrayList<Map<String, String>> dataList2 = new ArrayList<Map<String, String>>();      
        // Each row's position equals the remote's index in getRemoteList, the list that
        // ElectricFanMainActivity indexes with getSelectedIndex.
        int listCount = ApplicationEx.getRemoteList().size();
        
        for(int i=0; i<listCount; ++i) {
        	IrFrameBuilder remote = (IrFrameBuilder)ApplicationEx.getRemoteList().get(i);
        	Map<String, String> map = new HashMap<String, String>();
            
            
            // Unlike the editing list, the title here is the remote's label and no SERIAL entry is
            // set.
            map.put("NAME", remote.label);
            map.put("TYPE", remote.brand);
            map.put("STATUS", "1");
            dataList2.add(map);
            
        }
        // Mode 1, where EditIRDevListActivity passes 2.
        VListAdapter listAdapter = new VListAdapter(this, dataList2, 1);
        deviceListView.setAdapter(listAdapter);
        deviceListView.setOnItemClickListener(itemClickListener);
        // The long-click listener is attached only on this screen. The editing list sets click and
        // scroll listeners only.
        deviceListView.setOnItemLongClickListener(itemLongClickListener);
        deviceListView.setOnScrollListener(this);
        deviceListView.setDivider(null);
        listAdapter.notifyDataSetChanged();
    }
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.ir_device_list);
        
        // initRemoteTemplates runs here, again at the start of refreshList below, and in onResume
        // before its own refreshList.
        ApplicationEx.getInstance().initRemoteTemplates();
        leftButton = (Button)findViewById(R.id.LeftButton);
        rightButton = (Button)findViewById(R.id.RightButton);
        titleText = (TextView)findViewById(R.id.Title);
        deviceListView = (ListView)findViewById(R.id.listquery);
        bottomSpaceText = (TextView)findViewById(R.id.tvBottomSpace);
        leftButton.setText(getString(R.string.login));
        rightButton.setText(getString(R.string.add));
        titleText.setText(getString(R.string.irdevice_list));
        
        // The tip text is set, but the next line hides the view with GONE, so it takes no space in
        // the layout.
        bottomSpaceText.setText("温馨提示:\n\t\t1. 目前本软件仅支持美的空调及带红外遥控功能的电风扇.\n\n\t\t2. 使用时,请将手机前端对准受控家电.\n\n\t\t3. 如果控制空调时发现某些功能不支持, 请尝试其他两种遥控类型.\n\n\t\t4.1 空调-标准型 支持遥控器型号:\n\t\tRN51系列,RN02A/BG系列,RN02E/BG系列 \n\n\t\t4.2 空调-舒适型 支持遥控器型号:\n\t\tRN01D/BGF,RN01E/BG,RN02D/BG,RN02D/BG-M,RN02C/BG系列 \n\n\t\t4.3 空调-高级型 支持遥控器型号:\n\t\tRN02J/BG,RN02M/BG,RN02H/BG系列,RN02K/BG系列");
        bottomSpaceText.setVisibility(View.GONE);
        

        leftButton.setOnClickListener(leftClickListener);
        rightButton.setOnClickListener(rightClickListener);

    	// onResume follows onCreate, so a first start builds the list twice.
    	refreshList();
    }

	@Override
	public void onDestroy() {
		
		super.onDestroy();
	}
    @Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onRestart() {
		super.onRestart();
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	@Override
	protected void onResume() {
		super.onResume();
		ApplicationEx.getInstance().initRemoteTemplates();
		// Rebuilding on every resume keeps the rows in step with IRDEV_LIST_2 as it stands each
		// time the screen returns.
		refreshList();
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
}
