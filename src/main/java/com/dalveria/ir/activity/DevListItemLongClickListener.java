/*
 * Long-pressing a remote records its position as the current selection and shows an options dialog
 * with rename and delete items, handled by the activity's optionsListener.
 */
package com.dalveria.ir.activity;

import android.view.View;
import android.widget.AdapterView;

import com.js.activity.ApplicationEx;

/**
 * IRDevListActivity：OnItemLongClickListener
 */
final class DevListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final IRDevListActivity activity;

    DevListItemLongClickListener(IRDevListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view,
                                         int position, long id) {
        System.out.println("CallLogActivity" + view.toString()
                + "position=" + position);
        ApplicationEx.getInstance().saveLastSelectedIndex(position);
        ApplicationEx.setSelectedIndex(position);

        String[] items = {"修改名称", "删除遥控器"};
        IRDevListActivity
                .createOptionsDialog(this.activity, "",
                        items, this.activity.optionsListener).show();
        // Returning true marks the long press as consumed, so the list does not also treat it as a
        // normal item click.
        return true;
    }
}
