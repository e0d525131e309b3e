/*
 * Turns a list of HashMaps into rows for one of seven display modes chosen at construction. The
 * constructor copies each source entry into a new map holding only the keys that mode reads,
 * renaming them for the province and city modes, and keeps the source list for getCityList.
 * getView reads those keys back, shows or hides the title, two info lines and the online icon by
 * mode, applies the shared top, middle and bottom backgrounds and fills the text. Rows recycle
 * through a VListViewHolder kept in each view's tag.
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

public final class VListAdapter extends BaseAdapter
{
  /**
   * Modes passed to the constructor; in getView modes 0, 2 and 7 show title and info2, mode 1
   * shows info1 and the online icon, and modes 3, 4 and 6 show the title alone.
   */
  private static final int View_NAME_Status_List = 0;
  private static final int View_Only_NAME_Status_List = 1;
  private static final int View_NAME_IP_List = 2;
  private static final int View_Province_List = 3;
  private static final int View_City_List = 4;
  private static final int View_Only_NAME_List = 6;
  private static final int View_Mode7_List = 7;
  
  /**
   * Set from the constructor's mode after the copy, so getView reads keys with the same mode that
   * built items.
   */
  private int viewMode = View_NAME_Status_List;

  /**
   * Copied rows in reduced form; null when the source is null or empty, which makes getCount zero.
   */
  private ArrayList items;
  /**
   * The caller's list as given; its positions match items only when no entry is dropped, which can
   * happen in mode 1.
   */
  private ArrayList sourceItems;
  private LayoutInflater inflater;
  
  public VListAdapter(Context context, ArrayList list,int mode)
  {
    int i = 0; 
  
    inflater = LayoutInflater.from(context);
    sourceItems = list;
    
    if(list != null)
    {
      if(list.size() > 0)
      {
  			items = new ArrayList<HashMap<String, Object>>();
        
        // A mode with no branch here, such as 5, adds nothing, leaving items empty and the count
        // at zero.
        for(i=0;i < list.size();i++)
        {      
          HashMap m = (HashMap)list.get(i);
          
          if((mode == View_NAME_Status_List)||(mode == View_NAME_IP_List) || (mode == View_Mode7_List))
          {
            HashMap item = new HashMap();
          
            String strName = (String)m.get("NAME");
            String strUrl = (String)m.get("SERIAL");
            
            item.put("NAME", strName);
            item.put("SERIAL", strUrl);
            
            items.add(item);
          }
          else if(mode == View_Only_NAME_Status_List)
          {
            // Entries without a STATUS value are left out, so the row count can fall below the
            // source size; e.g. three entries with one lacking STATUS give two rows.
            if(m.get("STATUS") != null)
            {
              HashMap item = new HashMap();

              String strName = (String)m.get("NAME");
              item.put("NAME", strName);
                 
              String Status = (String)m.get("STATUS");
              item.put("STATUS",Status);

              items.add(item);
            }
          }
          else if(mode == View_Province_List)
          {
            // Lowercase "name" and "code" are stored as ProvinceName and ProvinceCode, the keys
            // getView reads in this mode.
            HashMap item = new HashMap();
          
            String ProvinceName = (String)m.get("name");
            String ProvinceCode = (String)m.get("code");
            
            item.put("ProvinceName", ProvinceName);
            item.put("ProvinceCode",ProvinceCode);
            
            items.add(item);
          }
          else if(mode == View_City_List)
          {
            // Same renaming for cities, to CityName and CityCode.
            HashMap item = new HashMap();
          
            String CityName = (String)m.get("name");
            String CityCode = (String)m.get("code");
            
            item.put("CityName", CityName);
            item.put("CityCode",CityCode);
            
            items.add(item);
          }
          else if(mode == View_Only_NAME_List)
          {
            HashMap item = new HashMap();
  
            String strName = (String)m.get("NAME");
            item.put("NAME", strName);
    
            items.add(item);
          }	
        }
      }
      else
      {
        items = null;
      }
    }
    else
    {
      items = null;
    }
    
    viewMode = mode;     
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
    // Ids are the positions themselves.
    return position;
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

    String Name  = null; 
    String Url  = null;
    String Status = null;
      
    // Modes 0, 2 and 7 read NAME and SERIAL, mode 1 reads NAME and STATUS, and the rest read only
    // a name under their own key.
    if((viewMode == View_NAME_Status_List)||(viewMode == View_NAME_IP_List) || (viewMode == View_Only_NAME_Status_List) || (viewMode == View_Mode7_List))
    {
      Name = (String)((HashMap)items.get(position)).get("NAME");
  	
      if((viewMode == View_NAME_Status_List)||(viewMode == View_NAME_IP_List) || (viewMode == View_Mode7_List))
      {
        Url = (String)((HashMap)items.get(position)).get("SERIAL");
  	  }
      else if(viewMode == View_Only_NAME_Status_List)
      {
        Status = (String)((HashMap)items.get(position)).get("STATUS");
  	  } 
    }
    else if(viewMode == View_Province_List)
    {
      Name  = (String)((HashMap)items.get(position)).get("ProvinceName");
    }
    else if(viewMode == View_City_List)
    {
      Name  = (String)((HashMap)items.get(position)).get("CityName");
    }
    else if(viewMode == View_Only_NAME_List)
    {
      Name  = (String)((HashMap)items.get(position)).get("NAME");
    }


    VListViewHolder holder;
    // A row is inflated only when there is nothing to recycle; the holder on the tag spares later
    // lookups.
    if (null == convertView)
    {
      holder = new VListViewHolder();
      convertView = inflater.inflate(R.layout.vlist, null);
      holder.online =  (ImageView)convertView.findViewById(R.id.imgOnline);
      holder.arrow =  (ImageView)convertView.findViewById(R.id.arrow1);
      holder.title = (TextView)convertView.findViewById(R.id.title);
      holder.info1 = (TextView)convertView.findViewById(R.id.info1);
      holder.info2 = (TextView)convertView.findViewById(R.id.info2);
      holder.itemBody = (ImageView)convertView.findViewById(R.id.imgItemBody);
      holder.splitLine = (ImageView)convertView.findViewById(R.id.imgSplitLine);
      convertView.setTag(holder);      
    }
    else
    {
      holder = (VListViewHolder)convertView.getTag();
    }
    
    // With three or more rows, e.g. five, positions 0 to 4 get top, middle, middle, middle,
    // bottom; resource 0 blanks the split line on the first row only.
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

    // Every visibility is set on each call because a recycled view keeps whatever the last row
    // left.
    holder.arrow.setVisibility(View.VISIBLE);

    if((viewMode == View_NAME_Status_List)||(viewMode == View_NAME_IP_List) || (viewMode == View_Mode7_List))
    {
  	  holder.info1.setVisibility(View.GONE);
    }
    else if(viewMode == View_Only_NAME_Status_List)
    {
  	  holder.info1.setVisibility(View.VISIBLE);
    }        
    else if((viewMode == View_Province_List)||(viewMode == View_City_List)||(viewMode == View_Only_NAME_List))
    {
  	  holder.info1.setVisibility(View.GONE);
    }  
    
    holder.itemBody.setVisibility(View.VISIBLE);
    holder.splitLine.setVisibility(View.VISIBLE);
    
    if((viewMode == View_NAME_Status_List)||(viewMode == View_NAME_IP_List) || (viewMode == View_Mode7_List))
    {
      holder.title.setVisibility(View.VISIBLE);
    }
    else if(viewMode == View_Only_NAME_Status_List)
    {
  	 holder.title.setVisibility(View.GONE);
    }
    else if((viewMode == View_Province_List)||(viewMode == View_City_List)||(viewMode == View_Only_NAME_List))
    {
  	 holder.title.setVisibility(View.VISIBLE);
    }
    
    
    if((viewMode == View_NAME_Status_List)||(viewMode == View_NAME_IP_List) || (viewMode == View_Mode7_List))
    {
  	  holder.online.setVisibility(View.GONE);
    }
    else if(viewMode == View_Only_NAME_Status_List)
    {
  	  holder.online.setVisibility(View.VISIBLE);
    }
    else if((viewMode == View_Province_List)||(viewMode == View_City_List)||(viewMode == View_Only_NAME_List))
    {
  	  holder.online.setVisibility(View.GONE);
    }  
    
    if((viewMode == View_NAME_Status_List)||(viewMode == View_NAME_IP_List) || (viewMode == View_Mode7_List))
    {
  	 holder.info2.setVisibility(View.VISIBLE);
    }
    else if((viewMode == View_Only_NAME_Status_List)||(viewMode == View_Province_List) || (viewMode == View_City_List) || (viewMode == View_Only_NAME_List))
    {
      holder.info2.setVisibility(View.GONE);
    }
        
    // Text goes where the visibility above made room: title and info2 for modes 0, 2 and 7, info1
    // for mode 1, the title for the rest.
    if (viewMode == View_NAME_Status_List)
    {
      holder.title.setText(Name);
      // only the last 10 characters of the serial are shown
    	int namelen = Url.length();
    	// E.g. a 12-character serial "ABCDEFGHIJKL" gives namelen 12 and substring(2, 12),
    	// "CDEFGHIJKL"; a serial shorter than 10 is shown whole.
    	if(namelen-10 >= 0) Url = Url.substring(namelen-10, namelen); 
      holder.info2.setText(Url);
    }
    else if (viewMode == View_Mode7_List)
    {
    	// Mode 7 sets sizes 16 and 12 in scaled pixels, the unit setTextSize(float) uses.
    	holder.title.setTextSize(16);
      holder.title.setText(Name);
    	holder.info2.setTextSize(12);
      holder.info2.setText(Url);
    }
    else if (viewMode == View_NAME_IP_List)
    {
      holder.title.setText(Name);
      holder.info2.setText(Url);
    }
    else if(viewMode == View_Only_NAME_Status_List)
    {
      holder.info1.setText(Name);
      // "1" shows on_line and "0" off_line; null or any other value leaves the icon as it was.
      if(Status != null)
      {
        if(Status.equals("1")) holder.online.setImageResource(R.drawable.on_line);
        else if(Status.equals("0")) holder.online.setImageResource(R.drawable.off_line);
      }
    }
    else if((viewMode == View_Province_List)||(viewMode == View_City_List)||(viewMode == View_Only_NAME_List))
    {     
      holder.title.setText(Name);
    }
         
    // A fresh VListClickListener replaces the arrow's previous listener on each call.
    holder.arrow.setOnClickListener(new VListClickListener(this));

    return convertView;
  }
  
  public final boolean isEnabled(int position)
  {  
    return true;
  }

  /** The list the rows were made from, with its own keys, as the city list's taps read it. */
  public final ArrayList getCityList()
  {
    return sourceItems;
  }
}
