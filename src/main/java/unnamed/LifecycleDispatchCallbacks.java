/*
 * Feeds activity lifecycle events into the dispatcher's counters. Pause and stop decrement the
 * resumed and started counts. At zero, pause schedules delayedPause after 700 ms, and stop emits
 * ON_STOP once the dispatcher is paused. Started and resumed events reach the dispatcher through
 * PostActivityCallbacks, registered per activity in onActivityPreCreated.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

public class LifecycleDispatchCallbacks extends ActivityLifecycleCallbacksAdapter {

    public final ProcessLifecycleDispatcher dispatcher;

    public LifecycleDispatchCallbacks(ProcessLifecycleDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Below Android Q the report fragment found by tag must exist, or the assignment throws
        // NullPointerException.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // touches LifecycleReportFragment's static state before the fragment lookup
            int ignored = LifecycleReportFragment.b;
            ((LifecycleReportFragment) activity.getFragmentManager()
                    .findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag"))
                    .mProcessListener = dispatcher.callback;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (--dispatcher.resumedCount == 0) {
            dispatcher.handler.postDelayed(dispatcher.delayedPause, 700L);
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        activity.registerActivityLifecycleCallbacks(new PostActivityCallbacks(this));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--dispatcher.startedCount == 0 && dispatcher.paused) {
            dispatcher.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            dispatcher.stopped = true;
        }
    }
}
