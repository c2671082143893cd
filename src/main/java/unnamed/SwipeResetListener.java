package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import mobi.gartator.widgets.viewGroup.SwipeView;

/**
 * Ends a swipe that snapped back: the back layouts are hidden, the row is no longer swiping and
 * the swipe listener hears that it is idle.
 */
public final class SwipeResetListener extends AnimatorListenerAdapter {
    public final SwipeView view;

    public SwipeResetListener(SwipeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.backLeftLayout.setVisibility(View.GONE);
        view.backRightLayout.setVisibility(View.GONE);
        view.swiping = false;
        if (view.swipeListener != null) {
            view.swipeListener.onSwipeIdle(view);
        }
    }
}
