package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Times a load: the trace starts when the load is subscribed and stops when it ends, however it
 * ends, and the time taken with the trace's counters is logged.
 */
public final class TraceTransformer implements ObservableTransformer<Object, Object> {
    public final Trace trace;

    public TraceTransformer(Trace trace) {
        this.trace = trace;
    }

    @Override
    public ObservableSource<Object> apply(Observable<Object> upstream) {
        return upstream.doOnSubscribe(d -> trace.start()).doFinally(trace::stop);
    }

    /**
     * Makes the named traces.
     */
    public static final class Traces {
        public Trace newTrace(String name) {
            return new Trace(name);
        }
    }

    /**
     * One named, timed piece of work with counters.
     */
    public static final class Trace {
        public final String name;
        public final Map<String, Long> counters = new HashMap<>();
        public long startedAt;
        public long duration = -1;

        public Trace(String name) {
            this.name = name;
        }

        public void start() {
            startedAt = SystemClock.elapsedRealtime();
        }

        public void incrementCounter(String counter) {
            Long value = counters.get(counter);
            counters.put(counter, value == null ? 1L : value + 1);
        }

        public void stop() {
            duration = SystemClock.elapsedRealtime() - startedAt;
            Log.d("Trace", name + " took " + duration + " ms " + counters);
        }
    }
}
