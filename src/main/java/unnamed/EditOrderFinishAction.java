package unnamed;

import io.reactivex.functions.Action;

/**
 * Runs when an edit request ends, however it ends. The result callbacks already update the
 * dialog, so nothing is left to do here.
 */
public final class EditOrderFinishAction implements Action {
    public final EditOrderInteractor host;

    public EditOrderFinishAction(EditOrderInteractor host) {
        this.host = host;
    }

    @Override
    public void run() {
    }
}
