package unnamed;

import android.content.Context;

import java.util.List;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Presenter of the bank accounts screen: loads the list and shows it, or the empty state.
 */
public class ManageBankPresenter extends BasePresenter<ManageBankView, ManageBankInteractor> {

    public ManageBankPresenter(Context context, ManageBankInteractor interactor) {
        this.context = context;
        this.interactor = interactor;
        interactor.view = this;
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
        if (isLoggedIn && view != null) {
            loadBanks();
        }
    }

    public void loadBanks() {
        if (view != null) {
            view.showLoading();
        }
        interactor.loadBanks();
    }

    public void refresh() {
        loadBanks();
    }

    public void onBanksLoaded(List<BankAccount> banks) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        if (banks == null || banks.isEmpty()) {
            view.showNoBank();
        } else {
            view.onBanksLoaded(banks);
            view.bindItemCallback();
        }
    }

    /** A bank was deleted: the list is refreshed, and empties out to the no-bank state. */
    public void onBankDeleted() {
        if (view != null) {
            view.onBanksEmpty();
            loadBanks();
        }
    }

    public void onError(Throwable throwable) {
        if (view != null) {
            view.hideLoading();
            view.refreshList();
            view.showMessage(AppUtils.getErrorMessage(context, throwable));
        }
    }
}
