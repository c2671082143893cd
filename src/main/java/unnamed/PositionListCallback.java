package unnamed;

import mobi.gartator.ui.positions.PositionsFragment;
import mobi.gartator.ui.positions.viewholder.PositionViewHolder;

/**
 * Ties a dialog opened from a position row back to that row, so the row can show the position
 * after the dialog changed it.
 */
public final class PositionListCallback implements PositionsFragment.PositionsCallback {
    public final PositionViewHolder viewHolder;

    public PositionListCallback(PositionViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
