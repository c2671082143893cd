/*
 * Sentinel key constants built with Long.MIN_VALUE.
 */
package unnamed;

public class SentinelKeys {
  public static final TimedKey EMPTY_KEY = new TimedKey("", Long.MIN_VALUE);
  public static final Timeout MIN_KEY = new Timeout(Long.MIN_VALUE);

  public SentinelKeys(TimedKey key) {
    // Construction is allowed only with the EMPTY_KEY instance itself, compared by reference.
    if (key != SentinelKeys.EMPTY_KEY) throw new AssertionError("nope");
  }
}
