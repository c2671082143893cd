package unnamed;

import mobi.gartator.widgets.viewGroup.MarginSnapshotView;

/**
 * Ends a hide transition of MarginSnapshotView: the view may animate again.
 */
public final class HideViewRunnable implements Runnable {
    public final MarginSnapshotView view;

    public HideViewRunnable(MarginSnapshotView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.animating = false;
    }
}
