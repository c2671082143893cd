/*
 * The static initializer chooses the implementation once, at class load. It builds the named class
 * with the empty key, and falls back to a default built from the same key when loading or
 * construction fails. Any failure is logged once, after the choice is made.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Loads the tracing implementation reflectively and falls back to a default
 * implementation when it is not available.
 */
public final class PerfMark {

  public static SentinelKeys impl;

  static {
    Throwable deferred;
    Class<? extends SentinelKeys> secretClass = null;
    Level logLevel = Level.WARNING;
    SentinelKeys trueImpl = null;
    try {
      secretClass =
          Class.forName("io.perfmark.impl.SecretPerfMarkImpl$PerfMarkImpl")
              .asSubclass(SentinelKeys.class);
      deferred = null;
    } catch (ClassNotFoundException fnfe) {
      deferred = fnfe;
      // A missing class is logged at FINE, while every other failure keeps WARNING.
      logLevel = Level.FINE;
    } catch (Throwable thrown) {
      deferred = thrown;
    }
    if (secretClass != null) {
      try {
        // Construction failures are also caught here, so trueImpl stays null and the default is
        // used.
        trueImpl = secretClass.getConstructor(TimedKey.class).newInstance(SentinelKeys.EMPTY_KEY);
      } catch (Throwable impossible) {
        deferred = impossible;
      }
    }

    if (trueImpl != null) {
      impl = trueImpl;
    } else {
      impl = new SentinelKeys(SentinelKeys.EMPTY_KEY);
    }
    if (deferred != null) {
      Logger.getLogger(PerfMark.class.getName())
          .log(logLevel, "Error during PerfMark.<clinit>", deferred);
    }
  }

  /**
   * Returns the fixed minimum key rather than the implementation chosen above.
   */
  public static Timeout getApi() {
    return SentinelKeys.MIN_KEY;
  }
}
