/*
 * Delivers a LottieTask's result to its listeners. A non-null value goes to every success
 * listener. Otherwise the error goes to every failure listener, or a one-time warning is logged
 * when there are none. Nothing happens while the task has no result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import com.airbnb.lottie.LottieListener;

public class ResultNotifier implements Runnable {
    public final LottieTask task;

    public ResultNotifier(LottieTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.result == null) {
            return;
        }
        Result result = this.task.result;
        Object value = result.value;
        if (value != null) {
            LottieTask task = this.task;
            synchronized (task) {
                // The listeners are copied while the task's lock is held, and the loop runs over
                // the copy, so changes to the listener list during callbacks do not disturb it.
                for (Iterator iterator = new ArrayList<>(task.successListeners).iterator(); iterator.hasNext();) {
                    LottieListener listener = (LottieListener) iterator.next();
                    listener.onResult(value);
                }
            }
        } else {
            LottieTask task = this.task;
            Throwable error = result.error;
            synchronized (task) {
                ArrayList<LottieListener> listeners = new ArrayList<>(task.failureListeners);
                if (listeners.isEmpty()) {
                    LottieLog.warnOnceWithThrowable("Lottie encountered an error but no failure listener was added:", error);
                } else {
                    for (LottieListener listener : listeners) {
                        listener.onResult(error);
                    }
                }
            }
        }
    }
}
