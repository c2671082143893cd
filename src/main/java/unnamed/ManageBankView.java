/*
 * Callbacks the bank presenter drives: the loading indicator, the list or the no-bank state, and a
 * list refresh after errors.
 */
package unnamed;

import java.util.List;

/**
 * The bank accounts screen (ManageBankActivity).
 */
public interface ManageBankView extends BaseView, MessageView {
    void onBanksLoaded(List<BankAccount> banks);

    void onBanksEmpty();

    void hideLoading();

    void showLoading();

    void bindItemCallback();

    void showNoBank();

    void refreshList();
}
