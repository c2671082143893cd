package unnamed;

import mobi.gartator.widgets.viewGroup.SwipeView;

/**
 * Fires a swipe row's long click once a press has lasted the long-press timeout without moving;
 * the rest of that touch is then left alone (SwipeView ignores its ACTION_UP).
 */
public final class LongPressRunnable implements Runnable {
    public final SwipeView view;

    public LongPressRunnable(SwipeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.tapPending) {
            view.longPressed = true;
            view.tapPending = false;
            view.performLongClick();
        }
    }
}
