/*
 * Hook run with an event bus: NO_OP does nothing, while MAIN_THREAD_CHECKER throws unless it is
 * called on the main looper's thread.
 */
package unnamed;

import android.os.Looper;

public interface EventBusCallback {
    void onEvent(EventBus bus);

    EventBusCallback NO_OP = new EventBusCallback() {
        @Override
        public void onEvent(EventBus bus) {
        }
    };

    EventBusCallback MAIN_THREAD_CHECKER = new EventBusCallback() {
        @Override
        public void onEvent(EventBus bus) {
            // Off the main thread myLooper() may be null, which also fails this check.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Event bus " + bus + " accessed from non-main thread " +
                        Looper.myLooper());
            }
        }
    };
}
