/*
 * Shared singleton Action whose run does nothing, for places where a callback is required but no
 * work is needed.
 */
package unnamed;

import io.reactivex.functions.Action;

public final class NoOpAction implements Action {
  public static final NoOpAction INSTANCE;

  static {
    INSTANCE = new NoOpAction();
  }

  @Override
  public final void run() {
  }
}
