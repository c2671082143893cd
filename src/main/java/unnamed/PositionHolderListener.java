/*
 * Keeps a PositionViewHolder so that holder can be supplied where a
 * PositionsFragment.PositionsObserver is expected.
 */
package unnamed;

import mobi.gartator.ui.positions.PositionsFragment;
import mobi.gartator.ui.positions.viewholder.PositionViewHolder;

public final class PositionHolderListener implements PositionsFragment.PositionsObserver {
    public final PositionViewHolder holder;

    public PositionHolderListener(PositionViewHolder holder) {
        this.holder = holder;
    }
}
