/*
 * Drives the fiat deposit request screen. The user enters an amount, a note and a bank account on
 * the first page of a ViewFlipper, checks them on a review page, then confirms. The activity is
 * the DepositFiatView of a DepositFiatPresenter: it reads the presenter's selected bank, currency
 * and interactor directly, and the presenter calls back into it for titles, loading states, bank
 * lists and results. Bank choice goes through one lazily built SelectBankDialog, whose result
 * returns through onActivityResult with request code 198. Flipper child 0 is the input page and
 * child 1 the review page, and the tracked screen name changes with each flip.
 */
package mobi.gartator.ui.wallet.accountdetail.fund.fiat.request;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartator.liquid.R;

import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.ui.mybank.selectbank.SelectBankDialog;
import mobi.gartator.widgets.ErrorEditText;
import mobi.gartator.widgets.FormattedEditTextNumber;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.AmountTextWatcher;
import unnamed.DaggerFragmentComponent;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.BankAccount;
import unnamed.BankSelectListener;
import unnamed.DataSourceAdapter;
import unnamed.DepositFiatCloseListener;
import unnamed.DepositFiatInteractor;
import unnamed.DepositFiatTouchListener;
import unnamed.DepositFiatView;
import unnamed.DepositNoteEditorListener;
import unnamed.FormatUtils;
import unnamed.FundInfoResponse;
import unnamed.IntentNavigator;
import unnamed.KeyValuePair;
import unnamed.AmountEntryKeyboardListener;
import unnamed.Currency;
import unnamed.OrderHistoryView;
import unnamed.DepositFiatPresenter;
import unnamed.QuoteConsumer;
import unnamed.DepositFiatBankAccountsConsumer;

import unnamed.ReviewBackListener;
import unnamed.ShowDepositDialog;

public class DepositFiatActivity extends BaseLoggedActivity implements DepositFiatView {
    @BindView(R.id.amount_value_input)
    public FormattedEditTextNumber amountValueInputEdt;
    @BindView(R.id.next_btn)
    public GartatorButton nextBtn;
    @BindView(R.id.pb_loading)
    public ProgressBar loadingPb;
    @BindView(R.id.available_deposit_view)
    public View availableDepositView;
    @BindView(R.id.bank_edt)
    public EditText bankNameAccountTv;
    @BindView(R.id.view_flipper)
    public ViewFlipper viewFlipper;
    @BindView(R.id.keyboard_layout)
    public NumberKeyboardLayout numberKeyboard;
    @BindView(R.id.bank_account_tv)
    public TextView reviewBankTv;
    @BindView(R.id.note_value_tv)
    public TextView reviewNoteTv;
    @BindView(R.id.quantity_value_tv)
    public TextView reviewQuantityTv;
    @BindView(R.id.input_header_view)
    public GartatorHeader inputHeaderView;
    @BindView(R.id.note_input)
    public ErrorEditText noteInputEdt;
    @BindView(R.id.review_header_view)
    public GartatorHeader reviewHeaderView;
    @BindString(R.string.deposit_fiat_label_no_bank_to_select)
    public String mEmptyBankAccount;
    public DepositFiatPresenter presenter;
    public Dialog loadingDialog;
    /**
     * Taken from the "currency_key" extra in onCreate; the activity finishes when that extra is
     * missing or empty.
     */
    public String currencyKey;
    public int primaryTextColor;
    public int secondaryTextColor;
    public SelectBankDialog selectBankDialog;
    public static final int DEFAULT_CODE = 0;

    /**
     * The binding's listeners on the bank field and the bank icon also call this. With a selected
     * bank it opens the picker, otherwise the add-bank screen. openBankSelection still falls back
     * to add-bank when the picker holds no banks.
     */
    @OnClick({2131363251, 2131361998})
    public void onSelectBankAccountsClicked() {
        DepositFiatPresenter presenter = this.presenter;
        BankAccount selectedBank = presenter.selectedBank;
        if (selectedBank != null) {
            presenter.view.openBankSelection(selectedBank);
        } else {
            presenter.view.openAddBankScreen();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deposit_fiat_activity);
        // Runs DepositFiatActivity_ViewBinding against the window's decor view. That fills the
        // @BindView fields, the placeholder string and the click listeners, so this call must
        // follow setContentView.
        ButterKnife.bind(this);
        // The presenter comes from the injected component and is attached here, so its view calls
        // reach this activity until onDestroy detaches it.
        DaggerFragmentComponent appComponent = this.component;
        AppConfig appConfig = appComponent.appComponent.getAppConfig();
        Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable component method");
        this.sessionMonitor = appConfig;
        DepositFiatPresenter positionListPresenter = appComponent.provDepositFiatPresenter.get();
        this.presenter = positionListPresenter;
        positionListPresenter.attachView(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null && !TextUtils.isEmpty(extras.getString("currency_key"))) {
            this.currencyKey = extras.getString("currency_key");
        } else {
            finish();
        }
        setScreenName("deposit_fiat_100");
    }

    @Override
    public void onDeferredInit() {
        // Back and outside touches cannot cancel this dialog, so it stays until hideDialog
        // dismisses it, for example while the deposit request runs.
        Dialog loadingDialog = AppUtils.createLoadingDialog(this);
        this.loadingDialog = loadingDialog;
        loadingDialog.setCancelable(false);
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.primaryTextColor = AppUtils.getThemeColor(this, R.attr.text_primary);
        this.secondaryTextColor = AppUtils.getThemeColor(this, R.attr.text_secondary);
        this.inputHeaderView.setOnLeftIconClickListener(new DepositFiatCloseListener(this));
        // The custom number keyboard types into the amount field; the listeners below react to
        // amount changes, the note keyboard hiding, editor actions and touches.
        this.numberKeyboard.bindEditText(this.amountValueInputEdt);
        this.amountValueInputEdt.addTextChangedListener(new AmountTextWatcher(this));
        this.noteInputEdt.setOnHideKeyboardListener(new AmountEntryKeyboardListener(this));
        this.noteInputEdt.setOnEditorActionListener(new DepositNoteEditorListener(this));
        this.noteInputEdt.setOnTouchListener(new DepositFiatTouchListener(this));
        this.reviewHeaderView.setOnLeftIconClickListener(new ReviewBackListener(this));
        this.reviewHeaderView.setTitle(getStringRes(R.string.deposit_fiat_review_title_review_deposit));
    }

    @Override
    public void onStart() {
        super.onStart();
        DepositFiatPresenter presenter = this.presenter;
        // Upper-cases with Locale.ROOT so the result does not depend on the device language; for
        // example, "usd" becomes "USD". The value is stored on the presenter for later requests.
        String currency = presenter.currency = this.currencyKey.toUpperCase(Locale.ROOT);
        presenter.view.showTitle(currency);
        presenter.view.showLoading();
        // Load the currency details, then the user's bank accounts
        DepositFiatInteractor interactor = presenter.interactor;
        // Currency details load on the io scheduler, with results delivered on the main thread.
        // Errors are passed to the view's error handler.
        Maybe<Currency> currencyStream = interactor.dataManager.fetchCurrencyInfo(presenter.currency);
        // Both loads start on every onStart, run on the io scheduler and deliver on the main
        // thread. They are independent, so the bank list does not wait for the currency.
        Scheduler io = Schedulers.io();
        Disposable currencyDisposable = currencyStream.subscribeOn(io).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuoteConsumer(interactor), interactor.view::showError, Functions.EMPTY_ACTION);
        interactor.disposables.add(currencyDisposable);
        DepositFiatInteractor bankInteractor = presenter.interactor;
        Disposable bankDisposable = bankInteractor.dataManager.apiService.getListBankAccounts()
                .subscribeOn(io).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DepositFiatBankAccountsConsumer(bankInteractor), bankInteractor.view::showError);
        bankInteractor.disposables.add(bankDisposable);
    }

    public final void updateNextButtonState() {
        String bank = this.bankNameAccountTv.getText().toString();
        String amount = this.amountValueInputEdt.getNumberText();
        // Enables next only for an amount above zero and a bank text that is neither empty nor the
        // placeholder. For example, amount "0" or the placeholder text leaves it disabled, while
        // "50" with a bank shown enables it. Text that parseDoubleOrZero turns into 0 counts as no
        // amount.
        this.nextBtn.setEnabled((AppUtils.parseDoubleOrZero(amount) <= 0.0d || FormatUtils.isNullOrEmpty(bank) || bank.equals(this.mEmptyBankAccount)) ? false : true);
    }

    @Override
    public void openAddBankScreen() {
        IntentNavigator.openAddBank(this);
    }

    @Override
    public void openBankSelection(BankAccount account) {
        // With no banks in the picker, the add-bank screen opens instead of an empty dialog.
        if (getSelectBankDialog().banks.isEmpty()) {
            IntentNavigator.openAddBank(this);
            return;
        }
        this.numberKeyboard.hideSoftInput(getCurrentFocus());
        // The keyboard is hidden first. The dialog is then shown from a posted task, which runs on
        // a later pass of the main thread's message queue after this call returns.
        new Handler().post(new ShowDepositDialog(this));
    }

    /**
     * Built once and reused, so the bank list, the selected id, request code 198 and the listener
     * persist across openings. Every access goes through here, so callers never meet a null
     * dialog.
     */
    public final SelectBankDialog getSelectBankDialog() {
        if (this.selectBankDialog == null) {
            SelectBankDialog d = new SelectBankDialog();
            this.selectBankDialog = d;
            d.requestCode = 198;
            d.bankSelectListener = new BankSelectListener(this);
        }
        return this.selectBankDialog;
    }

    @Override
    public void setBankAccounts(List<BankAccount> accounts) {
        SelectBankDialog dialog = getSelectBankDialog();
        // Replaces the list rather than appending, so a reload does not duplicate accounts.
        dialog.banks.clear();
        dialog.banks.addAll(accounts);
    }

    @Override
    public void clearBankAccounts() {
        SelectBankDialog dialog = getSelectBankDialog();
        dialog.banks.clear();
        // -1 marks that no account is selected in the picker.
        dialog.selectedBankAccountId = -1L;
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showWarningOrPermissionDialog(this, message);
    }

    @Override
    public void hideLoading() {
        this.loadingPb.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        this.loadingPb.setVisibility(View.VISIBLE);
    }

    public final void showInputPage() {
        // Flips back only when the review page is showing; in either case the amount keyboard is
        // then shown.
        if (this.viewFlipper.getDisplayedChild() == 1) {
            this.viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flipper_in_from_right));
            this.viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flipper_out_from_right));
            this.viewFlipper.showPrevious();
            setScreenName("deposit_fiat_100");
        }
        this.numberKeyboard.showForEditText(this.amountValueInputEdt);
    }

    @Override
    public void onBackPressed() {
        // Back first steps from the review page to the input page, then closes the number keyboard
        // if it is open. Only when neither applies does it leave the screen.
        if (this.viewFlipper.getDisplayedChild() == 1) {
            getTracker().screenName = "deposit_fiat_200";
            showInputPage();
        } else if (!this.numberKeyboard.hideIfVisible()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DepositFiatPresenter presenter = this.presenter;
        // -1 is Activity.RESULT_OK, and 198 matches the picker's request code. The
        // "no_bank_selected" extra lets the picker return OK without a choice, and in that case
        // the current selection stays.
        if (requestCode == 198 && resultCode == -1 && data != null && !data.getBooleanExtra("no_bank_selected", false)) {
            // The parcelled account becomes the presenter's selection before onBankSelected runs,
            // so the presenter already sees the new bank.
            presenter.onBankSelected(presenter.selectedBank = (BankAccount) data.getParcelableExtra("selected_bank_account"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.detachView();
    }

    @Override
    public void showTitle(String currencySymbol) {
        this.inputHeaderView.setTitle(currencySymbol);
        this.inputHeaderView.setSubTitle(getString(R.string.deposit_fiat_title_funding_request));
    }

    @Override
    public void showDialog() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void hideDialog() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showAmountInput() {
        this.numberKeyboard.setVisibility(View.VISIBLE);
        this.availableDepositView.setVisibility(View.VISIBLE);
        this.numberKeyboard.showForEditText(this.amountValueInputEdt);
    }

    @Override
    public void showSelectedBank(BankAccount bankAccount) {
        // A null account shows the placeholder in the secondary colour, which
        // updateNextButtonState reads as no bank, disabling next.
        if (bankAccount == null) {
            this.bankNameAccountTv.setTextColor(this.secondaryTextColor);
            this.bankNameAccountTv.setText(this.mEmptyBankAccount);
        } else {
            this.bankNameAccountTv.setTextColor(this.primaryTextColor);
            // Shows "bank - account name" and records the id in the picker so the picker can mark
            // the current account.
            this.bankNameAccountTv.setText(String.format("%s - %s", bankAccount.bank, bankAccount.accName));
            getSelectBankDialog().selectedBankAccountId = bankAccount.id;
        }
        updateNextButtonState();
    }

    @Override
    public void logDepositAnalytics(FundInfoResponse fundInfo, String currency) {
        trackEventWithParams("Deposit", AppUtils.createParamMap(new KeyValuePair("currency", currency), new KeyValuePair("amount", fundInfo.fundInfo.amount)));
    }

    @Override
    public void onRequestCreated(FundInfoResponse fundInfo, String currency) {
        // Opens the detail screen for the new request, passing its id as text, and finishes this
        // screen so back does not return to a completed form.
        IntentNavigator.openDepositFiatDetail(this, String.valueOf(fundInfo.fundInfo.id), currency, false);
        finish();
    }

    @Override
    public void showReview(String bank, String amount, String note) {
        this.reviewQuantityTv.setText(amount);
        this.reviewNoteTv.setText(note);
        this.reviewBankTv.setText(bank);
        // Flips forward only from the input page; a call while the review page shows just updates
        // the three texts.
        if (this.viewFlipper.getDisplayedChild() == 0) {
            this.viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flipper_in_from_left));
            this.viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flipper_out_from_left));
            this.viewFlipper.showNext();
            // The current screen name is handed to setTrackedScreen before it switches to the
            // review name.
            setTrackedScreen(this.screenName);
            setScreenName("deposit_fiat_200");
        }
    }
}
