package unnamed;

import java.util.List;

/** The confirmation settings screen. */
public interface ConfirmationView {
    void showLoading();

    void hideLoading();

    void showItems(List<ParcelableItem2> items);

    void showError(String error);
}
