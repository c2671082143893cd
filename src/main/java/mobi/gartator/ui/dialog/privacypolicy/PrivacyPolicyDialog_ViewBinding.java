/*
 * Binds PrivacyPolicyDialog's views from its inflated layout and wires its two buttons. The
 * constructor stores the found views on the target and installs debounced click handlers. Confirm
 * sends the mark-read request for the presenter's policyId and shows the loading dialog; cancel
 * logs out and opens the login screen. unbind reverses this work once, clearing the fields and
 * listeners.
 */
package mobi.gartator.ui.dialog.privacypolicy;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mobi.gartator.widgets.GartatorButton;

import unnamed.BalanceView;
import unnamed.CacheRefreshTask;
import unnamed.ConfirmErrorHandler;
import unnamed.IntentNavigator;
import unnamed.PolicyApiProvider;
import unnamed.PositionRepositoryImpl;
import unnamed.PrivacyPolicyController;
import unnamed.RxSchedulers;
import unnamed.SessionManager;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PrivacyPolicyDialog_ViewBinding implements Unbinder {
  private PrivacyPolicyDialog target;

  private View confirmButtonView;

  private View cancelButtonView;

  public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title, "field 'titleTv'");
    Utils.castView(view, R.id.title, "field 'titleTv'", TextView.class);
    target.loadingPb = Utils.findRequiredView(source, com.gartator.liquid.R.id.loading_progress, "field 'loadingPb'");
    target.policyRv = Utils.findRequiredViewAsType(source, com.gartator.liquid.R.id.policy_list, "field 'policyRv'", RecyclerView.class);
    target.agreeCb = Utils.findRequiredViewAsType(source, com.gartator.liquid.R.id.agree_checkbox, "field 'agreeCb'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, com.gartator.liquid.R.id.confirm_button, "field 'confirmBtn' and method 'onConfirmButtonClicked'");
    target.confirmBtn = Utils.castView(view, com.gartator.liquid.R.id.confirm_button, "field 'confirmBtn'", GartatorButton.class);
    confirmButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread's next frame, so a
    // double tap sends the request once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        PrivacyPolicyController presenter = target.presenter;
        PositionRepositoryImpl repository = presenter.interactor;
        int policyId = presenter.policyId;
        // The request runs on the IO scheduler and subscribe returns at once. CacheRefreshTask
        // handles success and ConfirmErrorHandler handles failure, both on the main thread.
        Disposable disposable = repository.dataManager.api.markNotificationRead(policyId)
            .subscribeOn(RxSchedulers.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CacheRefreshTask(repository), new ConfirmErrorHandler(repository));
        // Tracked in the repository's disposables, the same container the policy load uses, so the
        // subscription's lifetime follows the repository rather than this binding.
        repository.disposables.add(disposable);
        // Runs right after subscribing, so on PrivacyPolicyDialog it shows the loading dialog
        // while the request is in flight. presenter.view must still be attached here.
        presenter.view.hideProgress();
      }
    });
    view = Utils.findRequiredView(source, com.gartator.liquid.R.id.cancel_button, "method 'onCancelButtonClicked'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        PrivacyPolicyDialog dialog = target;
        // Cancel logs the user out, as sign-out from settings does, before the login screen opens,
        // and dismissing with state loss allowed still works after state is saved.
        SessionManager.getInstance(dialog.getContext()).logout2(false);
        IntentNavigator.openLoginScreen(dialog.getContext());
        dialog.dismissAllowingStateLoss();
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyPolicyDialog target = this.target;
    // A second unbind is treated as a programming error and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingPb = null;
    target.policyRv = null;
    target.agreeCb = null;
    target.confirmBtn = null;

    // Removing the listeners detaches the anonymous handlers, which hold the target, from the
    // views.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
