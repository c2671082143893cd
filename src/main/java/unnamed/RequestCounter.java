/*
 * Holds one thread-safe integer counter that starts at zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class RequestCounter {
  public final AtomicInteger counter = new AtomicInteger();
}
