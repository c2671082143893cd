package unnamed;

import com.airbnb.lottie.utils.LogcatLogger;

import java.util.HashSet;
import java.util.Set;

/**
 * The logcat logger, with the set of warnings already written once.
 */
public class StringRegistry extends LogcatLogger {
    public static final Set<String> loggedMessages = new HashSet<>();
}
