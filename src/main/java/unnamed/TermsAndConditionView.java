package unnamed;

import java.util.List;

/**
 * The terms dialog of the one-form sign-up. AccountPresenter's error and items lead to its
 * message and terms list.
 */
public interface TermsAndConditionView extends BaseView {

    void showMessage(String message);

    void hideLoading();

    void closeDialog();

    void showTermsList(List<PrivacyPolicyItem> list);

    default void showError(String message) {
        showMessage(message);
    }

    default void showItems(List<PrivacyPolicyItem> items) {
        showTermsList(items);
    }
}
