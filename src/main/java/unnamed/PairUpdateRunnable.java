package unnamed;

import android.util.Pair;

import mobi.gartator.widgets.viewGroup.MarginSnapshotView;

/**
 * Moves the snapshot's coverage bar, with animation, to a (liquidation level, coverage) pair.
 */
public final class PairUpdateRunnable implements Runnable {
    public final MarginSnapshotView view;
    public final Pair<Float, Float> levels;

    public PairUpdateRunnable(MarginSnapshotView view, Pair<Float, Float> levels) {
        this.view = view;
        this.levels = levels;
    }

    @Override
    public void run() {
        view.coverageBar.animateTo(levels.first, view.toCoveragePercent(levels.first), true);
    }
}
