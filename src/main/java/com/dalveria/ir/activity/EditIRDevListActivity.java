/*
 * Editing view of the remote list. It turns each entry of ApplicationEx.getRemoteList into a row
 * map and shows the rows through VListAdapter. The adapter is rebuilt in both onCreate and
 * onResume, so the rows match the shared list after returning from another screen. The header
 * buttons and row clicks go to listener objects built with this activity. The static openActivity
 * starts a screen without extras, and the scroll callbacks are empty bodies that the interface
 * requires.
 */
package com.dalveria.ir.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalveria.ir.state.IrFrameBuilder;
import com.js.ac_orient.R;
import com.js.activity.ApplicationEx;
import app.list.VListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditIRDevListActivity extends android.app.Activity implements AbsListView.OnScrollListener{
	private Button leftButton = null;
	private Button rightButton = null;
	private TextView titleText = null;
	private RelativeLayout headLayout = null;
	
	private ListView deviceListView = null;
	
	public View.OnClickListener leftClickListener = new EditIrDevFinishListener(this);
	
	public View.OnClickListener rightClickListener = new EditIrDevAddListener(this);
	
	public AdapterView.OnItemClickListener itemClickListener = new EditIrDevItemClickListener(this);

	/**
	 * Reads the shared list at call time instead of caching it, so each call reflects the list's
	 * current size and contents.
	 */
	private void loadDeviceList()
    {
        ArrayList<Map<String, String>> dataList2 = new ArrayList<Map<String, String>>();      
        for(int i=0; i<ApplicationEx.getRemoteList().size(); ++i) {
        	IrFrameBuilder remote = (IrFrameBuilder)ApplicationEx.getRemoteList().get(i);
        	Map<String, String> map = new HashMap<String, String>();
            
            
            // Row titles are numbered from 1 by position, so for three remotes they end in 1, 2
            // and 3. The remote's own label goes under SERIAL instead.
            map.put("NAME", "遥控器" + Integer.toString(i+1));
            map.put("SERIAL", remote.label);
            map.put("TYPE", remote.brand);
            // STATUS is the same constant for every row.
            map.put("STATUS", "1");
            dataList2.add(map);
            
        }
        // Mode argument 2 here, where IRDevListActivity passes 1 to the same adapter class.
        VListAdapter listAdapter = new VListAdapter(this, dataList2, 2);
        deviceListView.setAdapter(listAdapter);
        deviceListView.setOnItemClickListener(itemClickListener);
        // Listeners are set again on each reload. The list view keeps only the latest one of each
        // kind, so repeated loads do not stack them.
        deviceListView.setOnScrollListener(this);
        deviceListView.setDivider(null);
        listAdapter.notifyDataSetChanged();
    }
    
    /**
     * Static and carries no extras, so a target that reads IRDevName finds no such key.
     */
    public static void openActivity(Activity o_activity, Class o_c)
	{
		Intent i_intent = new Intent();
		i_intent.setClass(o_activity, o_c);
		o_activity.startActivity(i_intent);
	}
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.edit_device);
        
        headLayout = (RelativeLayout)findViewById(R.id.rlHead);
        leftButton = (Button)findViewById(R.id.LeftButton);
        rightButton = (Button)findViewById(R.id.RightButton);
        titleText = (TextView)findViewById(R.id.Title);
        deviceListView = (ListView)findViewById(R.id.listquery);

        leftButton.setOnClickListener(leftClickListener);
        rightButton.setOnClickListener(rightClickListener);
        
        // First load. onResume runs right after onCreate and loads the list again.
        loadDeviceList();
        
        headLayout.setBackgroundResource(R.drawable.navsetup);
        rightButton.setBackgroundResource(R.drawable.setup_ok_button_background);
        leftButton.setBackgroundResource(R.drawable.setup_return_button_background);
        rightButton.setText(getString(R.string.add));
        titleText.setText(getString(R.string.editing_irctrl));
        leftButton.setText(getString(R.string.irdevice_list));
        
        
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
		// Rebuilds the rows from the shared list each time the screen comes back to the
		// foreground.
		loadDeviceList();
		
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
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}
	
	
}
