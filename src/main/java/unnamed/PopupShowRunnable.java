/*
 * Deferred task that shows the popup with gravity 0 at offsets equal to the anchor's width and
 * height, but only if the anchor is still shown when the task runs; otherwise it does nothing.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.PopupWindow;

import mobi.gartator.widgets.viewGroup.SwipeView;

public final class PopupShowRunnable implements Runnable {
    public final ViewGroup anchor;
    public final PopupWindow popup;

    @Override // java.lang.Runnable
    public final void run() {
        ViewGroup anchor = this.anchor;
        PopupWindow popup = this.popup;
        if (anchor.isShown()) {
            popup.showAtLocation(anchor, 0, anchor.getWidth(), anchor.getHeight());
        }
    }

    public PopupShowRunnable(ViewGroup viewGroup, PopupWindow popupWindow) {
        this.anchor = viewGroup;
        this.popup = popupWindow;
    }
}
