/*
 * Measures milliseconds elapsed since an earlier SystemClock.elapsedRealtimeNanos() reading.
 */
package unnamed;

import android.os.SystemClock;

public final class ElapsedTimeUtil {
    public static final int ZERO = 0;
    /**
     * Equals 1e-6, so 2,500,000 ns times this gives 2.5 ms.
     */
    public static final double NANOS_TO_MILLIS = 1 / Math.pow(10, 6);

    public static double elapsedMillisSince(long nanosecondsInPast) {
        return (SystemClock.elapsedRealtimeNanos() - nanosecondsInPast) * NANOS_TO_MILLIS;
    }
}
