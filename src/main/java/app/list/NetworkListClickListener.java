/*
 * Click handler given to each network row's signal icon; keeps the adapter that made it.
 */
package app.list;

import android.view.View;

final class NetworkListClickListener implements View.OnClickListener
{
	final NetworkListAdapter adapter;

	NetworkListClickListener(NetworkListAdapter adapter)
	{
		this.adapter = adapter;
	}

	public final void onClick(View v)
	{
	}
}
