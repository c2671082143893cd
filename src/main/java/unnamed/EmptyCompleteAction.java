/*
 * A shared no-op Action for completions that need no handling.
 */
package unnamed;

import io.reactivex.functions.Action;

/**
 * Completion handler that does nothing.
 */
public final class EmptyCompleteAction implements Action {
    /**
     * Stateless, so a single instance can be shared.
     */
    public static final EmptyCompleteAction INSTANCE = new EmptyCompleteAction();

    @Override
    public void run() {
    }
}
