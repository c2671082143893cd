/*
 * Shows a bottom sheet that cannot be cancelled, loads the privacy policy, lists its items and
 * lets the user confirm or cancel. onCreate takes the presenter from the app component, and
 * onCreateView attaches this dialog to it as its view. onViewCreated wires the list and checkbox,
 * then starts the load on the IO scheduler with results delivered on the main thread. The
 * presenter then drives the view methods below. PrivacyPolicyDialog_ViewBinding fills the bound
 * view fields and wires the confirm and cancel buttons.
 */
package mobi.gartator.ui.dialog.privacypolicy;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartator.liquid.R;

import java.util.List;

import mobi.gartator.widgets.GartatorButton;

import unnamed.DaggerFragmentComponent;
import unnamed.AppUtils;
import unnamed.BalanceView;
import unnamed.BaseBottomSheetDialog;
import unnamed.PolicyApiProvider;
import unnamed.PolicyLayoutTask;
import unnamed.PolicyLoadSuccessHandler;
import unnamed.PositionRepositoryImpl;
import unnamed.PrivacyPolicyAdapter;
import unnamed.PrivacyPolicyCheckListener;
import unnamed.PrivacyPolicyController;
import unnamed.PrivacyPolicyItem;
import unnamed.RxSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PrivacyPolicyDialog extends BaseBottomSheetDialog implements BalanceView {
    @BindView(R.id.loading_progress)
    public View loadingPb;
    @BindView(R.id.policy_list)
    public RecyclerView policyRv;
    @BindView(R.id.agree_checkbox)
    public AppCompatCheckBox agreeCb;
    @BindView(R.id.confirm_button)
    public GartatorButton confirmBtn;

    /**
     * Null until onViewCreated creates it, so showItems can only work once the view exists.
     */
    public PrivacyPolicyAdapter policyAdapter;
    public PrivacyPolicyController presenter;
    /**
     * Separate loading dialog from AppUtils, created in onViewCreated. hideProgress shows it and
     * showRetry dismisses it, and both skip the call while it is still null.
     */
    public Dialog dialog;

    @Override
    public void showItems(List<PrivacyPolicyItem> items) {
        policyAdapter.replaceItems(items);
        // Posting runs PolicyLayoutTask later on the main thread, after the items just handed to
        // the adapter are queued for layout.
        policyRv.post(new PolicyLayoutTask(this));
    }

    @Override
    public void showError(String error) {
        AppUtils.showWarningOrPermissionDialog(getContext(), error);
    }

    @Override
    public void showContent() {
        loadingPb.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void showEmpty() {
        // Allowing state loss lets an empty result close the sheet even when it arrives after the
        // host has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void showRetry() {
        // The isShowing check skips dismissing a loading dialog that was never shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public int getContainerId() {
        return R.id.dialog_content_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attaching before inflation relies on onCreate having already set presenter.
        presenter.attachView(this);
        return inflater.inflate(R.layout.dialog_privacy_policy, container, false);
    }

    @Override
    public void onDestroyView() {
        // Dismisses the loading dialog first so its window does not outlive this view, then
        // detaches so the presenter stops calling back into it.
        showRetry();
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is attached before the load below starts, so PolicyLoadSuccessHandler's
        // results have a list to fill.
        policyAdapter = new PrivacyPolicyAdapter();
        policyRv.setLayoutManager(new LinearLayoutManager(getContext()));
        policyRv.setAdapter(policyAdapter);
        agreeCb.setOnCheckedChangeListener(new PrivacyPolicyCheckListener(this));
        dialog = AppUtils.createLoadingDialog(getContext());

        PositionRepositoryImpl repository = presenter.interactor;
        // Load errors hide the progress and are shown to the user, and only success reaches
        // PolicyLoadSuccessHandler. The repository's disposables own the subscription.
        Disposable disposable = repository.dataManager.api.getPrivacyPolicy()
                .subscribeOn(RxSchedulers.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PolicyLoadSuccessHandler(repository), error -> {
                    showContent();
                    showError(AppUtils.getErrorMessage(getContext(), error));
                });
        repository.disposables.add(disposable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.presenter = appComponent.privacyPolicyPresenterProvider.get();
        // Back presses and outside taps cannot close the sheet; it closes through showEmpty or the
        // cancel button's handler.
        setCancelable(false);
    }
}
