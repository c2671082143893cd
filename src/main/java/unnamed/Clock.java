package unnamed;

import java.util.concurrent.TimeUnit;

/** Tells time. */
public interface Clock {

  Clock SYSTEM = new Clock() {
    @Override
    public long nanoTime() {
      // Milliseconds scaled to nanoseconds, e.g. 1,500 ms becomes 1,500,000,000 ns.
      return TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis());
    }
  };

  /** Returns the current wall-clock time in nanoseconds. */
  long nanoTime();
}
