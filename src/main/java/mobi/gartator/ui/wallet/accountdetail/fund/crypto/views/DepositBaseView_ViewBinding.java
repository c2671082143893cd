/*
 * Binds a DepositBaseView's FIO status views and six clickable controls, with debounced listeners
 * for the copy, link, request, register and manager actions. Most handlers reach the presenter the
 * same way: they fetch the view's FIO listener, cast it to DepositCryptoDialog.FioViewsCallback
 * and take its dialog's presenter, so any non-null listener must be of that type. The link handler
 * starts an API call on the io scheduler and delivers the result on the main thread to a success
 * consumer or an error consumer. The register and manager handlers start activities for result
 * with request codes 200 and 201.
 */
package mobi.gartator.ui.wallet.accountdetail.fund.crypto.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import android.view.Gravity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import mobi.gartator.ui.wallet.accountdetail.fund.crypto.DepositCryptoDialog;
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.manager.FioAddressManagerActivity;
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.register.FioAddressRegisterActivity;
import mobi.gartator.widgets.GartatorButton;

import unnamed.AppConfig;
import unnamed.WithdrawAddressPresenter;
import unnamed.FioAddressView;
import unnamed.FioLinkErrorConsumer;
import unnamed.FioLinkModel;
import unnamed.FioLinkPresenter;
import unnamed.CurrencyConfig;
import unnamed.FioLinkSuccessConsumer;
import unnamed.IntentNavigator;
import unnamed.FormatUtils;

public class DepositBaseView_ViewBinding implements Unbinder {
  private DepositBaseView target;

  /**
   * Each private view reference exists only so unbind can detach the matching listener.
   */
  private View fioAddressClickView;
  private View fioLinkNowClickView;
  private View fioUnregisteredClickView;
  private View fioRegisteredClickView;
  private View registerFioClickView;
  private View fioManagerClickView;

  public DepositBaseView_ViewBinding(DepositBaseView target) {
    // The view is its own lookup root, so every FIO id must already be among its inflated children
    // when this runs.
    this(target, target);
  }

  public DepositBaseView_ViewBinding(final DepositBaseView target, View source) {
    this.target = target;

    target.groupFioUnregistered = Utils.findRequiredViewAsType(source, R.id.fio_address_unregistered_group, "field 'groupFioUnregistered'", Group.class);
    target.groupFioRegistered = Utils.findRequiredViewAsType(source, R.id.fio_address_registered_group, "field 'groupFioRegistered'", Group.class);
    target.fioStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_fio_status, "field 'fioStatusTv'", TextView.class);
    target.fioStatusLayout = Utils.findRequiredViewAsType(source, R.id.fio_status_layout, "field 'fioStatusLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_fio_address, "field 'fioAddressTv' and method 'onFioCopyAddressClicked'");
    // findRequiredView followed by castView lets one lookup serve as both the typed field and the
    // click source; castView throws if the view's type differs.
    target.fioAddressTv = Utils.castView(view, R.id.tv_fio_address, "field 'fioAddressTv'", TextView.class);
    fioAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Reads the address from the text view at click time, so a copy always takes whatever the
        // view currently shows.
        String address = target.fioAddressTv.getText().toString();
        // Nothing happens when the text is empty or copyEnabled is false; for example, with
        // copyEnabled false, a tap on a shown address neither copies it nor opens a popup.
        if (!FormatUtils.isEmpty(address) && target.copyEnabled) {
          target.copyToClipboard(address);
          target.showCopiedPopup(Gravity.TOP);
          target.showPopup(target.fioAddressTv);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link_now, "field 'fioLinkNowBtn' and method 'onFioLinkNowClicked'");
    target.fioLinkNowBtn = Utils.castView(view, R.id.tv_link_now, "field 'fioLinkNowBtn'", GartatorButton.class);
    fioLinkNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A null listener makes the tap a no-op; a non-null listener that is not a
        // FioViewsCallback fails the cast with ClassCastException.
        DepositBaseView.OnFioViewsListener callback = target.getFioViewsListener();
        if (callback != null) {
          WithdrawAddressPresenter presenter = ((DepositCryptoDialog.FioViewsCallback) callback).getDialog().presenter;
          // Loading is shown before the request is built; nothing in this handler hides it again.
          presenter.view.showLoading();
          FioLinkPresenter fioLinkPresenter = presenter.fioLinkPresenter;
          String currencyCode = presenter.cryptoCode;
          // The request body carries a single currency code, the presenter's cryptoCode; the
          // network call runs on the io scheduler, and both consumers are invoked on the main
          // thread.
          Disposable disposable = fioLinkPresenter.dataManager.apiService.linkFioAddressWithCurrencies(new CurrencyConfig(new String[]{currencyCode})).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread()).subscribe(new FioLinkSuccessConsumer(fioLinkPresenter), new FioLinkErrorConsumer(fioLinkPresenter));
          // Adding the subscription to the presenter's disposables ties its cancellation to
          // whatever clears that container.
          fioLinkPresenter.disposables.add(disposable);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fio_unregistered_send_request, "field 'fioUnregisteredSendRequestBtn' and method 'onFioUnregisterRequestClicked'");
    target.fioUnregisteredSendRequestBtn = Utils.castView(view, R.id.tv_fio_unregistered_send_request, "field 'fioUnregisteredSendRequestBtn'", GartatorButton.class);
    fioUnregisteredClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFioUnregisterRequestClicked();
      }
    });
    // Both send-request buttons call the same target method, so the registered and unregistered
    // states share one request path.
    view = Utils.findRequiredView(source, R.id.tv_fio_registered_send_request, "field 'fioRegisteredSendRequestBtn' and method 'onFioUnregisterRequestClicked'");
    target.fioRegisteredSendRequestBtn = Utils.castView(view, R.id.tv_fio_registered_send_request, "field 'fioRegisteredSendRequestBtn'", GartatorButton.class);
    fioRegisteredClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFioUnregisterRequestClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_fio_address, "method 'onFioRegisterClicked'");
    registerFioClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        DepositBaseView.OnFioViewsListener callback = target.getFioViewsListener();
        if (callback != null) {
          WithdrawAddressPresenter presenter = ((DepositCryptoDialog.FioViewsCallback) callback).getDialog().presenter;
          // The presenter and its context are each checked; if either is missing, the tap is
          // dropped silently.
          if (presenter != null) {
            Context context = presenter.context;
            if (context != null) {
              // skipDeposit is set to true before the activity starts, and this handler never
              // resets it.
              presenter.skipDeposit = true;
              Uri baseUri = AppConfig.BASE_URI;
              // Request code 200 tells this launch apart from the manager launch below, which uses
              // 201.
              Intent intent = new Intent(context, FioAddressRegisterActivity.class);
              ((Activity) context).startActivityForResult(intent, 200);
            }
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link_fio_manager, "method 'onFioManagerClicked'");
    fioManagerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        DepositBaseView.OnFioViewsListener callback = target.getFioViewsListener();
        if (callback != null) {
          WithdrawAddressPresenter presenter = ((DepositCryptoDialog.FioViewsCallback) callback).getDialog().presenter;
          if (presenter != null) {
            Context context = presenter.context;
            if (context != null) {
              presenter.skipDeposit = true;
              Uri baseUri = AppConfig.BASE_URI;
              // Mirrors the register handler except for the target activity and request code 201.
              Intent intent = new Intent(context, FioAddressManagerActivity.class);
              ((Activity) context).startActivityForResult(intent, 201);
            }
          }
        }
      }
    });
  }

  @Override
  public void unbind() {
    DepositBaseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first turns a second unbind into an IllegalStateException.
    this.target = null;

    target.groupFioUnregistered = null;
    target.groupFioRegistered = null;
    target.fioStatusTv = null;
    target.fioStatusLayout = null;
    target.fioAddressTv = null;
    target.fioLinkNowBtn = null;
    target.fioUnregisteredSendRequestBtn = null;
    target.fioRegisteredSendRequestBtn = null;

    // Listeners are detached through the private references because the register and manager
    // controls have no field on the view, and the other fields were just nulled.
    fioAddressClickView.setOnClickListener(null);
    fioAddressClickView = null;
    fioLinkNowClickView.setOnClickListener(null);
    fioLinkNowClickView = null;
    fioUnregisteredClickView.setOnClickListener(null);
    fioUnregisteredClickView = null;
    fioRegisteredClickView.setOnClickListener(null);
    fioRegisteredClickView = null;
    registerFioClickView.setOnClickListener(null);
    registerFioClickView = null;
    fioManagerClickView.setOnClickListener(null);
    fioManagerClickView = null;
  }
}
