/*
 * Edit screen for one remote. onCreate looks up the IrFrameBuilder at ApplicationEx's selected
 * index, finds the views, fills the name field with the remote's label, and wires three buttons to
 * listeners. Each listener is built with a reference to this activity, and nameEdit and device are
 * package-private. Both of those are set only in onCreate.
 */
package com.dalveria.ir.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalveria.ir.state.IrFrameBuilder;
import com.js.ac_orient.R;
import com.js.activity.ApplicationEx;

/**
 * Renames or deletes the remote at the selected index. The left button title comes from the
 * "LeftButtonTitle" extra.
 */
public class ModiIRCtrlNameActivity extends android.app.Activity{
	private Button leftButton = null;
	private Button rightButton = null;
	private Button deleteButton = null;
	private TextView titleText = null;
	EditText nameEdit = null;

	/** The remote being edited, taken from the application's selected index in onCreate. */
	IrFrameBuilder device = null;

	/**
	 * These listeners are created together with the activity object, before onCreate. At that
	 * point nameEdit and device are still null.
	 */
	public View.OnClickListener leftClickListener = new ModiNameCloseListener(this);

	public View.OnClickListener rightClickListener = new ModiNameSaveListener(this);

	public View.OnClickListener deleteClickListener = new ModiNameDeleteClickListener(this);

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.modi_irctrl_name);

        // The selected index must lie within the remote list, and that entry must be an
        // IrFrameBuilder. Otherwise the get or the cast throws and the screen fails to open.
        device = (IrFrameBuilder)ApplicationEx.getRemoteList().get(ApplicationEx.getSelectedIndex());

        leftButton = (Button)findViewById(R.id.LeftButton);
        rightButton = (Button)findViewById(R.id.RightButton);
        deleteButton = (Button)findViewById(R.id.btnDelete);
        titleText = (TextView)findViewById(R.id.Title);
        nameEdit = (EditText)findViewById(R.id.etDeviceName);

        leftButton.setOnClickListener(leftClickListener);
        rightButton.setOnClickListener(rightClickListener);
        deleteButton.setOnClickListener(deleteClickListener);

        // The caller must put a String under the LeftButtonTitle extra. An intent with no extras
        // makes getExtras return null, and this line then throws.
        leftButton.setText((String)getIntent().getExtras().getSerializable("LeftButtonTitle"));
        rightButton.setText(getString(R.string.ok));
        titleText.setText(getString(R.string.editing_irctrl));
        nameEdit.setText(device.label);
    }
}
