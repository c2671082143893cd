package unnamed;

import mobi.gartator.widgets.viewCustom.CoverageBarView;
import mobi.gartator.widgets.viewGroup.MarginSnapshotView;

/**
 * Links a coverage bar to the margin snapshot that shows its levels.
 */
public final class CoverageBarListener implements CoverageBarView.OnViewListener {
    public final MarginSnapshotView marginSnapshotView;

    public CoverageBarListener(MarginSnapshotView marginSnapshotView) {
        this.marginSnapshotView = marginSnapshotView;
    }
}
