/*
 * Caches a VList row's seven views in the row's tag so recycled rows skip lookups; VListAdapter
 * shows a subset per mode.
 */
package app.list;

import android.widget.ImageView;
import android.widget.TextView;

final class VListViewHolder
{
  public ImageView online;                  //線上狀態 線上或離線
  public ImageView arrow;
  
  public ImageView itemBody;                     //底圖
  public ImageView splitLine;                    //分隔線
  
  public TextView title;                         //標題
  public TextView info1;
  public TextView info2;
}
