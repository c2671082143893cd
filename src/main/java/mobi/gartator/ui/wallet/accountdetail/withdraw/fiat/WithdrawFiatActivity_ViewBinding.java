/*
 * Binds the fiat-withdrawal screen's views into the activity's fields and wires its click
 * handlers, and both the next and confirm buttons run their checks inline against the presenter's
 * settings, balance and view. The next button checks the selected bank account's address and then
 * the amount against the presenter's maximum and the settings' minimum, calling showEmptyState
 * only when every check passes. The confirm button checks address, amount and auth code in that
 * order, then builds a FiatWithdrawRequest and subscribes to a currency-info fetch that hands the
 * result to WithdrawConsumer. Each view given a listener is kept in a field so unbind can detach
 * it, and unbind may run only once.
 */
package mobi.gartator.ui.wallet.accountdetail.withdraw.fiat;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.gartator.liquid.R;

import io.reactivex.internal.functions.Functions;

import mobi.gartator.widgets.FormattedEditTextNumber;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;
import mobi.gartator.widgets.viewGroup.GartatorHeader;
import mobi.gartator.widgets.viewGroup.SelectionLayout;

import unnamed.AppUtils;
import unnamed.BankAccount;
import unnamed.BaseActivity;
import unnamed.FiatWithdrawRequest;
import unnamed.FormatUtils;
import unnamed.IntentNavigator;
import unnamed.WithdrawFiatView;
import unnamed.WithdrawConsumer;
import unnamed.WithdrawErrorConsumer;
import unnamed.WithdrawFiatInteractor;
import unnamed.WithdrawFiatPresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WithdrawFiatActivity_ViewBinding implements Unbinder {
  private WithdrawFiatActivity target;

  /**
   * Each of these view fields holds a view that received a click listener, kept only so unbind can
   * remove that listener later.
   */
  private View nextBtnView;

  private View confirmBtnView;

  private View addressEdtView;

  private View addressInputLayoutView;

  private View maxValueTvView;

  private View moreAddressImgView;

  private View feeLabelTvView;

  public WithdrawFiatActivity_ViewBinding(WithdrawFiatActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawFiatActivity_ViewBinding(final WithdrawFiatActivity target, View source) {
    this.target = target;

    View view;
    // Every findRequired call throws if the id is missing or the view has the wrong type, and the
    // quoted string only names the field in that error.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClickNextListener'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", GartatorButton.class);
    nextBtnView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, which keeps
    // a double tap from running the checks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BankAccount bankAccount = target.selectedBankAccount;
        // With no bank account selected the click does nothing at all, and no message is shown.
        if (bankAccount != null) {
          WithdrawFiatPresenter presenter = target.presenter;
          String address = bankAccount.address;
          String amountText = target.amountEdt.getNumberText();
          double amount = AppUtils.parseDouble(amountText);
          // The minimum is formatted at quoting precision and then parsed back, so the number
          // compared is the same one shown in the error text.
          String minimumText = FormatUtils.formatFixed(presenter.settings.minimumWithdrawal, presenter.settings.quotingPrecision);
          double minimum = AppUtils.parseDouble(minimumText);
          // Only the first failing check is reported, in this order: blank address, balance too
          // low, then amount not above the minimum.
          if (FormatUtils.isEmpty(address)) {
            presenter.view
                .showMessage(presenter.getFormattedString(R.string.notice_cant_be_blank_error_message,
                    presenter.getString(R.string.withdraw_fiat_label_address)));
          } else if (amount > presenter.maxAmount) {
            presenter.view.showPriceError(presenter.getString(R.string.withdraw_crypto_error_not_enough_balance));
          } else if (amount <= minimum) {
            presenter.view.showPriceError(presenter.getFormattedString(R.string.withdraw_crypto_error_greater_minimum_balance, minimumText));
          } else {
            presenter.view.showEmptyState();
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onClickConfirmListener'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", GartatorButton.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        WithdrawFiatPresenter presenter = target.presenter;
        String authCode = target.authCodeValueInput.getText().toString();
        String amountText = target.amountEdt.getNumberText();
        BankAccount bankAccount = target.selectedBankAccount;
        // label of the first required field left blank, or -1 when all are filled
        int blankLabelRes;
        // An address is needed before amount or code is checked, so with a valid address, an empty
        // amount and an empty code, only the amount label is reported.
        if (bankAccount != null && !FormatUtils.isEmpty(bankAccount.address)) {
          if (FormatUtils.isEmpty(amountText)) {
            blankLabelRes = R.string.withdraw_fiat_label_amount;
          } else if (FormatUtils.isEmpty(authCode)) {
            blankLabelRes = R.string.withdraw_fiat_label_security_token;
          } else {
            blankLabelRes = -1;
          }
        } else {
          blankLabelRes = R.string.withdraw_fiat_label_address;
        }
        // -1 marks that every required input is filled, so the request goes out only in that case.
        if (blankLabelRes == -1) {
          presenter.view.showLoading();
          WithdrawFiatInteractor interactor = presenter.interactor;
          FiatWithdrawRequest.FiatWithdrawRequestBuilder builder = new FiatWithdrawRequest.FiatWithdrawRequestBuilder();
          builder.authCode = authCode;
          builder.accountId = bankAccount == null ? -1L : bankAccount.id;
          // The amount is sent as the raw entered text, and the balance and minimum checks run
          // only in the next button's handler, not here.
          builder.amount = amountText;
          builder.currency = presenter.balance.currency;
          FiatWithdrawRequest request = new FiatWithdrawRequest(builder);
          // Currency info for the request's currency is fetched on the io scheduler and handled on
          // the main thread, where WithdrawConsumer gets the interactor and request and
          // WithdrawErrorConsumer handles failures.
          Disposable disposable = interactor.dataManager.fetchCurrencyInfo(request.fiatWithdraw.currency).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(new WithdrawConsumer(interactor, request), new WithdrawErrorConsumer(interactor), Functions.EMPTY_ACTION);
          // Adding the subscription to the interactor's disposables keeps it tracked with that
          // interactor's other subscriptions.
          interactor.disposables.add(disposable);
        } else {
          WithdrawFiatView fiatView = presenter.view;
          Context context = presenter.context;
          // The blank-field message takes the label of the first empty input, so the user fixes
          // one field at a time.
          fiatView.showMessage(context.getString(R.string.notice_cant_be_blank_error_message, context.getText(blankLabelRes)));
        }
      }
    });
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'numberKeyboard'", NumberKeyboardLayout.class);
    target.amountEdt = Utils.findRequiredViewAsType(source, R.id.amount_edt, "field 'amountEdt'", FormattedEditTextNumber.class);
    target.authCodeValueInput = Utils.findRequiredViewAsType(source, R.id.auth_code_input, "field 'authCodeValueInput'", EditText.class);
    // The address field, its input layout and the more-address image all call
    // onOpenBankAccountsClicked, so each of them opens the bank account picker.
    view = Utils.findRequiredView(source, R.id.address_edt, "field 'bankAddressEdt' and method 'onOpenBankAccountsClicked'");
    target.bankAddressEdt = Utils.castView(view, R.id.address_edt, "field 'bankAddressEdt'", EditText.class);
    addressEdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenBankAccountsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.address_input_layout, "field 'bankAddressInputLayout' and method 'onOpenBankAccountsClicked'");
    target.bankAddressInputLayout = Utils.castView(view, R.id.address_input_layout, "field 'bankAddressInputLayout'", TextInputLayout.class);
    addressInputLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenBankAccountsClicked();
      }
    });
    target.feeValueTv = Utils.findRequiredViewAsType(source, R.id.fee_value_tv, "field 'feeValueTv'", TextView.class);
    target.bankFeeValueTv = Utils.findRequiredViewAsType(source, R.id.bank_fee_value_tv, "field 'bankFeeValueTv'", TextView.class);
    target.receiveValueTv = Utils.findRequiredViewAsType(source, R.id.receive_value_tv, "field 'receiveValueTv'", TextView.class);
    target.amountToolTl = Utils.findRequiredViewAsType(source, R.id.amount_tool_layout, "field 'amountToolTl'", SelectionLayout.class);
    target.balanceAvailableTv = Utils.findRequiredViewAsType(source, R.id.tv_balance_available_value, "field 'balanceAvailableTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.max_value_tv, "field 'maxWithdrawalTv' and method 'onWithdrawLimitClick'");
    Utils.castView(view, R.id.max_value_tv, "field 'maxWithdrawalTv'", TextView.class);
    maxValueTvView = view;
    // Opens the in-app browser using the link-name and URL string resources for the maximum
    // withdrawal.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BaseActivity activity = target;
        IntentNavigator.openInAppBrowser(activity, activity.getStringRes(R.string.withdraw_crypto_link_name_withdraw_max),
            activity.getStringRes(R.string.withdraw_crypto_url_withdraw_max));
      }
    });
    target.minWithdrawalTv = Utils.findRequiredViewAsType(source, R.id.min_value_tv, "field 'minWithdrawalTv'", TextView.class);
    Utils.findRequiredView(source, R.id.detail_view, "field 'detailView'");
    target.fioLinkLayout = Utils.findRequiredViewAsType(source, R.id.fio_link_layout, "field 'fioLinkLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.more_address_img, "method 'onOpenBankAccountsClicked'");
    moreAddressImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenBankAccountsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fee_label_tv, "method 'onFeeLabelClick'");
    feeLabelTvView = view;
    // Opens the in-app browser using the link-name and URL string resources for the withdrawal
    // fee.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BaseActivity activity = target;
        IntentNavigator.openInAppBrowser(activity, activity.getStringRes(R.string.withdraw_crypto_link_name_withdraw_fee),
            activity.getStringRes(R.string.withdraw_crypto_url_withdraw_fee));
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The text for when no bank can be chosen is read from the source view's resources once, at
    // bind time.
    target.mEmptyBank = res.getString(R.string.withdraw_fiat_label_no_bank_to_select);
  }

  @Override
  public void unbind() {
    WithdrawFiatActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views that are about to go away.
    target.viewFlipper = null;
    target.headerView = null;
    target.nextBtn = null;
    target.confirmBtn = null;
    target.numberKeyboard = null;
    target.amountEdt = null;
    target.authCodeValueInput = null;
    target.bankAddressEdt = null;
    target.bankAddressInputLayout = null;
    target.feeValueTv = null;
    target.bankFeeValueTv = null;
    target.receiveValueTv = null;
    target.amountToolTl = null;
    target.balanceAvailableTv = null;
    target.minWithdrawalTv = null;
    target.fioLinkLayout = null;

    // Detaching the listeners stops their anonymous classes from reaching the activity through
    // target after unbind.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    addressEdtView.setOnClickListener(null);
    addressEdtView = null;
    addressInputLayoutView.setOnClickListener(null);
    addressInputLayoutView = null;
    maxValueTvView.setOnClickListener(null);
    maxValueTvView = null;
    moreAddressImgView.setOnClickListener(null);
    moreAddressImgView = null;
    feeLabelTvView.setOnClickListener(null);
    feeLabelTvView = null;
  }
}
