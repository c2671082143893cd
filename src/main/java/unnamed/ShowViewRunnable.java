package unnamed;

import mobi.gartator.widgets.viewGroup.MarginSnapshotView;

/**
 * Ends a show transition of MarginSnapshotView: the view may animate again.
 */
public final class ShowViewRunnable implements Runnable {
    public final MarginSnapshotView view;

    public ShowViewRunnable(MarginSnapshotView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.animating = false;
    }
}
