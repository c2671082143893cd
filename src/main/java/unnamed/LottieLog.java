/*
 * Writes Lottie warnings to the Android log under the tag LOTTIE, skipping messages already
 * recorded in StringRegistry's shared set and recording new ones; debug messages are dropped.
 */
package unnamed;

import android.util.Log;

import java.util.Set;
import com.airbnb.lottie.LottieLogger;

public class LottieLog {

    public static LottieLogger logger = new StringRegistry();

    public static void debug(String message) {
        // Debug messages are not logged.
    }

    public static void warnOnce(String reason) {
        Set<String> loggedMessages = StringRegistry.loggedMessages;
        if (!loggedMessages.contains(reason)) {
            Log.w("LOTTIE", reason, null);
            loggedMessages.add(reason);
        }
    }

    public static void warnOnceWithThrowable(String reason, Throwable e) {
        Set<String> loggedMessages = StringRegistry.loggedMessages;
        if (!loggedMessages.contains(reason)) {
            Log.w("LOTTIE", reason, e);
            loggedMessages.add(reason);
        }
    }
}
