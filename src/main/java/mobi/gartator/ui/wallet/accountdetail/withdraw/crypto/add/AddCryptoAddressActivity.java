/*
 * Runs a two-step screen for adding a crypto withdrawal address, with the steps held in
 * viewFlipper. Child 0 takes a plain address with an authentication code, or a FIO address with
 * its own 2FA code, and child 1 takes a confirmation token. onCreate injects the presenter and
 * permission helper and attaches this view. onDeferredInit then reads the intent extras,
 * configures the presenter for the chosen flow and attaches the watchers that enable confirmBtn.
 * The presenter reports back through the SecurityView methods, which set flags such as
 * isFioPending, isTagRequired and isVerifying, and onActionButtonClicked reads those flags to pick
 * the next request. The scan button asks for the camera, opens the QR scanner and puts the scanned
 * text into the address field.
 */
package mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.add;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gartator.liquid.R;

import io.reactivex.internal.functions.Functions;

import java.util.Objects;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.dialog.warning.WarningDialog;
import mobi.gartator.ui.qr_scan.QRScanActivity;
import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.WithdrawCryptoActivity;
import mobi.gartator.widgets.CustomSwitchCompat;
import mobi.gartator.widgets.ErrorEditText;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.AddAddressDismissListener;
import unnamed.DaggerFragmentComponent;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.CameraPermissionDialogListener;
import unnamed.CryptoAddress;
import unnamed.DepositPresenter;
import unnamed.CryptoAddressSubscriber;
import unnamed.CurrencyTagSettings;
import io.reactivex.disposables.Disposable;
import unnamed.FormatUtils;
import androidx.fragment.app.FragmentActivity;
import unnamed.GeneralUtils;
import unnamed.MemoTypeDialog;
import unnamed.InfoDialogFragment;
import mobi.gartator.ui.wallet.accounthistory.InfoDialog;
import unnamed.PermissionHelper;
import unnamed.PermissionUtils;
import io.reactivex.schedulers.Schedulers;
import unnamed.SecurityView;
import unnamed.SimpleTextWatcher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.WithdrawPresenter;

public class AddCryptoAddressActivity extends BaseLoggedActivity implements SecurityView, View.OnTouchListener {
    @BindView(R.id.header_view)
    public GartatorHeader headerView;

    @BindView(R.id.view_flipper)
    public ViewFlipper viewFlipper;

    @BindView(R.id.address_view_flipper)
    public ViewFlipper addressFlipper;

    @BindView(R.id.fio_switch_layout)
    public ConstraintLayout fioSwitchLayout;

    @BindView(R.id.switch_fio)
    public CustomSwitchCompat fioSwitch;

    @BindView(R.id.address_input)
    public TextInputEditText addressEdt;

    @BindView(R.id.fio_address_layout)
    public TextInputLayout fioAddressLayout;

    @BindView(R.id.fio_address_input)
    public TextInputEditText fioAddressEdt;

    @BindView(R.id.fio_2fa_layout)
    public TextInputLayout fio2faLayout;

    @BindView(R.id.fio_2fa_input)
    public TextInputEditText fio2faEdt;

    @BindView(R.id.auth_code_input)
    public TextInputEditText authenticationCodeEdt;

    @BindView(R.id.label_input)
    public TextInputEditText labelEdt;

    @BindView(R.id.confirmation_token_input)
    public ErrorEditText confirmationTokenEdt;

    @BindView(R.id.confirm_btn)
    public GartatorButton confirmBtn;

    @BindView(R.id.number_keyboard_layout)
    public NumberKeyboardLayout numberKeyboardLayout;

    @BindView(R.id.fio_public_address_layout)
    public Group fioPublicAddressFields;

    @BindView(R.id.tv_fio_public_address_label)
    public TextView fioAddressLabel;

    @BindView(R.id.tv_fio_public_address)
    public TextView fioPublicAddressTv;

    @BindView(R.id.fio_public_address_memo_layout)
    public Group fioPublicAddressMemoFields;

    @BindView(R.id.tv_fio_public_address_memo_type_label)
    public TextView fioMemoTypeTv;

    @BindView(R.id.tv_fio_public_address_memo_value)
    public TextView fioMemoValueTv;

    @BindView(R.id.sub_address_layout)
    public TextInputLayout subAddressLayout;

    @BindView(R.id.sub_address_input)
    public EditText subAddressEdt;

    @BindView(R.id.tv_memo_type)
    public TextView memoTypeTv;

    @BindView(R.id.tv_sp_network)
    public TextView spNetworkTv;

    /**
     * Set from the "currency" extra in onDeferredInit, defaulting to "BTC", and used in titles,
     * tracking calls and the extras passed to the next screens.
     */
    public String currency = "";
    /**
     * True when the "intent_for" extra is 0 or absent; only then does the screen load the network
     * name, check the FIO config and track its first screen.
     */
    public boolean isRequestFlow = true;
    public boolean isFio = false;
    /**
     * Set by showMessage once a FIO address resolves. While it is true the confirm button submits
     * the FIO address with its 2FA code instead of resolving again, and any edit to the FIO
     * address resets it.
     */
    public boolean isFioPending = false;
    public boolean isMemo = false;
    /**
     * Holds the display label of the chosen memo type, not the API value, and is compared against
     * the memo_type_label_none string; onDeferredInit sets it to that "none" label.
     */
    public String memoType = "";
    public boolean isTagRequired = false;
    public boolean warningShown = false;
    /**
     * Set once the token page is shown, after which showPendingDialog no longer pops the memo
     * warning.
     */
    public boolean isVerifying = false;
    public boolean isFromWithdrawScreen = false;

    public WithdrawPresenter presenter;
    public Dialog progressDialog;
    public WarningDialog memoWarningDialog;
    public WarningDialog memoEmptyWarningDialog;
    public ConfirmDialog cameraPermissionDialog;
    public PermissionHelper permissionHelper;
    public InfoDialogFragment tooltipDialog;
    /**
     * onRequestPermissionsResult casts this to PermissionCallbacks and calls it. A grant opens the
     * QR scanner, a final camera denial shows the allow/deny dialog, and a rationale result does
     * nothing.
     */
    public PermissionHelper.PermissionListener permissionListener = new PermissionHelper.PermissionCallbacks() {
        @Override
        public void onPermissionGranted() {
            getTracker().screenName = "withdraw_crypto_add_address_400";
            AddCryptoAddressActivity.this.trackScreen("withdraw_crypto_scanqr_000", currency);
            // Request code 132 is the one onActivityResult checks to read the scanned text back.
            startActivityForResult(new Intent(AddCryptoAddressActivity.this, QRScanActivity.class), 132);
        }

        @Override
        public void onPermissionRationale(String permission) {

        }

        @Override
        public void onPermissionDenied(String permission) {
            if(Manifest.permission.CAMERA.equalsIgnoreCase(permission)) {
                // The dialog is built once and reused on later denials, so its options and
                // listener are set only the first time.
                if(cameraPermissionDialog == null) {
                    ConfirmDialog.Options builder = new ConfirmDialog.Options();
                    builder.cancelable = false;
                    builder.message = getStringRes(R.string.confirmation_scan_qr_permission_content);
                    builder.title = getStringRes(R.string.confirmation_scan_qr_permission_title);
                    builder.negativeText = getStringRes(R.string.confirmation_scan_qr_permission_button_deny);
                    builder.positiveText = getStringRes(R.string.confirmation_scan_qr_permission_button_allow);
                    builder.positiveListener = new CameraPermissionDialogListener(AddCryptoAddressActivity.this);
                    ConfirmDialog dialog = new ConfirmDialog();
                    dialog.options = builder;
                    dialog.setCancelable(builder.cancelable);
                    DialogInterface.OnCancelListener cancelListener = builder.cancelListener;
                    dialog.options.cancelListener = cancelListener;
                    cameraPermissionDialog = dialog;
                }

                AppUtils.showDialogIfNotAdded(cameraPermissionDialog, getSupportFragmentManager());
            }
        }
    };

    public SimpleTextWatcher addressWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This watcher is attached to both the address field and the code field, so an edit to
            // either one re-checks that both are non-empty.
            confirmBtn.setEnabled(addressEdt.length() > 0 && authenticationCodeEdt.length() > 0);
        }
    };

    public SimpleTextWatcher tokenWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            confirmBtn.setEnabled(confirmationTokenEdt.length() > 0);
        }
    };

    public SimpleTextWatcher fioAddressWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Editing a FIO address after it resolved discards the resolved state: the logo, the
            // 2FA code and the public address and memo rows go away, and the next confirm resolves
            // again. Otherwise only the error left by a failed resolution is cleared.
            confirmBtn.setEnabled(fioAddressEdt.length() > 0);
            if(isFioPending) {
                isFioPending = false;
                fioAddressEdt.setCompoundDrawables(null, null, null, null);
                fio2faEdt.setText("");
                fio2faLayout.setVisibility(View.GONE);
                fioPublicAddressFields.setVisibility(View.GONE);
                fioPublicAddressMemoFields.setVisibility(View.GONE);
            } else {
                fioAddressLayout.setError(null);
            }
        }
    };

    public SimpleTextWatcher fio2faWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Used once a FIO address is pending, so the button stays off until a 2FA code is
            // typed (showMessage disables it first).
            confirmBtn.setEnabled(fioAddressEdt.length() > 0 && fio2faEdt.length() > 0);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        screenName = "withdraw_crypto_add_address_400";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_crypto_address_activity);
        ButterKnife.bind(AddCryptoAddressActivity.this);
        DaggerFragmentComponent appComponent2 = component;
        AppConfig appConfig = appComponent2.appComponent.getAppConfig();
        // Fails fast with the message Dagger uses for non-nullable component methods.
        Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable component method");
        sessionMonitor = appConfig;
        presenter = appComponent2.withdrawPresenterProvider.get();
        permissionHelper = appComponent2.permissionHelperProvider.get();
        // From here on, presenter.view calls reach this activity; onDestroy detaches it again.
        presenter.attachView(this);
    }

    @Override
    public void onDeferredInit() {
        Intent data = getIntent();
        Bundle bundle = data.getExtras();
        // With no extras the activity finishes, but the rest of this method still runs with the
        // default field values, because there is no return.
        if(bundle == null) {
            finish();
        } else {
            currency = bundle.getString("currency", "BTC");
            // Value 0 is the normal add flow. Value 1 passes an existing address and jumps
            // straight to the token page through showSuccess. Any other value sets up nothing for
            // the presenter.
            int intentFor = bundle.getInt("intent_for", 0);
            isRequestFlow = (intentFor == 0);
            isFio = bundle.getBoolean("is_fio", false);
            isFromWithdrawScreen = bundle.getBoolean("is_from_withdraw_screen", false);

            if(isRequestFlow) {
                presenter.currency = currency;
                DepositPresenter interactor = presenter.interactor;
                Disposable disposable = interactor.dataManager.loadNetworkName(currency)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CryptoAddressSubscriber(interactor), Throwable::printStackTrace, Functions.EMPTY_ACTION);
                // The subscription is added to the interactor's disposables so it is disposed
                // along with them.
                interactor.disposables.add(disposable);
                // Currencies without FIO support hide the FIO switch
                if (presenter.interactor.dataManager.settings.getFioConfig().contains(presenter.currency)) {
                    presenter.view.showReset();
                }
            } else if(intentFor == 1) {
                // This branch needs the "crypto_address" extra, because its id is read right away.
                CryptoAddress cryptoAddress = (CryptoAddress) bundle.getParcelable("crypto_address");
                presenter.currency = currency;
                presenter.cryptoAddress = cryptoAddress;
                presenter.addressId = cryptoAddress.id;
                presenter.view.showSuccess();
            }
        }

        headerView.setTitle(getFormattedString(R.string.withdraw_verifying_address_title_verifying_address, currency));
        headerView.setOnLeftIconClickListener(new BackClickListener(this));

        // The custom number keyboard is bound to both the authentication code field and, further
        // down, the FIO 2FA field.
        numberKeyboardLayout.bindEditText(authenticationCodeEdt);

        // Sets the initial button text, enabled state, title and keyboard for the page that is
        // showing, before the watchers are attached.
        updateViewState();

        progressDialog = AppUtils.createLoadingDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        addressEdt.addTextChangedListener(addressWatcher);
        authenticationCodeEdt.addTextChangedListener(addressWatcher);
        confirmationTokenEdt.addTextChangedListener(tokenWatcher);
        // These fields route touches to onTouch, so that tapping them closes the custom number
        // keyboard.
        addressEdt.setOnTouchListener(this);
        labelEdt.setOnTouchListener(this);
        subAddressEdt.setOnTouchListener(this);

        numberKeyboardLayout.bindEditText(fio2faEdt);
        fioAddressEdt.addTextChangedListener(fioAddressWatcher);
        fio2faEdt.addTextChangedListener(fio2faWatcher);
        fioAddressEdt.setOnTouchListener(this);

        tooltipDialog = InfoDialog.tooltip(getString(R.string.fio_withdraw_manager_tooltip_title),
                getString(R.string.fio_withdraw_manager_tooltip_message),
                getString(R.string.fio_withdraw_manager_tooltip_learn_more),
                getString(R.string.fio_withdraw_manager_tooltip_learn_more_url));

        // Starts as the "none" label, so a memo currency begins with no memo required until the
        // user picks a type.
        memoType = getString(R.string.memo_type_label_none);

        // The first list that contains the currency wins. A destination-tag currency calls
        // showSignUp, a payment-id currency calls navigateHome and a memo currency calls
        // navigateBack, each after setting the presenter's sub-address title and memo type. A
        // currency in none of the lists gets no sub-address field and no tag warnings.
        CurrencyTagSettings tagSettings = presenter.interactor.dataManager.settings.getEdgeCaseCurrencies();
        if (tagSettings.getDestinationTagCurrencies().contains(currency)) {
            presenter.subAddressTitle = presenter.context.getString(R.string.withdraw_crypto_content_destination_tag);
            presenter.memoType = "text";
            presenter.view.showSignUp();
        } else if (tagSettings.getPaymentIdCurrencies().contains(currency)) {
            presenter.subAddressTitle = presenter.context.getString(R.string.withdraw_crypto_content_payment_id);
            presenter.memoType = "text";
            presenter.view.navigateHome();
        } else if (tagSettings.getMemoCurrencies().contains(currency)) {
            presenter.subAddressTitle = presenter.context.getString(R.string.withdraw_crypto_content_memo);
            presenter.memoType = "none";
            presenter.view.navigateBack();
        }

        if (isRequestFlow) {
            trackScreen(screenName, currency);
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);

        // Matches the request code used when the QR scanner is started from permissionListener.
        if (requestCode == 132) {
            if (responseCode == Activity.RESULT_OK) {
                String address = data.getStringExtra("result");

                if (address != null) {
                    // Removes every "bitcoin:" occurrence and keeps anything after the address;
                    // for example, "bitcoin:1Ab?amount=1" becomes "1Ab?amount=1".
                    address = address.replace("bitcoin:", "");
                }

                addressEdt.setText(address);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionHelper.PermissionCallbacks callbacks = (PermissionHelper.PermissionCallbacks) permissionListener;
        // Handles only request code 124, the code used for the camera request made from
        // onScanButtonClicked.
        if (callbacks != null && requestCode == 124) {
            boolean allGranted = true;
            for (int index = 0; index < permissions.length; index++) {
                String permission = permissions[index];
                // -1 is PackageManager.PERMISSION_DENIED. Each denied permission is reported on
                // its own, and a single denial blocks the grant callback.
                if (grantResults[index] == -1) {
                    Context context = permissionHelper.context;
                    // A denial counts as final when no rationale should be shown, or when the
                    // helper's context is not an Activity; otherwise it is passed to the rationale
                    // callback.
                    if (context instanceof Activity ? !PermissionUtils.shouldShowRequestPermissionRationale((Activity) context, permission)
                            : context instanceof FragmentActivity ? !((FragmentActivity) context).shouldShowRequestPermissionRationale(permission) : true) {
                        callbacks.onPermissionDenied(permission);
                    } else {
                        callbacks.onPermissionRationale(permission);
                    }
                    allGranted = false;
                }
            }
            if (allGranted) {
                callbacks.onPermissionGranted();
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // While the custom keyboard is up, a finger lift on a text field hides the keyboard for
        // that field and consumes the event; other touches pass through.
        if (event.getAction() == MotionEvent.ACTION_UP
                && numberKeyboardLayout.visible
                && view instanceof EditText) {
            numberKeyboardLayout.hideForEditText((EditText) view);
            return true;
        }
        return false;
    }

    /**
     * Confirm button. On the address page it resolves a FIO address, requests the FIO address
     * with its 2FA code once resolved, or requests a plain address (after the empty-memo warning
     * for tag currencies). On the token page it sends the confirmation token.
     */
    public void onActionButtonClicked() {
        // Child 1 is the token page, so the same button confirms the token there.
        if (viewFlipper.getDisplayedChild() == 1) {
            presenter.confirmAddress(confirmationTokenEdt.getText().toString());
            return;
        }
        if (isFio) {
            String fioAddress = fioAddressEdt.getText().toString();
            if (isFioPending) {
                presenter.submitWithdraw("FIO:" + fioAddress, fio2faEdt.getText().toString(),
                        labelEdt.getText().toString(), "");
            } else {
                presenter.resolveFioAddress(fioAddress);
            }
            return;
        }
        // memoNone is true only for a memo currency whose chosen type is the "none" label; in that
        // case an empty sub-address is expected.
        boolean memoNone = isMemo && memoType.equalsIgnoreCase(getString(R.string.memo_type_label_none));
        // For example, a destination-tag currency with an empty tag field shows the empty-memo
        // warning instead of submitting. The check is skipped when showSubAddressPrompt has not
        // built that dialog.
        if (isTagRequired && !memoNone && subAddressEdt.length() == 0 && memoEmptyWarningDialog != null) {
            AppUtils.showDialogIfNotAdded(memoEmptyWarningDialog, getSupportFragmentManager());
        } else {
            submitAddress();
        }
    }

    /** FIO switch: flips between a plain address and a FIO address. */
    public void onSwitchFioClick() {
        // Turning FIO off puts the address flipper back on the plain field; turning it on is
        // handled by updateViewState, which shows child 1.
        isFio = !isFio;
        if (!isFio) {
            addressFlipper.setDisplayedChild(0);
        }
        updateViewState();
    }

    /** Memo type row: opens the memo type sheet with the current choice checked. */
    public void onMemoTypeClick() {
        MemoTypeDialog dialog = new MemoTypeDialog();
        dialog.setArguments(GeneralUtils.createBundleWithString("selected_memo_type", memoType));
        dialog.onClick = selected -> {
            memoType = selected;
            memoTypeTv.setText(selected);
            // The presenter gets "none" for the none label; any other label is lowercased with
            // Locale.ROOT.
            presenter.memoType = selected.equalsIgnoreCase(getString(R.string.memo_type_label_none))
                    ? "none" : selected.toLowerCase(java.util.Locale.ROOT);
            if (selected.equalsIgnoreCase(getString(R.string.memo_type_label_none))) {
                clearSubAddress();
            } else {
                subAddressEdt.setEnabled(true);
            }
        };
        AppUtils.showDialogIfNotAdded(dialog, getSupportFragmentManager());
    }

    /** Scan button: asks for the camera (request code 124), then opens the QR scanner. */
    public void onScanButtonClicked() {
        permissionHelper.requestPermissions(permissionListener, Manifest.permission.CAMERA);
    }

    /** FIO info icon: the FIO tooltip. */
    public void onFioInfoClick() {
        AppUtils.showDialogIfNotAdded(tooltipDialog, getSupportFragmentManager());
    }

    /**
     * A cleared and disabled field makes submitAddress send an empty sub-address.
     */
    public final void clearSubAddress() {
        subAddressEdt.setText("");
        subAddressEdt.setEnabled(false);
    }

    /**
     * Sends the plain-address request; the sub-address is an empty string when the currency has no
     * tag field or the memo type is none.
     */
    public final void submitAddress() {
        String address = addressEdt.getText().toString();
        String otp = authenticationCodeEdt.getText().toString();
        String label = labelEdt.getText().toString();
        String subAddress = subAddressEdt.getText().toString();
        presenter.submitWithdraw(address, otp, label, subAddress);
    }

    /**
     * Shows the tag field with title as its hint and builds both warning dialogs:
     * memoWarningDialog, an OK-only notice shown by showPendingDialog, and memoEmptyWarningDialog,
     * a confirm/cancel dialog shown by onActionButtonClicked. Each caller runs this before
     * showPendingDialog, so the notice exists by the time it is shown.
     */
    public final void showSubAddressPrompt(String title) {
        subAddressLayout.setVisibility(View.VISIBLE);
        subAddressLayout.setHint(title);
        // Only memo currencies get the memo type row, and a "none" memo type starts with the field
        // cleared and disabled.
        if (title.equalsIgnoreCase(getString(R.string.withdraw_crypto_content_memo))) {
            memoTypeTv.setVisibility(View.VISIBLE);
            if (memoType.equalsIgnoreCase(getString(R.string.memo_type_label_none))) {
                clearSubAddress();
            }
        }
        Bundle bundle = GeneralUtils.createBundleWithString("title_key", title);
        String message = getFormattedString(R.string.withdraw_add_address_dialog_content_memo, title);
        bundle.putString("message_key", message);
        bundle.putString("button_key", getStringRes(R.string.alert_notice_button_ok));

        WarningDialog warningDialog = new WarningDialog();
        warningDialog.setArguments(bundle);
        warningDialog.dismissListener = null;
        warningDialog.cancelListener = null;
        memoWarningDialog = warningDialog;

        bundle = GeneralUtils.createBundleWithString("title_key", title);
        // title is passed twice because the string fills two placeholders.
        message = getFormattedString(R.string.withdraw_add_address_dialog_content_memo_empty, title, title);
        bundle.putString("message_key", message);
        bundle.putString("button_key", getStringRes(R.string.withdraw_add_address_dialog_button_confirm));
        bundle.putString("button_cancel_key", getStringRes(R.string.withdraw_add_address_dialog_button_cancel));

        AddAddressDismissListener dismissListener = new AddAddressDismissListener(this);
        WarningDialog emptyWarningDialog = GeneralUtils.createWarningDialog(bundle);
        emptyWarningDialog.dismissListener = dismissListener;
        emptyWarningDialog.cancelListener = null;
        memoEmptyWarningDialog = emptyWarningDialog;
    }

    /**
     * No notice in FIO mode or once the token page has been reached.
     */
    public final void showPendingDialog() {
        if (!(isFio || isVerifying)) {
            AppUtils.showDialogIfNotAdded(memoWarningDialog,
                    getSupportFragmentManager());
            warningShown = true;
        }
    }

    /**
     * Derives the button text, enabled state, header title and keyboard from the displayed child
     * and isFio, so it must be called again after either one changes.
     */
    public final void updateViewState() {
        int currentDisplayedChild = viewFlipper.getDisplayedChild();
        switch (currentDisplayedChild) {
            case 0:
                fioSwitch.setChecked(isFio);
                if(isFio) {
                    addressFlipper.setDisplayedChild(1);
                    confirmBtn.setText(getStringRes(R.string.fio_withdraw_confirm_address));
                    confirmBtn.setEnabled(fioAddressEdt.length() > 0);
                } else {
                    confirmBtn.setText(getStringRes(R.string.withdraw_add_address_button_request_token));
                    confirmBtn.setEnabled(addressEdt.length() > 0 && authenticationCodeEdt.length() > 0);

                    // With no address yet the keyboard is hidden; once an address exists but the
                    // code is empty, the keyboard opens for the code.
                    if(addressEdt.length() <= 0) {
                        numberKeyboardLayout.hideForEditText(addressEdt);
                    } else if (authenticationCodeEdt.length() <= 0) {
                        numberKeyboardLayout.showForEditText(authenticationCodeEdt);
                    }
                }

                headerView.setTitle(getFormattedString(R.string.withdraw_add_address_title_add_address, currency));
                break;
            case 1:
                confirmBtn.setText(getStringRes(R.string.withdraw_confirm_address_button_confirm));

                headerView.setTitle(getFormattedString(R.string.withdraw_confirm_address_title_confirm_address, currency));

                // Focuses the token field and hides the custom keyboard on the token page.
                confirmationTokenEdt.requestFocus();
                confirmBtn.setEnabled(confirmationTokenEdt.length() > 0);
                numberKeyboardLayout.hideForEditText(confirmationTokenEdt);
                break;
        }
    }

    // SecurityView Methods

    @Override public void navigateBack() {
        // The callback for memo currencies, and the only one that sets isMemo, which
        // onActionButtonClicked needs for its "none" memo check.
        isMemo = true;
        isTagRequired = true;
        showSubAddressPrompt(getString(R.string.withdraw_crypto_content_memo));
        showPendingDialog();
    }

    @Override public void navigateHome() {
        isTagRequired = true;
        showSubAddressPrompt(getString(R.string.withdraw_crypto_content_payment_id));
        showPendingDialog();
    }

    @Override public void showCredentials(String type, String value) {
        // Shows the memo type and value returned for a resolved FIO address.
        fioPublicAddressMemoFields.setVisibility(View.VISIBLE);
        fioMemoTypeTv.setText(type);
        fioMemoValueTv.setText(value);
    }

    @Override public void showMessage(String address) {
        // Called with the resolved public address. It enters the pending state, so the next
        // confirm submits the FIO address, and it keeps the button off until a 2FA code is typed.
        isFioPending = true;
        fioAddressLayout.setError(null);
        fioAddressEdt.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.fio_logo), null);
        fio2faLayout.setVisibility(View.VISIBLE);
        fioPublicAddressFields.setVisibility(View.VISIBLE);
        confirmBtn.setText(getString(R.string.withdraw_add_address_button_request_token));
        confirmBtn.setEnabled(false);

        fioAddressLabel.setText(getString(R.string.fio_withdraw_send_request_label_coin_address, currency));
        fioPublicAddressTv.setText(address);
    }

    @Override public void showWarning(String message) {
        fioAddressLayout.setError(message);
    }

    @Override public void showNotice(String message) {
        AppUtils.showWarningOrPermissionDialog(this, message);
    }

    @Override public void hideKeyboard() {
        // Shows the generic invalid-FIO notice on the FIO address field.
        fioAddressLayout.setError(getString(R.string.fio_withdraw_send_request_label_notice_invalid));
    }

    @Override
    public void showTwoFactor(String currency, CryptoAddress cryptoAddress) {
        boolean isFio = this.isFio;
        // Hands the currency, the new address and the FIO mode to the success screen, then
        // finishes so that back does not return here.
        Intent intent = new Intent(this, AddCryptoAddressSuccessActivity.class);
        intent.putExtra("crypto_currency", currency);
        intent.putExtra("crypto_address", cryptoAddress);
        intent.putExtra("is_fio", isFio);
        startActivity(intent);
        finish();
    }

    @Override public void showReset() {
        // Hides the FIO switch; the request flow calls this when the currency is in the FIO
        // config.
        fioSwitchLayout.setVisibility(View.GONE);
    }

    @Override public void clearInputs() {
        confirmationTokenEdt.setError(getStringRes(R.string.withdraw_add_address_error_invalid_token));
    }

    /**
     * The callback for destination-tag currencies: it requires the tag and builds and shows the
     * tag warnings.
     */
    @Override public void showSignUp() {
        isTagRequired = true;
        showSubAddressPrompt(getString(R.string.withdraw_crypto_content_destination_tag));
        showPendingDialog();
    }

    @Override public void showSuccess() {
        numberKeyboardLayout.hideKeyboard();

        getTracker().screenName = "withdraw_crypto_add_address_400";
        screenName = "withdraw_crypto_add_address_500";
        // Moves to the token page; updateViewState then refreshes the button and title for child
        // 1.
        viewFlipper.setDisplayedChild(1);

        updateViewState();
        
        trackScreen(screenName, currency);

        // Set after the switch, so later showPendingDialog calls are suppressed.
        isVerifying = true;
    }

    @Override public void showProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override public void showEmailError(String message) {
        // The text is always set, but the view is made visible only for a non-empty message
        // outside FIO mode, and it is never hidden here.
        if(!isFio && !FormatUtils.isNullOrEmpty(message)) {
            spNetworkTv.setVisibility(View.VISIBLE);
        }

        spNetworkTv.setText(message);
    }

    @Override
    public void logSessionEnd() {
        trackEventWithParams("Session End", AppUtils.createScreenNameParams(screenName));
    }

    @Override
    public void onBackPressed() {
        // Back first closes the custom keyboard. Otherwise, when the screen was opened from the
        // withdraw screen, it relaunches WithdrawCryptoActivity with the currency and a null
        // address before finishing.
        if(numberKeyboardLayout.hideIfVisible()) {
            return;
        } else {
            if(isFromWithdrawScreen) {
                Intent intent = new Intent(this, WithdrawCryptoActivity.class);
                intent.putExtra("currency_crypto_key", currency);
                intent.putExtra("crypto_address_key", (Parcelable) null);
                startActivity(intent);
            }

            finish();
        }
    }
}
