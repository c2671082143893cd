/*
 * Tracks how many activities are started and resumed to drive one process-wide LifecycleRegistry.
 * ON_START and ON_RESUME are dispatched directly when the first activity starts or resumes.
 * ON_PAUSE and ON_STOP come from the delayedPause runnable, which activityResumed cancels on the
 * handler. The paused and stopped flags keep each event from repeating.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class ProcessLifecycleDispatcher implements LifecycleOwner {
    /**
     * Counts of started and resumed activities; delayedPause only acts when a count is 0.
     */
    public int startedCount = 0;
    public int resumedCount = 0;

    public Handler handler;

    /**
     * Both start true so the very first start and resume dispatch ON_START and ON_RESUME.
     */
    public boolean paused = true;
    public boolean stopped = true;

    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    // Dispatches ON_PAUSE / ON_STOP when no activity is resumed / started any more.
    public Runnable delayedPause = new Runnable() {
        @Override
        public void run() {
            if (resumedCount == 0) {
                paused = true;
                registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }

            if (startedCount == 0 && paused) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                stopped = true;
            }
        }
    };

    public LifecycleReportFragment.ActivityInitializationListener callback = new LifecycleReportFragment.ActivityInitializationListener() {

    };

    /**
     * Single shared instance for the process.
     */
    public static final ProcessLifecycleDispatcher INSTANCE = new ProcessLifecycleDispatcher();

    public void activityStarted() {
        startedCount++;

        // Only the step from 0 to 1 started activities while stopped dispatches ON_START; a second
        // activity starting does nothing.
        if (startedCount == 1 && stopped) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            stopped = false;
        }
    }

    public void activityResumed() {
        resumedCount++;

        if (resumedCount == 1) {
            if (paused) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                paused = false;
            } else {
                // A pending delayedPause is removed so it can't dispatch ON_PAUSE; this needs the
                // handler, so attach must have run first.
                handler.removeCallbacks(delayedPause);
            }
        }
    }

    /**
     * Starts the dispatcher for the app: dispatches ON_CREATE and registers the callbacks that
     * count started and resumed activities.
     */
    public void attach(Context context) {
        // new Handler() binds to the calling thread's Looper, so attach must run on a thread that
        // has one, such as the main thread.
        handler = new Handler();
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new LifecycleDispatchCallbacks(this));
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
