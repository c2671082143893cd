package unnamed;

import io.reactivex.functions.Action;

/**
 * Completion of the server-side logout call; nothing is left to do then.
 */
public final class LogoutAction implements Action {
    public static final LogoutAction INSTANCE = new LogoutAction();

    @Override
    public void run() {
    }
}
