/*
 * Click handler given to each VList row's arrow; keeps the adapter that built it.
 */
package app.list;

import android.view.View;

final class VListClickListener implements View.OnClickListener
{
  final VListAdapter adapter;

  VListClickListener(VListAdapter adapter)
  {
    this.adapter = adapter;
  }

  public final void onClick(View v)
  {    
  }
}
