/*
 * Screen callbacks through which a presenter shows the account list or one of several load states.
 */
package unnamed;

import java.util.List;

public interface BalanceView extends BaseView
{
    void showItems(List<PrivacyPolicyItem> accountsList);

    void showError(String errorMessage);

    void showContent();

    void hideProgress();

    void showEmpty();

    void showRetry();
}
