package mobi.gartator.ui.dashboard.chart;

import android.transition.TransitionManager;
import android.view.ViewGroup;

/**
 * Layout helpers of the dashboard chart.
 */
public final class SharedHelpers {
    private SharedHelpers() {
    }

    /**
     * Animates the next layout change of the group with the default transition.
     */
    public static void applyAutoTransition(ViewGroup group) {
        TransitionManager.beginDelayedTransition(group);
    }
}
