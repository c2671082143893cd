/*
 * Used as the tooltip's PopupWindow dismiss callback, it undoes the tutorial's setup in a single
 * pass. Every object it must tear down comes in through the constructor, so it keeps no state of
 * its own beyond those references.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import mobi.gartator.widgets.viewGroup.SwipeView;

/**
 * Ends the swipe tutorial when its tooltip closes: the animation stops, the row slides back, the
 * dimmer and the tap-anywhere layer leave the screen, and the tutorial's listener is told.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final SwipeView swipeView;
    public final AnimatorSet animatorSet;
    public final DimmerView dimmer;
    public final ViewGroup layout;
    public final View clickableView;
    public final PopupWindow popupWindow;
    public final ViewTreeObserver.OnGlobalLayoutListener globalListener;
    public final SwipeView.DismissListener dismissListener;

    public PopupDismissListener(SwipeView swipeView, AnimatorSet animatorSet, DimmerView dimmer, ViewGroup layout,
                                View clickableView, PopupWindow popupWindow,
                                ViewTreeObserver.OnGlobalLayoutListener globalListener,
                                SwipeView.DismissListener dismissListener) {
        this.swipeView = swipeView;
        this.animatorSet = animatorSet;
        this.dimmer = dimmer;
        this.layout = layout;
        this.clickableView = clickableView;
        this.popupWindow = popupWindow;
        this.globalListener = globalListener;
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss() {
        // Stops the tutorial animation before the row's own close animation starts.
        animatorSet.cancel();
        // Takes the layout listener off the observer of the popup's content view, so it is not
        // called after the popup closes.
        popupWindow.getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(globalListener);
        swipeView.animateClose();
        // ViewGroup.removeView does nothing for a view that is not a child, so these calls also
        // work if the view was never added.
        layout.removeView(dimmer);
        layout.removeView(clickableView);
        // The listener is optional, and a null one is skipped.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
