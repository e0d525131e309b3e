/*
 * Feeds a list view with one row per network entry, each a HashMap of strings. For each row
 * getView decodes the "name" value with ByteEncoder into the title, shows or hides the lock icon
 * from "security", turns "quality" into one of three signal images, and sets the same grouped top,
 * middle and bottom backgrounds the other adapters use. Row views are recycled through a
 * NetworkViewHolder kept in each view's tag, and each signal icon gets a NetworkListClickListener
 * holding this adapter.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.js.ac_orient.R;
import com.js.utility.AppException;
import com.js.utility.ByteEncoder;

import java.util.ArrayList;
import java.util.HashMap;

public final class NetworkListAdapter extends BaseAdapter
{
	/**
	 * Stays 1: the constructor sets it and nothing else writes it, so the encrypt branch below
	 * applies whenever security is not "NONE".
	 */
	private int viewMode = 1;

	private ArrayList items;
	private LayoutInflater inflater;

	public NetworkListAdapter(Context context, ArrayList list)
	{
		inflater = LayoutInflater.from(context);

		items = list;
		viewMode = 1;
	}

	public final int getCount()
	{
		if (null != items)
		{
			return items.size();
		}

		return 0;
	}

	public final Object getItem(int position)
	{
		return null;
	}

	public final long getItemId(int position)
	{
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		if (null == items)
		{
			return null;
		}

		if (items.size() <= 0)
		{
			return null;
		}

		String ssid = (String) ((HashMap) items.get(position)).get("name");
		// A name that ByteEncoder rejects with AppException becomes an empty title instead of
		// stopping the list.
		try
		{
			ssid = new String(ByteEncoder.decode(ssid.toCharArray()));
		}
		catch (AppException e)
		{
			e.printStackTrace();
			ssid = "";
		}
		String security = (String) ((HashMap) items.get(position)).get("security");
		String signalStrength = (String) ((HashMap) items.get(position)).get("quality");
		double quality;
		// Any parse failure, a missing "quality" value included, counts as 0, so the row shows the
		// weakest signal image.
		try
		{
			quality = Double.parseDouble(signalStrength);
		}
		catch (Exception e)
		{
			quality = 0;
		}

		NetworkViewHolder holder;
		if (null == convertView)
		{
			holder = new NetworkViewHolder();
			convertView = inflater.inflate(R.layout.terminal_network_list_item, null);
			holder.encrypt = (ImageView) convertView.findViewById(R.id.ivEncrypt);
			holder.signal = (ImageView) convertView.findViewById(R.id.ivSignal);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.itemBody = (ImageView) convertView.findViewById(R.id.imgItemBody);
			holder.splitLine = (ImageView) convertView.findViewById(R.id.imgSplitLine);
			convertView.setTag(holder);
		}
		else
		{
			holder = (NetworkViewHolder) convertView.getTag();
		}

		// Only the exact string "NONE" hides the lock; any other value, null included, shows it.
		// Both branches are needed because a recycled view carries the previous row's visibility.
		if ("NONE".equals(security))
		{
			holder.encrypt.setVisibility(View.GONE);
		}
		else if (viewMode == 1)
		{
			holder.encrypt.setVisibility(View.VISIBLE);
		}
		holder.signal.setVisibility(View.VISIBLE);

		holder.itemBody.setVisibility(View.VISIBLE);
		holder.splitLine.setVisibility(View.VISIBLE);

		// Same position rule as the barcode list: single for one row, else top first, bottom last,
		// middle between; only the first row has a blank split line.
		if (1 == getCount())
		{
			holder.itemBody.setImageResource(R.drawable.im_list_single);
			holder.splitLine.setImageResource(0);
		}
		else if (2 == getCount())
		{
			if (position == 0)
			{
				holder.splitLine.setImageResource(0);
				holder.itemBody.setImageResource(R.drawable.im_list_top);
			}
			else if (position == 1)
			{
				holder.splitLine.setImageResource(R.drawable.split_line);
				holder.itemBody.setImageResource(R.drawable.im_list_bottom);
			}
		}
		else
		{
			if (position == 0)
			{
				holder.splitLine.setImageResource(0);
				holder.itemBody.setImageResource(R.drawable.im_list_top);
			}
			else
			{
				if (position == getCount() - 1)
				{
					holder.splitLine.setImageResource(R.drawable.split_line);
					holder.itemBody.setImageResource(R.drawable.im_list_bottom);
				}
				else
				{
					holder.splitLine.setImageResource(R.drawable.split_line);
					holder.itemBody.setImageResource(R.drawable.im_list_middle);
				}
			}
		}

		// Three bands on the parsed quality: below 33.3 gives signal1, below 66.6 signal2, else
		// signal3; e.g. 50 gives signal2 and 66.6 itself gives signal3.
		if (quality < 33.3)
		{
			holder.signal.setImageResource(R.drawable.signal1);
		}
		else if (quality < 66.6)
		{
			holder.signal.setImageResource(R.drawable.signal2);
		}
		else
		{
			holder.signal.setImageResource(R.drawable.signal3);
		}

		holder.title.setText(ssid);

		// A new listener is made on each call, replacing whatever a recycled view's icon had.
		holder.signal.setOnClickListener(new NetworkListClickListener(this));

		return convertView;
	}

	public final boolean isEnabled(int position)
	{
		return true;
	}
}
