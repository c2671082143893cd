package unnamed;

import android.view.View;

import mobi.gartator.widgets.viewGroup.MarginSnapshotView;

/**
 * Opens or closes the snapshot's detail section on a click, turns the toggle icon and tells the
 * snapshot listener; clicks during a transition are ignored.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final MarginSnapshotView view;

    public ToggleClickListener(MarginSnapshotView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.animating) {
            return;
        }
        boolean expand = view.expandableLayout.getVisibility() != View.VISIBLE;
        if (expand) {
            view.showView(view.expandableLayout, true);
        } else {
            view.hideView(view.expandableLayout, true);
        }
        view.rotateToggleIcon(expand);
        if (view.listener != null) {
            view.listener.onSnapshotToggled(expand);
        }
    }
}
