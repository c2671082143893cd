package unnamed;

import mobi.gartator.ui.positions.PositionsFragment;

/**
 * Runs after the positions list has applied an update: the screen follows the new row count.
 */
public final class PositionsUpdateCallback implements Runnable {
    public final PositionsFragment fragment;

    public PositionsUpdateCallback(PositionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateViewVisibility();
    }
}
