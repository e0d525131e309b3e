/*
 * Caches a network row's views in its tag: background, split line, lock, signal, title.
 */
package app.list;

import android.widget.ImageView;
import android.widget.TextView;

final class NetworkViewHolder
{
	// 底圖
	public ImageView itemBody;
	
	// 分隔線
	public ImageView splitLine;

	public ImageView encrypt;

	public ImageView signal;
	
	// 標題
	public TextView title;

}
