/*
 * Presenter that sends model results to a view. It refreshes the model when the session becomes
 * authenticated, and it hides the loading indicator before it shows either the loaded items or an
 * error message.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import mobi.gartator.ui.base.BasePresenter;

public class AccountPresenter extends BasePresenter<TermsAndConditionView, AccountModel> implements
        TermsAndConditionContract {

    public AccountPresenter(Context context, AccountModel accountModel) {
        this.interactor = accountModel;
        this.context = context;
        // Makes the model report its results back through onDataLoaded and onError on this
        // presenter.
        accountModel.view = this;
    }

    @Override
    public void onSessionStateChanged(boolean isAuthenticated) {
        // Nothing happens when the session ends.
        if (isAuthenticated) {
            interactor.refresh();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        view.hideLoading();
        view.showError(AppUtils.getErrorMessage(context, throwable));
    }

    @Override
    public void onDataLoaded(List<PrivacyPolicyItem> privacyPolicyItems) {
        view.hideLoading();
        view.showItems(privacyPolicyItems);
    }

}
