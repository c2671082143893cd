package unnamed;

/**
 * run does nothing, so the one shared instance serves every caller.
 */
public final class NoOpAction implements vc0 {
  public static final NoOpAction INSTANCE;

  static {
    NoOpAction instance = new NoOpAction();
    INSTANCE = instance;
  }

  @Override
  public final void run() {
  }
}
