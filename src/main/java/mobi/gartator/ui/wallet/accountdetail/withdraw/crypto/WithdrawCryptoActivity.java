/*
 * Runs the crypto withdrawal screen, which has two pages in a ViewFlipper. The first page collects
 * a destination address, an optional memo or tag, and an amount; the second takes an auth code.
 * The activity is the view attached to CryptoWithdrawPresenter. The presenter pushes fees, limits,
 * the address list and the user status through the EditOrderView callbacks, while user input goes
 * back through listener objects and a debounced amount stream. onResume loads withdrawal data for
 * the currency taken from the intent. showOrders then picks a default address, and showProgress
 * flips to the auth code page. showEmpty opens the success screen, and an OK result from that
 * screen finishes this one. The selected address and currency are shared state, rewritten from new
 * intents and from dialog results.
 */
package mobi.gartator.ui.wallet.accountdetail.withdraw.crypto;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gartator.liquid.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableCreate;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.dialog.warning.WarningDialog;
import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.select.SelectAddressDialog;
import mobi.gartator.widgets.CustomTextInputLayout;
import mobi.gartator.widgets.FormattedEditTextNumber;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;
import mobi.gartator.widgets.viewGroup.GartatorHeader;
import mobi.gartator.widgets.viewGroup.SelectionLayout;

import unnamed.AddressSelectListener;
import unnamed.AmountChangeConsumer;
import unnamed.AmountPercentSelectListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.DaggerFragmentComponent;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.AuthCodeInputRunnable;
import unnamed.AuthCodeWatcher;
import unnamed.ClearErrorRunnable;
import unnamed.CryptoAddress;
import unnamed.CryptoTagUtils;
import unnamed.CryptoWithdrawPresenter;
import unnamed.CryptoWithdrawalRequest;
import unnamed.CurrencyTagSettings;
import io.reactivex.disposables.Disposable;
import unnamed.EditOrderView;
import unnamed.WithdrawDataErrorConsumer;
import unnamed.FormatUtils;
import unnamed.GeneralUtils;
import unnamed.IntentNavigator;
import unnamed.KeyValuePair;
import unnamed.MemoWarningConfirmListener;
import io.reactivex.schedulers.Schedulers;
import unnamed.SearchPresenter;
import unnamed.UserInfo;
import unnamed.VerifyAccountClickListener;
import unnamed.WithdrawAmountObservable;
import unnamed.WithdrawClickListener;
import unnamed.WithdrawCryptoRepository;
import unnamed.WithdrawDataConsumer;

public class WithdrawCryptoActivity extends BaseLoggedActivity implements EditOrderView, View.OnTouchListener {
    /**
     * Given to amountToolTl in onCreate as the amount shortcut choices.
     */
    public final static String[] amountPercents = new String[]{"25%", "50%", "75%", "MAX"};
    @BindView(R.id.auth_code_input)
    public EditText authCodeValueInput;
    @BindView(R.id.view_flipper)
    public ViewFlipper viewFlipper;
    @BindView(R.id.header_view)
    public GartatorHeader headerView;
    @BindView(R.id.address_input_layout)
    public CustomTextInputLayout addressInputLayout;
    @BindView(R.id.sub_address_input_layout)
    public TextInputLayout subAddressLayout;
    @BindView(R.id.address_edt)
    public EditText addressEdt;
    @BindView(R.id.sub_address_edt)
    public TextInputEditText subAddressEdt;
    @BindView(R.id.keyboard_layout)
    public NumberKeyboardLayout numberKeyboard;
    @BindView(R.id.amount_edt)
    public FormattedEditTextNumber amountEdt;
    @BindView(R.id.amount_tool_layout)
    public SelectionLayout amountToolTl;
    @BindView(R.id.fee_value_tv)
    public TextView feeValueTv;
    @BindView(R.id.min_value_tv)
    public TextView minWithdrawalTv;
    @BindView(R.id.receive_value_tv)
    public TextView receiveValueTv;
    @BindView(R.id.next_btn)
    public GartatorButton nextBtn;
    @BindView(R.id.confirm_btn)
    public GartatorButton confirmBtn;
    @BindView(R.id.tv_balance_available_value)
    public TextView balanceAvailableTv;
    @BindView(R.id.tv_memo_type)
    public TextView memoTypeTv;
    /**
     * Serves both as placeholder text and as a sentinel: updateNextButton treats an address field
     * showing exactly this text as "no address chosen".
     */
    @BindString(R.string.withdraw_crypto_label_no_address_to_select)
    public String mEmptyAddress;
    @BindView(R.id.bank_fee_group_view)
    public View bankFeeView;
    @BindView(R.id.fio_link_layout)
    public ConstraintLayout fioLinkLayout;
    @BindView(R.id.layout_sp_network)
    public ConstraintLayout spNetworkLayout;
    @BindView(R.id.tv_sp_network)
    public TextView spNetworkTv;
    /**
     * Attached in onCreate and detached in onDestroy, so every callback below runs between those
     * two points.
     */
    public CryptoWithdrawPresenter presenter;
    public WarningDialog warningDialog2;
    /**
     * Currency code read from the intent in onResume or from restoreState; it is appended to value
     * labels and sent with tracking events.
     */
    public String currency = "";
    /**
     * Main-looper handler, used by handleBack to post a delayed task.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Subscriptions owned by this activity; each one still active is disposed in onDestroy.
     */
    public ArrayList<Disposable> disposables2 = new ArrayList<>();
    /**
     * Resolved from the theme in onCreate: primary colours a real address, secondary colours the
     * placeholder.
     */
    public int primaryTextColor;
    public int secondaryTextColor;
    /**
     * Display name of the tag kind. It starts as the "none" memo label, showSellPrice replaces it
     * with the tag hint, and showAddress replaces it with the resolved memo type label. It is then
     * used as a dialog title and in isMemoInvalid.
     */
    public String memoLabel = "";
    /**
     * Set only when showSellPrice reports the tag kind "memo"; it enables memo type handling in
     * showAddress.
     */
    public boolean isMemoType = false;
    public boolean hasSubAddress = false;
    /**
     * Memo value of the last selected address that had both a memo type and a value; it is not
     * cleared when a later address has none.
     */
    public String memoValue = "";
    public String selectedMemoType = "";
    /**
     * Current address choice. showAddress(null) leaves it untouched, so only showAddress with a
     * real address or restoreState change it.
     */
    public CryptoAddress selectedAddress;
    /**
     * Created lazily by getSelectAddressDialog and reused, so its address list survives between
     * openings.
     */
    public SelectAddressDialog selectAddressDialog;
    public Dialog loadingDialog;

    @Override
    public void showEmpty() {
        getTracker().previousScreen = "withdraw_crypto_address_001";
        trackScreen("withdraw_crypto_address_002", currency);
        startActivityForResult(new Intent(this, WithdrawCryptoSuccessActivity.class), 100);
    }

    @Override
    public void showSymbol(String symbol) {
        if (!FormatUtils.isNullOrEmpty(symbol)) {
            spNetworkLayout.setVisibility(View.VISIBLE);
            spNetworkTv.setText(symbol);
        }
    }

    /**
     * Empties the memo field and disables it so no memo can be typed for an address whose memo
     * type is "none".
     */
    public final void clearSubAddress() {
        subAddressEdt.setText("");

        subAddressEdt.setEnabled(false);
    }

    /**
     * A null address shows the placeholder in the secondary colour with no icon, which disables
     * the next button. A FIO address gets the FIO logo with 5dp padding, converted to pixels by
     * density; for example, density 2.0 gives 10px. When a label exists the text reads label, " -
     * ", then the display address; for example, "Main" and "abc" give "Main - abc". Every path
     * ends in updateNextButton.
     */
    public final void showAddress(CryptoAddress address) {
        if (address == null) {
            addressEdt.setTextColor(secondaryTextColor);
            addressEdt.setText(mEmptyAddress);
            addressEdt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            addressEdt.setTextColor(primaryTextColor);
            if (address.isFioAddress()) {
                Drawable drawable = getDrawable(R.drawable.fio_logo);
                addressEdt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                addressEdt.setCompoundDrawablePadding((int) (5 * getResources().getDisplayMetrics().density));
            } else {
                addressEdt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            String concat = address.getDisplayAddress();
            if (!FormatUtils.isNullOrEmpty(address.label)) {
                concat = GeneralUtils.appendThreeStrings(new StringBuilder(), address.label, " - ", concat);
            }
            addressEdt.setText(concat);
            selectedAddress = address;
            // Memo data is applied only when the address carries both a type and a value;
            // otherwise the memo field is emptied and, for memo currencies, the type reads "none".
            if (!FormatUtils.isNullOrEmpty(address.memoType) && !FormatUtils.isNullOrEmpty(address.memoValue)) {
                String type = address.memoType;
                String value = address.memoValue;
                if (isMemoType) {
                    String label;
                    // Maps "text", "hash" and "id" to their labels; any other type falls to the
                    // "none" label, which clears and disables the memo field.
                    switch (type) {
                        case "text":
                            label = getString(R.string.memo_type_label_text);
                            break;
                        case "hash":
                            label = getString(R.string.memo_type_label_hash);
                            break;
                        case "id":
                            label = getString(R.string.memo_type_label_id);
                            break;
                        default:
                            label = getString(R.string.memo_type_label_none);
                            break;

                    }
                    selectedMemoType = label;
                    memoTypeTv.setText(label);
                    memoLabel = label;
                    if (label.equalsIgnoreCase(getString(R.string.memo_type_label_none))) {
                        this.clearSubAddress();
                    } else {
                        subAddressEdt.setEnabled(true);
                    }
                }
                memoValue = value;
                subAddressEdt.setText(value);
            } else {
                if (isMemoType) {
                    memoTypeTv.setText(getString(R.string.memo_type_label_none));
                    this.clearSubAddress();
                }
                subAddressEdt.setText("");
            }
        }
        updateNextButton();
    }

    @Override
    public void showBuyPrice(String price) {
        // Writes the fee as "value currency" using the shared value pattern.
        feeValueTv.setText(getString(R.string.withdraw_main_common_pattern_value, price, currency));
    }

    @Override
    public void showSellPrice(String symbol) {
        hasSubAddress = true;

        subAddressLayout.setVisibility(View.VISIBLE);

        subAddressEdt.setVisibility(View.VISIBLE);

        subAddressEdt.setOnTouchListener(this);

        String tag = CryptoTagUtils.INSTANCE.getWithdrawHintFor(symbol, this);
        subAddressLayout.setHint(tag);
        memoLabel = tag;

        if (symbol.equalsIgnoreCase("memo")) {
            memoTypeTv.setVisibility(View.VISIBLE);
            isMemoType = true;

            this.clearSubAddress();

        }
    }


    @Override
    public void showQuantity(String quantity) {
        amountEdt.setError(quantity);
    }

    @Override
    public void showTotal(String total) {
        minWithdrawalTv.setText(getString(R.string.withdraw_main_common_pattern_value, total, currency));
    }

    @Override
    public void hideKeyboard() {
        // reset address
        showAddress(null);

        // Emptying the list makes the next tap on the address field open the address verification
        // flow instead of the picker.
        final SelectAddressDialog dialog = getSelectAddressDialog();
        dialog.addresses.clear();
    }

    public final SelectAddressDialog getSelectAddressDialog() {
        // Request code 199 matches the picker branch in onActivityResult; the listener routes the
        // picked address back to this activity.
        if (selectAddressDialog == null) {
            selectAddressDialog = new SelectAddressDialog();
            selectAddressDialog.requestCode = 199;
            selectAddressDialog.listener = new AddressSelectListener(this);
        }
        return selectAddressDialog;
    }

    @Override
    public void showPrecision(int precision) {
        amountEdt.setMaxDecimal(precision);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_activity);
        ButterKnife.bind(this);
        DaggerFragmentComponent component = this.component;
        AppConfig config = component.appComponent.getAppConfig();
        // A null AppConfig throws NullPointerException here rather than failing later.
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable component method");
        sessionMonitor = config;
        presenter = component.withdrawCryptoPresenterProvider.get();
        presenter.attachView(this);

        primaryTextColor = AppUtils.getThemeColor(this, R.attr.text_primary);
        secondaryTextColor = AppUtils.getThemeColor(this, R.attr.text_secondary);

        showTotal("--");
        showWarning("--");
        showBuyPrice("--");

        numberKeyboard.hideKeyboard();

        addressInputLayout.setHint(getStringRes(R.string.withdraw_crypto_label_address));
        headerView.setOnLeftIconClickListener(new WithdrawClickListener(this));
        loadingDialog = AppUtils.createLoadingDialog(this);
        // The custom number keyboard serves both the amount field and the auth code field.
        numberKeyboard.bindEditText(amountEdt);
        numberKeyboard.bindEditText(authCodeValueInput);

        WithdrawAmountObservable amountObservable = new WithdrawAmountObservable(this);
        BackpressureStrategy strategy = BackpressureStrategy.LATEST;
        // Amount changes become a Flowable that keeps only the newest item under backpressure
        // (LATEST). debounce(500 ms) passes only the last of a burst whose items arrive less than
        // 500 ms apart. AmountChangeConsumer receives it on the main thread, and the subscription
        // is disposed in onDestroy.
        Disposable amountSubscriber = new FlowableCreate<>(amountObservable, strategy)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AmountChangeConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION,
                        FlowableInternalHelper.RequestMax.INSTANCE);
        disposables2.add(amountSubscriber);
        authCodeValueInput.addTextChangedListener(new AuthCodeWatcher(this));
        amountToolTl.setData(amountPercents);
        amountToolTl.setOnItemSelectListener(new AmountPercentSelectListener(this));
        bankFeeView.setVisibility(View.GONE);
        memoLabel = getString(R.string.memo_type_label_none);
    }

    /**
     * Returns true when the memo field is empty. It also returns true when the chosen address had
     * a memo and the field text no longer equals it; for example, stored "123" with the field
     * edited to "124" gives true. Finally, it returns true when the memo type label resolved from
     * the address differs, ignoring case, from memoLabel. The second and third checks are skipped
     * while memoValue or selectedMemoType is empty.
     */
    public final boolean isMemoInvalid() {
        if (FormatUtils.isNullOrEmpty(subAddressEdt.getText().toString())) {
            return true;
        }
        if (!memoValue.isEmpty() && !subAddressEdt.getText().toString().equals(memoValue)) {
            return true;
        }
        return !selectedMemoType.isEmpty() && !selectedMemoType.equalsIgnoreCase(memoLabel);
    }

    @OnClick({R.id.address_edt, R.id.address_input_layout, R.id.more_address_img})
    public void onOpenManageAddressClicked() {
        SelectAddressDialog dialog = getSelectAddressDialog();
        if (!dialog.addresses.isEmpty()) {
            if (selectedAddress != null) {
                dialog.selectedAddress = selectedAddress;
            }
            AppUtils.showDialogIfNotAdded(dialog, getSupportFragmentManager());
        } else {
            IntentNavigator.openVerifyingCryptoAddress(this, currency, false, true);
        }
    }

    /**
     * Builds a warning dialog from bundle keys; memoLabel fills the title and both slots of the
     * message format. The request is handed to MemoWarningConfirmListener, which is set as the
     * dialog's dismiss listener.
     */
    public final void showMemoEmptyWarning(CryptoWithdrawalRequest request) {
        String mActionButton = getStringRes(R.string.withdraw_add_address_dialog_button_confirm);
        String mActionButtonCancel = getStringRes(R.string.withdraw_add_address_dialog_button_cancel);
        Bundle b = new Bundle();
        b.putString("title_key", memoLabel);

        String mWarningDialogContent = getFormattedString(R.string.withdraw_add_address_dialog_content_memo_empty,
                new Object[]{memoLabel, memoLabel});
        b.putString("message_key", mWarningDialogContent);
        b.putString("button_key", mActionButton);
        b.putString("button_cancel_key", mActionButtonCancel);

        warningDialog2 = GeneralUtils.createWarningDialog(b);
        warningDialog2.dismissListener = new MemoWarningConfirmListener(this, request);
        warningDialog2.cancelListener = null;
    }

    @Override
    public void showProgress() {
        numberKeyboard.setVisibility(View.VISIBLE);
        headerView.applyNoSubTitleLayout();
        headerView.setTitle(getStringRes(R.string.withdraw_confirm_2FA_label_title));

        getTracker().previousScreen = "withdraw_crypto_entry_100";
        trackScreen("withdraw_crypto_address_001", currency);

        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flipper_in_from_left));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flipper_out_from_left));
        viewFlipper.showNext();

        // Posted to the input's queue so the auth code step runs after the current work on the
        // main thread, including the flip just requested.
        authCodeValueInput.post(new AuthCodeInputRunnable(this));
    }

    public final void updateNextButton() {
        // Enabled only when the amount parses above zero and a real address is shown. For example,
        // "" parses to 0 and disables the button, while "0.5" with an address enables it.
        nextBtn.setEnabled(AppUtils.parseDoubleOrZero(amountEdt.getNumberText()) > 0 && !addressEdt.getText().toString().equals(mEmptyAddress));
    }

    @Override
    public void finishEdit() {
        amountEdt.setError(null);
    }

    @Override
    public void showRetry() {
        fioLinkLayout.setVisibility(View.GONE);
    }

    @Override
    public void showWarning(String receive) {
        receiveValueTv.setText(getString(R.string.withdraw_main_common_pattern_value, receive, currency));
    }

    @Override
    public void showNotice(String balance) {
        balanceAvailableTv.setText(balance);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs only on the first page with extras present, so returning to the auth code page does
        // not reload. It does reload on every resume of the first page.
        if (getIntent().getExtras() != null && viewFlipper.getDisplayedChild() == 0) {
            currency = getIntent().getExtras().getString("currency_crypto_key");
            headerView.setTitle(currency);
            CryptoWithdrawPresenter presenter = this.presenter;
            presenter.address = currency;
            // Calls dismiss on the presenter's view before starting the load.
            presenter.view.dismiss();
            SearchPresenter interactor = presenter.interactor;
            // Withdrawal data loads on the computation scheduler and is delivered on the main
            // thread; the interactor keeps the disposable.
            Disposable disposable = interactor.dataManager.loadWithdrawData()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WithdrawDataConsumer(interactor), new WithdrawDataErrorConsumer(interactor));
            interactor.disposables.add(disposable);
            CurrencyTagSettings tagSettings = presenter.interactor.dataManager
                    .appSettings.getEdgeCaseCurrencies();
            ArrayList<String> paymentIdCurrencies = tagSettings.getPaymentIdCurrencies();
            ArrayList<String> destinationTagCurrencies = tagSettings.getDestinationTagCurrencies();
            ArrayList<String> memoCurrencies = tagSettings.getMemoCurrencies();
            // Maps each edge-case currency code to its tag kind. Later loops overwrite earlier
            // ones, so a code in both the payment-id and memo lists ends up as "memo".
            presenter.currencyWarnings = new HashMap<>();
            for (String code : paymentIdCurrencies) {
                presenter.currencyWarnings.put(code, "payment_id");
            }
            for (String code : destinationTagCurrencies) {
                presenter.currencyWarnings.put(code, "destination_tag");
            }
            for (String code : memoCurrencies) {
                presenter.currencyWarnings.put(code, "memo");
            }
            // paymentId changes only when this currency is in the map; otherwise it keeps its
            // previous value.
            if (presenter.currencyWarnings.containsKey(presenter.address)) {
                presenter.paymentId = presenter.currencyWarnings.get(presenter.address);
            }
        }
    }

    @Override
    public void showOrders(List<CryptoAddress> addresses) {
        // Replaces the picker's address list with the presenter's list and tells the picker the
        // currency.
        final SelectAddressDialog dialog = getSelectAddressDialog();
        dialog.addresses.clear();
        dialog.addresses.addAll(addresses);
        getSelectAddressDialog().currency = currency;

        // default select the last confirmed address
        if (selectedAddress == null) {
            // Scans from the end for the last address with status "confirmed", ignoring case and
            // skipping nulls. For example, statuses [confirmed, pending, confirmed] pick index 2,
            // and [pending] yields null, which shows the placeholder.
            int index = -1;
            for (int i = addresses.size() - 1; i >= 0; i--) {
                CryptoAddress address = addresses.get(i);
                if (address != null && "confirmed".equalsIgnoreCase(address.status)) {
                    index = i;
                    break;
                }
            }
            showAddress(index >= 0 ? addresses.get(index) : null);
        } else {
            // An existing choice is redisplayed even if it is missing from the new list.
            showAddress(selectedAddress);
        }
    }

    @Override
    public void showFee(String amount) {
        // Puts the amount into the field and focuses it.
        amountEdt.setText(amount);
        amountEdt.requestFocus();
    }

    @Override
    public void showCurrency(UserInfo userInfo) {
        final String format = getResources().getString(R.string.notice_deposit_withdraw_instruction_user_status_pending_message);
        String withdrawal = getResources().getString(R.string.notice_deposit_withdraw_instruction_ability_withdrawal);

        if (userInfo.status == null) {
            userInfo.status = "";
        }

        String statusLabel;
        switch (userInfo.status) {
            case "pending":
                statusLabel = getString(R.string.notice_deposit_withdraw_instruction_user_status_pending);
                break;
            case "documents_submitted":
                statusLabel = getString(R.string.notice_deposit_withdraw_instruction_user_status_documents_submitted);
                break;
            case "declined":
                statusLabel = getString(R.string.notice_deposit_withdraw_instruction_user_status_declined);
                break;
            case "banned":
                statusLabel = getString(R.string.notice_deposit_withdraw_instruction_user_status_banned);
                break;
            case "approved":
                statusLabel = getString(R.string.notice_deposit_withdraw_instruction_user_status_approved);
                break;
            default:
                statusLabel = userInfo.status;
                break;
        }

        final String message = String.format(format, statusLabel, withdrawal);

        final ConfirmDialog.Options options = new ConfirmDialog.Options();
        options.title = getResources().getString(R.string.notice_deposit_withdraw_instruction_user_status_pending_title);
        options.message = message;
        options.positiveText = getResources().getString(R.string.notice_deposit_withdraw_instruction_button_verified_account);
        options.negativeText = getResources().getString(R.string.confirmation_deposit_withdraw_button_cancel);
        options.positiveListener = new VerifyAccountClickListener(this);
        final ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.options = options;
        confirmDialog.setCancelable(options.cancelable);
        confirmDialog.options.cancelListener = options.cancelListener;
        AppUtils.showDialogIfNotAdded(confirmDialog, getSupportFragmentManager());
    }

    @Override
    public void dismiss() {
        // Shows the loading dialog unless it is already showing; refresh hides it.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void refresh() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showWarningOrPermissionDialog(this, message);
    }

    @Override
    public void showTrade(long withDrawID, String currency, String amount) {
        trackEventWithParams("Crypto Withdrawal Requested", AppUtils.createParamMap(
                new KeyValuePair("currency", currency),
                new KeyValuePair("amount", amount),
                new KeyValuePair("withdrawID", withDrawID)));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets later onResume calls read the new extras. An intent without
        // extras finishes the activity.
        setIntent(intent);
        if (restoreState(intent.getExtras())) {
            showAddress(selectedAddress);
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored for both request codes.
        if (RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            // The address picker returned its choice in the extras.
            case 199:
                if (data != null) {
                    restoreState(data.getExtras());
                    showAddress(selectedAddress);
                }
                break;

            // The success screen closed with OK, so the OK result is passed up and this screen
            // closes too.
            case 100:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Returns whether a bundle was present. When it is, both fields are overwritten: a missing key
     * gives a null address and an empty currency.
     */
    public final boolean restoreState(Bundle bundle) {
        if (bundle != null) {
            CryptoAddress address = bundle.getParcelable("crypto_address_key");
            currency = bundle.getString("currency_crypto_key", "");
            selectedAddress = address;
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The first back press only hides the number keyboard when hideIfVisible reports it was
        // hidden.
        if (numberKeyboard.isShown() && numberKeyboard.hideIfVisible()) {
            return;
        }
        handleBack();
    }

    public final void handleBack() {
        // On the first page, back leaves the activity. On the second page, back hides the soft
        // keyboard and posts ClearErrorRunnable after 250 ms without flipping here.
        if (viewFlipper.getDisplayedChild() == 0) {
            super.onBackPressed();
        } else {
            // hide keyboard
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(amountEdt.getWindowToken(), 0);
            }
            handler.postDelayed(new ClearErrorRunnable(this), 250);
        }
    }

    @Override
    public void onDestroy() {
        // Active subscriptions are disposed before the presenter is detached.
        super.onDestroy();
        for (Disposable d : disposables2) {
            if (!d.isDisposed()) {
                d.dispose();
            }
        }
        presenter.detachView();
    }

    @Override
    public void hideProgress() {
        // The clickable texts and URLs are paired by index, so both lists must stay in the same
        // order.
        Bundle bundle = new Bundle();
        bundle.putString("message_key", getResources().getString(R.string.notice_withdraw_crypto_instruction_user_status_approved_message));
        List<String> url = new ArrayList<>(Arrays.asList(getResources().getString(R.string.notice_withdraw_crypto_instruction_user_status_approved_withdrawal_limit), getResources().getString(R.string.notice_withdraw_crypto_instruction_user_status_approved_contact_customer_support)));
        List<String> link = new ArrayList<>(Arrays.asList(getResources().getString(R.string.notice_withdraw_crypto_instruction_user_status_approved_withdrawal_limit_url), getResources().getString(R.string.notice_withdraw_crypto_instruction_user_status_approved_contact_customer_support_url)));
        bundle.putStringArrayList("clickable_text_key", (ArrayList<String>) url);
        bundle.putStringArrayList("clickable_url_key", (ArrayList<String>) link);
        WarningDialog warningDialog = new WarningDialog();
        warningDialog.setArguments(bundle);
        warningDialog.dismissListener = null;
        warningDialog.cancelListener = null;
        AppUtils.showDialogIfNotAdded(warningDialog, getSupportFragmentManager());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A finger lift on an EditText while the number keyboard is visible hides the keyboard for
        // that field and consumes the event.
        if (event.getAction() == MotionEvent.ACTION_UP && numberKeyboard.visible && v instanceof EditText) {
            numberKeyboard.hideForEditText((EditText) v);
            return true;
        }
        return false;
    }

    @Override
    public void clearInputs() {
        // Moves back one page with right-side animations. Once on the first page, it restores the
        // keyboard and header and enables next whenever the amount text is non-empty.
        if (viewFlipper.getDisplayedChild() != 0 && viewFlipper != null && numberKeyboard != null) {
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flipper_in_from_right));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flipper_out_from_right));
            viewFlipper.showPrevious();
            if (viewFlipper.getDisplayedChild() == 0) {
                numberKeyboard.showKeyboard();
                nextBtn.setEnabled(amountEdt.getNumberText().length() > 0);
                headerView.setTitle(currency);
                headerView.subTitle.setVisibility(View.VISIBLE);
                headerView.applyCenteredTitleLayout();
            }
        }
    }
}
