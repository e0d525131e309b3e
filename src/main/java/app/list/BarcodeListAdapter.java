/*
 * Feeds a list view with one row per barcode entry, each a HashMap whose "NAME" value fills the
 * title and whose "CODE" value fills the info line. getView inflates barcode_list_item only when
 * there is no view to reuse, caches its four views in a BarcodeViewHolder stored as the view's
 * tag, then picks a background from the row's position and the total count so the rows read as one
 * grouped block. The constructor keeps the caller's list itself, so getCount reads that list's
 * current size.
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

import java.util.ArrayList;
import java.util.HashMap;

public final class BarcodeListAdapter extends BaseAdapter
{
  private int viewMode = 1;
  
  /**
   * Rows, each cast to a HashMap when drawn; a null list gives a count of zero.
   */
  private ArrayList items;
  private LayoutInflater inflater;
  
  public BarcodeListAdapter(Context context, ArrayList list)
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
    // A missing or empty list yields no row view, matching the zero or empty count getCount
    // reports.
    if (null == items)
    {
      return null;
    }
    
    if (items.size() <= 0)
    {
      return null;
    }
    
    ((HashMap)items.get(position)).get("name");
    ((HashMap)items.get(position)).get("security");
    
    // The holder rides on the view's tag so a recycled row skips the findViewById lookups done
    // here.
    BarcodeViewHolder holder;
    if (null == convertView)
    {
      holder = new BarcodeViewHolder();
      convertView = inflater.inflate(R.layout.barcode_list_item, null);
      holder.title = (TextView)convertView.findViewById(R.id.title);
      holder.info = (TextView)convertView.findViewById(R.id.info);
      holder.itemBody = (ImageView)convertView.findViewById(R.id.imgItemBody);
      holder.splitLine = (ImageView)convertView.findViewById(R.id.imgSplitLine);
      convertView.setTag(holder);
    }
    else
    {
      holder = (BarcodeViewHolder)convertView.getTag();
    }
    
    // A recycled view keeps the previous row's images and visibility, so both are set again on
    // every call.
    holder.itemBody.setVisibility(View.VISIBLE);
    holder.splitLine.setVisibility(View.VISIBLE);
    
    // Background by place in the block: a lone row gets the single shape, otherwise the first is
    // top, the last bottom and the rest middle, e.g. four rows at positions 0 to 3 get top,
    // middle, middle, bottom. Resource 0 blanks the split line, so a line appears above every row
    // but the first.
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
      else if(position == 1)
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
    
    // A missing key gives null, which setText shows as empty text.
    String rtName = (String)((HashMap)items.get(position)).get("NAME");
    String rtSerial = (String)((HashMap)items.get(position)).get("CODE");
    
    holder.title.setText(rtName);
    holder.info.setText(rtSerial);
    
    return convertView;
  }

  public final boolean isEnabled(int position)
  {
    return true;
  }
}
