/*
 * Implemented by the screen; ConfirmationPresenter calls showItems, hideLoading and showError on
 * it.
 */
package unnamed;

import java.util.List;

/** The confirmation settings screen. */
public interface ConfirmationView {
    void showLoading();

    void hideLoading();

    void showItems(List<SettingItem> items);

    void showError(String error);
}
