/*
 * Caches one barcode row's views in its tag so recycled rows skip lookups.
 */
package app.list;

import android.widget.ImageView;
import android.widget.TextView;

final class BarcodeViewHolder
{
  public ImageView itemBody;                     //底圖
  public ImageView splitLine;                    //分隔線
  
  public TextView title;                         //標題
  public TextView info;
}
