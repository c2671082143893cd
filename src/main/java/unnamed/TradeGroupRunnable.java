package unnamed;

import android.graphics.Rect;
import android.view.View;

import mobi.gartator.ui.main.menu.MainMenuFragment;

/**
 * Runs once the trade group has opened: the menu scrolls so the whole group is in view.
 */
public final class TradeGroupRunnable implements Runnable {
    public final MainMenuFragment fragment;

    public TradeGroupRunnable(MainMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View group = fragment.tradeGroup;
        if (group != null && group.getVisibility() == View.VISIBLE) {
            group.requestRectangleOnScreen(new Rect(0, 0, group.getWidth(), group.getHeight()));
        }
    }
}
