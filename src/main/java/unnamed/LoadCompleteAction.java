package unnamed;

import java.util.List;

import io.reactivex.functions.Action;

/**
 * Runs once the three confirmation settings (take profit, stop loss, margin, in that order) have
 * loaded, and hands them to the edit presenter.
 */
public final class LoadCompleteAction implements Action {
    public final PositionEditModel model;
    public final List<Object> results;

    public LoadCompleteAction(PositionEditModel model, List<Object> results) {
        this.model = model;
        this.results = results;
    }

    @Override
    public void run() {
        if (results.size() == 3) {
            model.view.onConfirmationSettingsLoaded((Boolean) results.get(0), (Boolean) results.get(1),
                    (Boolean) results.get(2));
        }
    }
}
