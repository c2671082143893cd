/*
 * Runs the screen for withdrawing a fiat currency to one of the user's bank accounts, with
 * WithdrawFiatPresenter driving it through the WithdrawFiatView callbacks. onCreate reads the
 * required currency and attaches the presenter. onStart reloads account data and bank accounts
 * each time the screen becomes visible, and onDeferredInit wires the keyboard, the preset
 * percentages and a debounced amount stream. A ViewFlipper holds an amount-and-bank page and a 2FA
 * code page; showEmptyState moves forward and back navigation returns. Each bank change updates
 * selectedBankAccount, presenter.bankId and the lazily built SelectBankDialog together, then asks
 * for a new fee estimate.
 */
package mobi.gartator.ui.wallet.accountdetail.withdraw.fiat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.gartator.liquid.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableCreate;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.ui.mybank.selectbank.SelectBankDialog;
import mobi.gartator.widgets.FormattedEditTextNumber;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;
import mobi.gartator.widgets.viewGroup.GartatorHeader;
import mobi.gartator.widgets.viewGroup.SelectionLayout;

import unnamed.AmountEmitter;
import unnamed.AmountInputConsumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.DaggerFragmentComponent;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.AuthCodeTextWatcher;
import unnamed.BackClickListener;
import unnamed.BankAccount;
import io.reactivex.disposables.Disposable;
import unnamed.FormatUtils;
import unnamed.IntentNavigator;
import unnamed.KeyValuePair;
import unnamed.WithdrawFiatView;
import io.reactivex.schedulers.Schedulers;
import unnamed.WithdrawFiatInteractor;
import unnamed.WithdrawFiatPresenter;
import unnamed.WithdrawSelectionListener;

public class WithdrawFiatActivity extends BaseLoggedActivity implements WithdrawFiatView {

    @BindView(R.id.header_view)
    public GartatorHeader headerView;

    @BindView(R.id.view_flipper)
    public ViewFlipper viewFlipper;

    @BindView(R.id.amount_tool_layout)
    public SelectionLayout amountToolTl;

    @BindView(R.id.amount_edt)
    public FormattedEditTextNumber amountEdt;

    @BindView(R.id.next_btn)
    public GartatorButton nextBtn;

    @BindView(R.id.address_input_layout)
    public TextInputLayout bankAddressInputLayout;

    @BindView(R.id.address_edt)
    public EditText bankAddressEdt;

    @BindView(R.id.confirm_btn)
    public GartatorButton confirmBtn;

    @BindView(R.id.keyboard_layout)
    public NumberKeyboardLayout numberKeyboard;

    @BindView(R.id.fio_link_layout)
    public ConstraintLayout fioLinkLayout;

    @BindView(R.id.tv_balance_available_value)
    public TextView balanceAvailableTv;

    @BindView(R.id.min_value_tv)
    public TextView minWithdrawalTv;

    @BindView(R.id.fee_value_tv)
    public TextView feeValueTv;

    @BindView(R.id.receive_value_tv)
    public TextView receiveValueTv;

    @BindView(R.id.bank_fee_value_tv)
    public TextView bankFeeValueTv;

    @BindView(R.id.auth_code_input)
    public EditText authCodeValueInput;

    // other
    @BindString(R.string.withdraw_fiat_label_no_bank_to_select)
    public String mEmptyBank;
    /**
     * Created in onDeferredInit. Showing and dismissing are skipped while it is null or the
     * activity is finishing, and onDestroy cancels it.
     */
    public Dialog progressDialog;
    public SelectBankDialog bankDialog;
    /**
     * Theme colors read in onDeferredInit: the primary color is for a chosen bank and the
     * secondary color is for the empty-bank placeholder.
     */
    public int textColorPrimary;
    public int textColorSecondary;
    /**
     * The current bank choice. It is null while none is chosen, which leaves the bank field on the
     * placeholder and keeps Next disabled.
     */
    public BankAccount selectedBankAccount;
    /**
     * Labels handed to amountToolTl; what each one does when picked is decided by
     * WithdrawSelectionListener.
     */
    public static final String[] presetPercentages = new String[]{"25%", "50%", "75%", "MAX"};

    public String fiatCurrency;

    public WithdrawFiatPresenter presenter;

    public ArrayList<Disposable> disposables3 = new ArrayList<>();

    /**
     * Builds the bank picker on first use only and then reuses it, so its bank list and selected
     * id persist between openings. Request code 198 is the value onActivityResult handles, and the
     * listener updates the local choice, presenter.bankId and the field text before asking for new
     * fees.
     */
    public final SelectBankDialog getBankDialog() {
        if (bankDialog == null) {
            bankDialog = new SelectBankDialog();
            bankDialog.requestCode = 198;
            bankDialog.bankSelectListener = bank -> {
                this.selectedBankAccount = bank;
                presenter.bankId = bank.id;
                presenter.requestFeesEstimate();
                showSelectedBank(selectedBankAccount);
            };
        }
        return bankDialog;
    }

    /**
     * Shows "bank - account name" in the primary color, or the mEmptyBank text in the secondary
     * color for null. updateNextButton then treats that placeholder text as no bank.
     */
    public final void showSelectedBank(BankAccount bank) {
        if (bank == null) {
            bankAddressEdt.setTextColor(textColorSecondary);
            bankAddressEdt.setText(mEmptyBank);
        } else {
            bankAddressEdt.setTextColor(textColorPrimary);
            bankAddressEdt.setText(String.format("%s - %s", bank.bank, bank.accName));
        }
        updateNextButton();
    }

    /**
     * Fills the receive, fee, bank fee and minimum fields with "--" plus the currency until real
     * values arrive. Each of the four show calls writes one of those fields.
     */
    public final void resetPlaceholders() {
        showWarning("--");
        showAmountError("--");
        showTotalError("--");
        showQuantityError("--");
    }

    /**
     * Next is enabled only when the parsed amount is above zero and the bank field holds real
     * text. Amount "12.5" with "Bank - Name" enables it; "0", an empty bank field or the
     * placeholder disables it.
     */
    public final void updateNextButton() {
        String addr = bankAddressEdt.getText().toString();
        nextBtn.setEnabled(AppUtils.parseDoubleOrZero(amountEdt.getNumberText()) > 0
                && !FormatUtils.isNullOrEmpty(addr)
                && !addr.equals(mEmptyBank)
        );
    }

    /**
     * Writes the value into the fee field, using the shared amount-plus-currency pattern.
     */
    @Override
    public void showAmountError(String fiatAmount) {
        feeValueTv.setText(getResources().getString(R.string.withdraw_main_common_pattern_value, fiatAmount, fiatCurrency));
    }

    /**
     * Only records an analytics event with the currency, amount and withdrawal id; the screen
     * itself does not change.
     */
    @Override
    public void showOrderPlaced(long withdrawalId, String currency, String cryptoAmount) {
        trackEvent("Fiat Withdrawal Requested", AppUtils.mapOf(new KeyValuePair("currency", currency),
                new KeyValuePair("amount", cryptoAmount), new KeyValuePair("withdrawID", withdrawalId)));
    }

    @Override
    public void showPriceError(String errorMsg) {
        amountEdt.setError(errorMsg);
    }

    /**
     * Writes the value into the bank fee field.
     */
    @Override
    public void showTotalError(String fiatAmount) {
        bankFeeValueTv.setText(getResources().getString(R.string.withdraw_main_common_pattern_value, fiatAmount, fiatCurrency));
    }

    /**
     * Writes the value into the minimum-withdrawal field.
     */
    @Override
    public void showQuantityError(String cryptoAmount) {
        minWithdrawalTv.setText(getString(R.string.withdraw_main_common_pattern_value, cryptoAmount, fiatCurrency));
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showWarningOrPermissionDialog(this, message);
    }

    /**
     * Writes the value into the receive-amount field.
     */
    @Override
    public void showWarning(String info) {
        receiveValueTv.setText(getResources().getString(R.string.withdraw_main_common_pattern_value, info, fiatCurrency));
    }

    @Override
    public void showInfo(String totalInfo) {
        balanceAvailableTv.setText(totalInfo);
    }

    /**
     * Keeps the previous choice if an account with the same id is still in the new list; otherwise
     * it falls back to the first account, so the list must hold at least one. The kept object is
     * the old instance, not the list's copy, and the dialog's list is then replaced in full.
     */
    @Override
    public void showItems(List<BankAccount> banks) {
        BankAccount accountToSelect = null;
        if (selectedBankAccount != null) {
            for (BankAccount bank : banks) {
                if (bank.id == selectedBankAccount.id) {
                    accountToSelect = selectedBankAccount;
                    break;
                }
            }
        }
        if (accountToSelect == null) {
            accountToSelect = banks.get(0);
        }
        selectedBankAccount = accountToSelect;
        presenter.bankId = selectedBankAccount.id;
        presenter.requestFeesEstimate();
        showSelectedBank(selectedBankAccount);
        SelectBankDialog bankDialog = getBankDialog();
        bankDialog.selectedBankAccountId = (selectedBankAccount == null) ? -1 : selectedBankAccount.id;
        bankDialog.banks.clear();
        bankDialog.banks.addAll(banks);
    }

    /**
     * Puts the given value into the amount field and focuses it.
     */
    @Override
    public void showSubtitle(String fiatAmount) {
        amountEdt.setText(fiatAmount);
        amountEdt.requestFocus();
    }

    /**
     * Opens the success screen with request code 100. Its OK result makes onActivityResult finish
     * this screen with OK as well.
     */
    @Override
    public void clearInput() {
        startActivityForResult(new Intent(this, WithdrawFiatSuccessActivity.class), 100);
    }

    /**
     * Resets the bank state to none: placeholder text, an empty dialog list and id -1. After this
     * the bank buttons lead to the add-bank screen.
     */
    @Override
    public void hideProgress() {
        showSelectedBank(null);
        SelectBankDialog bank = getBankDialog();
        bank.banks.clear();
        bank.selectedBankAccountId = -1;
    }

    /**
     * progressDialog stays null until onDeferredInit runs, and both loading calls do nothing while
     * the activity is finishing.
     */
    @Override
    public void hideLoading() {
        if (progressDialog != null && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        if (progressDialog != null && !isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Moves to the 2FA page with left-side animations, a header without subtitle and an empty,
     * focused code field. It also swaps the tracking names so the code page records the amount
     * page as its previous screen.
     */
    @Override
    public void showEmptyState() {
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flipper_in_from_left));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flipper_out_from_left));
        viewFlipper.showNext();
        headerView.applyNoSubTitleLayout();
        headerView.setTitle(getStringRes(R.string.withdraw_confirm_2FA_label_title));
        authCodeValueInput.setText("");
        authCodeValueInput.requestFocus();
        getTracker().previousScreen = "withdrawal_fiat_entry_100";
        setScreenName("withdrawal_fiat_entry_200");
    }

    /**
     * Only OK results are handled. For 198, from the bank picker, a "no_bank_selected" flag clears
     * the choice; otherwise the parcelled account is taken, and fees are requested only for a real
     * bank. For 100, from the success screen, this screen closes with OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 198:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            boolean isCancelled = bundle.getBoolean("no_bank_selected", false);
                            if (isCancelled) {
                                selectedBankAccount = null;
                            } else {
                                selectedBankAccount = bundle.getParcelable("selected_bank_account");
                            }
                            if (selectedBankAccount != null) {
                                presenter.bankId = selectedBankAccount.id;
                                presenter.requestFeesEstimate();
                            }
                            showSelectedBank(selectedBankAccount);
                            SelectBankDialog bankDialog = getBankDialog();
                            bankDialog.selectedBankAccountId = (selectedBankAccount == null) ? -1 : selectedBankAccount.id;
                        }
                    }
                    break;
                case 100:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The presenter comes from the injected component and is attached here. Without a non-empty
     * "fiat_currency_key" extra, the screen closes at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_activity);
        ButterKnife.bind(this);
        DaggerFragmentComponent component = this.component;
        AppConfig appConfig = component.appComponent.getAppConfig();
        Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable component method");
        sessionMonitor = appConfig;
        presenter = component.withdrawFiatPresenterProvider.get();
        presenter.attachView(this);
        // getting bundle
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !FormatUtils.isNullOrEmpty(bundle.getString("fiat_currency_key"))) {
            fiatCurrency = bundle.getString("fiat_currency_key");
        } else {
            finish();
        }
    }

    /**
     * Runs each time the screen returns to the foreground, so accounts and banks are fetched
     * again, for example after coming back from the add-bank screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter.currency = fiatCurrency;
        presenter.loadAccountInformation();
        presenter.interactor.loadBankAccounts();
    }

    /**
     * Prepares the entry page: hides fioLinkLayout, reads the theme colors, sets the hint, sets
     * the header with a back button and builds the loading dialog. All of this happens before
     * resetPlaceholders, which uses fiatCurrency in its pattern.
     */
    @Override
    public void onDeferredInit() {
        setScreenName("withdrawal_fiat_entry_100");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // hide fio link layout
        fioLinkLayout.setVisibility(View.GONE);
        // getting color from theme
        textColorPrimary = AppUtils.getThemeColor(this, R.attr.text_primary);
        textColorSecondary = AppUtils.getThemeColor(this, R.attr.text_secondary);
        // setting input hint
        bankAddressInputLayout.setHint(getStringRes(R.string.withdraw_fiat_label_bank_accout));
        headerView.setTitle(fiatCurrency);
        headerView.setOnLeftIconClickListener(new BackClickListener(this));
        progressDialog = AppUtils.createLoadingDialog(this);

        resetPlaceholders();

        // One number keyboard serves both the amount field and the 2FA code field.
        numberKeyboard.bindEditText(amountEdt);
        numberKeyboard.bindEditText(authCodeValueInput);
        amountEdt.requestFocus();

        // Values from AmountEmitter are debounced: a value reaches AmountInputConsumer on the main
        // thread only after 500 ms with no newer one. LATEST backpressure keeps only the newest
        // pending value, so three values inside 500 ms produce just the last.
        Disposable subscribe = new FlowableCreate<>(new AmountEmitter(this), BackpressureStrategy.LATEST)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AmountInputConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION,
                        FlowableInternalHelper.RequestMax.INSTANCE);

        disposables3.add(subscribe);

        this.authCodeValueInput.addTextChangedListener(new AuthCodeTextWatcher(this));
        amountToolTl.setData(presetPercentages);
        amountToolTl.setOnItemSelectListener(new WithdrawSelectionListener(this));

    }

    /**
     * Cancels the loading dialog, disposes any live subscriptions and detaches the presenter
     * before the base teardown, so the debounced stream stops delivering.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        for (Disposable disposable : disposables3) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Shared by two buttons and the bank field. With banks loaded, the picker is shown unless it
     * is already added; with none, the add-bank screen opens, and onStart reloads the banks on
     * return.
     */
    @OnClick({R.id.open_bank_accounts_btn, R.id.open_linked_accounts_btn, R.id.address_input_layout})
    public void onOpenBankAccountsClicked() {
        if (!getBankDialog().banks.isEmpty()) {
            AppUtils.showDialogIfNotAdded(getBankDialog(), getSupportFragmentManager());
        } else {
            IntentNavigator.openAddBank(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the number keyboard if it was open. It then leaves the screen from the
        // first page, or steps back from the 2FA page.
        if (numberKeyboard.hideIfVisible()) {
            return;
        }
        if (viewFlipper.getDisplayedChild() == 0) {
            super.onBackPressed();
            return;
        }
        // reset tracking
        getTracker().previousScreen = "withdrawal_fiat_entry_200";
        setScreenName("withdrawal_fiat_entry_100");
        numberKeyboard.hideSoftInput(amountEdt);
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flipper_in_from_right));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flipper_out_from_right));
        viewFlipper.showPrevious();
        headerView.setTitle(fiatCurrency);
        headerView.subTitle.setVisibility(View.VISIBLE);
        headerView.applyCenteredTitleLayout();
        // Next is re-enabled from the amount field's length only, without the bank and above-zero
        // checks of updateNextButton.
        nextBtn.setEnabled(amountEdt.length() > 0);
    }
}
