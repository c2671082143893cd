/*
 * Accumulates counters on its own background HandlerThread. A message with what 1 adds arg1 to
 * totalSize and counts one message. A message with what 2 carries a Pair of key and Long value,
 * which is added to totalValue and to that key's running sum in valuesByKey. All updates shown
 * here run in handleMessage on that single thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

public class StatsCollector {
    public final StatsHandler handler;
    public long messageCount;
    public final HandlerThread thread;
    public long totalSize;
    public long eventCount;
    public long totalValue;
    public Map<String, Long> valuesByKey = new HashMap<String, Long>();

    public StatsCollector() {
        // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND. The thread must be started before
        // getLooper is called, because getLooper returns null for a thread that has not started.
        this.thread = new HandlerThread("Segment-Stats", 10);
        this.thread.start();
        this.handler = new StatsHandler(this.thread.getLooper(), this);
    }

    public static class StatsHandler
    extends Handler {
        public final StatsCollector stats;

        public StatsHandler(Looper looper, StatsCollector statsCollector) {
            super(looper);
            this.stats = statsCollector;
        }

        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            if (what != 1) {
                if (what == 2) {
                    StatsCollector stats = this.stats;
                    Pair pair = (Pair)message.obj;
                    stats.eventCount = stats.eventCount + 1L;
                    // Pair.second must be a Long or the cast throws on the handler thread. For
                    // example, ("a", 5L) followed by ("a", 3L) gives eventCount 2, totalValue 8
                    // and valuesByKey a=8.
                    stats.totalValue = stats.totalValue + (Long)pair.second;
                    Long current = stats.valuesByKey.get(pair.first);
                    if (current == null) {
                        ((Map)stats.valuesByKey).put(pair.first, pair.second);
                    } else {
                        ((Map)stats.valuesByKey).put(pair.first, current + (Long)pair.second);
                    }
                } else {
                    throw new AssertionError("Unknown Stats handler message: " + message);
                }
            } else {
                StatsCollector stats = this.stats;
                int size = message.arg1;
                stats.messageCount = stats.messageCount + 1L;
                stats.totalSize += (long)size;
            }
        }
    }

}
