/*
 * Stateless ThrowingRunnable whose run does nothing, shared through INSTANCE.
 */
package unnamed;

public final class NoOpRunnable implements ThrowingRunnable {
  public static final NoOpRunnable INSTANCE = new NoOpRunnable();

  @Override public final void run() {}
}
