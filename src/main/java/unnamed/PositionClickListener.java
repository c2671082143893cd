/*
 * One shared click listener that reads the PositionViewHolder stored as the clicked view's tag and
 * asks it to show its own position's detail.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.positions.viewholder.PositionViewHolder;

public final class PositionClickListener implements View.OnClickListener
{
  public static final PositionClickListener INSTANCE = new PositionClickListener();

  @Override
  public final void onClick(View view)
  {
    // Each clickable view needs the holder set as its tag; any other tag fails the cast.
    PositionViewHolder holder = (PositionViewHolder) view.getTag();
    holder.showPositionDetail(holder.position);
  }
}
