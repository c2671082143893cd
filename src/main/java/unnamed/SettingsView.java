/*
 * View callback that receives a list of enabled states or an error.
 */
package unnamed;

import java.util.List;

public interface SettingsView extends BaseInteractorOutput {
    void showEnabledStates(List<Boolean> result);
    void showError(Throwable result);
}
