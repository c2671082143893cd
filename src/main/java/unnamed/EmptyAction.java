/*
 * A shared no-op ThrowingRunnable, so the single INSTANCE serves every caller.
 */
package unnamed;

public final class EmptyAction
        implements ThrowingRunnable {

    @Override
    public final void run() {
    }

    public static final EmptyAction INSTANCE = new EmptyAction();
}
