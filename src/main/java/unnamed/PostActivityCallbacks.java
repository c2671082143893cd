/*
 * Registered per activity, it reports the post-started and post-resumed events to the outer
 * callbacks' dispatcher, after the activity's own onStart and onResume have run.
 */
package unnamed;

import android.app.Activity;

public class PostActivityCallbacks extends ActivityLifecycleCallbacksAdapter {

    public final LifecycleDispatchCallbacks outer;

    public PostActivityCallbacks(LifecycleDispatchCallbacks callbacks) {
        outer = callbacks;
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        outer.dispatcher.activityStarted();
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        outer.dispatcher.activityResumed();
    }
}
