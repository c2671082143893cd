/*
 * Presenter of the privacy policy dialog: it tracks the newest loaded term version in policyId and
 * shows the list or an empty state. After a confirm it hides progress, then dismisses the dialog
 * or shows the error.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import mobi.gartator.ui.base.BasePresenter;

/**
 * The privacy policy dialog: shows the updated policies and confirms the newest version.
 */
public class PrivacyPolicyController extends BasePresenter<BalanceView, PositionRepositoryImpl> {

    /** The term version that a confirm accepts: the newest of the loaded policies. */
    public int policyId;

    public PrivacyPolicyController(Context context, PositionRepositoryImpl interactor) {
        this.context = context;
        this.interactor = interactor;
        interactor.view = this;
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }

    /**
     * policyId only grows: versions 3, 5 and 4 leave it at 5, and a larger earlier value stays;
     * the view updates are skipped while no view is attached.
     */
    public void onPoliciesLoaded(List<PrivacyPolicyItem> policies) {
        for (PrivacyPolicyItem policy : policies) {
            policyId = Math.max(policyId, policy.termVersion);
        }
        if (view != null) {
            if (policies.isEmpty()) {
                view.showEmpty();
            } else {
                view.showItems(policies);
                view.showContent();
            }
        }
    }

    /**
     * The confirm went through.
     */
    public void onRefreshComplete() {
        if (view != null) {
            view.hideProgress();
            // Only a DialogFragment view is dismissed, and state loss is allowed so this still
            // works after the instance state is saved.
            if (view instanceof androidx.fragment.app.DialogFragment) {
                ((androidx.fragment.app.DialogFragment) view).dismissAllowingStateLoss();
            }
        }
    }

    public void onConfirmError(Throwable error) {
        if (view != null) {
            view.hideProgress();
            view.showError(AppUtils.getErrorMessage(context, error));
        }
    }
}
