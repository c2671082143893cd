/*
 * Runs the registration screen; views are set up in onDeferredInit rather than in onCreate. That
 * method fetches and attaches the presenter, binds the views, sets up the field listeners, the
 * clickable terms text, the country picker and the email info popup. It then initialises
 * InputHelper and asks the presenter to load countries. A country picked in the picker comes back
 * through onCountrySelected, which stores it and writes it into the country field. The presenter
 * calls back to show field errors, progress, messages and a blocked country, and to report
 * success, which triggers event tracking and login handling, or a move to email confirmation.
 */
package mobi.gartator.ui.signup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartator.liquid.R;

import java.util.List;
import java.util.Map;

import mobi.gartator.ui.signup.confirmemail.SignUpEmailConfirmActivity;
import mobi.gartator.ui.signup.termandcondition.TermsAndConditionDialog;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.DaggerFragmentComponent;
import unnamed.AppInputHelperConfig;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ColorResolver;
import unnamed.CountryList;
import unnamed.CountrySelectedListener;
import unnamed.CountrySelectionFragment;
import unnamed.CountryTextWatcher;
import unnamed.EmailInfoClickListener;
import unnamed.FormatUtils;
import unnamed.GeneralUtils;
import unnamed.HeaderLeftClickListener;
import unnamed.InputHelper;
import unnamed.InputHelperInitCallback;
import unnamed.UserIdentity;
import unnamed.PrivacyPolicyItem;
import unnamed.SignUpPresenter;
import unnamed.SignUpView;
import unnamed.UserInfo;

public class SignUpActivity extends BaseActivity implements SignUpView, TextView.OnEditorActionListener {

    @BindView(R.id.email_input)
    public EditText emailEdt;
    @BindView(R.id.password_input)
    public EditText passwordEdt;
    @BindView(R.id.referral_code_input)
    public EditText referralCodeEdt;
    @BindView(R.id.first_name_input)
    public EditText firstNameEdt;
    @BindView(R.id.last_name_input)
    public EditText lastNameEdt;
    @BindView(R.id.country_input)
    public EditText countryEdt;
    @BindView(R.id.agree_checkbox)
    public AppCompatCheckBox agreeCheckbox;
    @BindView(R.id.receive_email_checkbox)
    public AppCompatCheckBox receiveEmailCheckbox;
    @BindView(R.id.review_document_label)
    public TextView reviewDocumentLabelTv;
    @BindView(R.id.header_view)
    public GartatorHeader headerView;
    @BindView(R.id.hide_password_icon)
    public ImageView showHidePasswordIv;
    @BindView(R.id.email_icon)
    public ImageView emailIconIv;
    /**
     * Created in onDeferredInit; it reports its choice through CountrySelectedListener.
     */
    public CountrySelectionFragment countryPicker;

    public Dialog progressDialog;
    public SignUpPresenter presenter;
    public boolean hasPendingAction = false;
    public TermsAndConditionDialog termsDialog;
    public PopupWindow emailInfoPopup;
    /**
     * The last country chosen; it pre-fills the picker's search and is set to null when the
     * presenter reports a blocked country.
     */
    public CountryList.Country selectedCountry;

    /**
     * Does nothing until onDeferredInit creates termsDialog, and does not add the dialog again if
     * it is already shown.
     */
    public ClickableSpan termsSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            if (termsDialog != null) {
                AppUtils.showDialogIfNotAdded(termsDialog, getSupportFragmentManager());
            }
        }

    };

    /**
     * Chooses whether onCountrySelected passes the country text through InputHelper.process or
     * sets it as is.
     */
    public boolean useFormattedCountry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
    }

    @Override
    public void onDeferredInit() {
        presenter = component.signUpPresenterProvider.get();
        presenter.attachView(this);
        // Views are bound here, so any code that touches the bound fields must run after this
        // call.
        ButterKnife.bind(this);

        headerView.setOnLeftIconClickListener(new HeaderLeftClickListener(this));
        progressDialog = AppUtils.createLoadingDialog(this);

        if (getIntent().getExtras() != null) {
            // An "affiliate" extra in the launch intent pre-fills the referral code field.
            referralCodeEdt.setText(getIntent().getExtras().getString("affiliate"));
        }
        countryEdt.setOnEditorActionListener(this);
        countryEdt.addTextChangedListener(new CountryTextWatcher(this));
        firstNameEdt.setOnEditorActionListener(this);
        lastNameEdt.setOnEditorActionListener(this);
        emailEdt.setOnEditorActionListener(this);
        passwordEdt.setOnEditorActionListener(this);

        String clickableText = getString(R.string.sign_up_term_condition_clickable_text);
        String mText = getString(R.string.sign_up_term_condition_title, clickableText);
        SpannableStringBuilder spannable = GeneralUtils.newSpannableBuilder(mText);
        spannable.setSpan(termsSpan,
                mText.indexOf(clickableText),
                mText.indexOf(clickableText) + clickableText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        reviewDocumentLabelTv.setText(spannable);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        reviewDocumentLabelTv.setMovementMethod(LinkMovementMethod.getInstance());
        termsDialog = new TermsAndConditionDialog();

        countryPicker = new CountrySelectionFragment();
        countryPicker.setListener(new CountrySelectedListener(this));
        View customLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_email_info, null);
        // The last argument makes the popup focusable, so it can take touches and the back key
        // while it is open.
        emailInfoPopup = new PopupWindow(customLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        customLayout.setOnClickListener(new EmailInfoClickListener(this));

        InputHelper.Config config = new AppInputHelperConfig(getApplicationContext());
        // The config is enabled and passed to init before InputHelper.get is used below.
        config.enabled = true;
        InputHelper.init(config);

        InputHelper.get().registerCallback(new InputHelperInitCallback(this));

        presenter.loadCountries();
    }

  @SuppressLint({"NonConstantResourceId", "UnknownNullness"})
  @OnClick({R.id.country_input, R.id.drop_down_icon})
    public void onCountryInputClicked() {
        // With no country chosen yet, the picker opens with a null query.
        countryPicker.setInitialQuery(selectedCountry != null ? selectedCountry.name : null);
        AppUtils.showDialogIfNotAdded(countryPicker, getSupportFragmentManager());
    }

    @Override
    public void onCountrySelected(CountryList.Country country) {
        selectedCountry = country;
        StringBuilder builder = new StringBuilder();
        // The field text is the country's flag emoji, a space, then its name.
        builder.append(FormatUtils.flagEmoji(country.isoCode));
        builder.append(" ");
        builder.append(country.name);
        if (useFormattedCountry) {
            InputHelper inputHelper = InputHelper.get();
            countryEdt.setText(inputHelper.process(builder.toString()));
        } else {
            countryEdt.setText(builder.toString());
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handler = false;
        switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT:
            case EditorInfo.IME_ACTION_DONE: {
                // Empty field: show the error and consume the action
                if (v.getText().toString().isEmpty()) {
                    v.setError(getString(R.string.sign_up_error_empty_field));
                    return true;
                }
                // Only the email and password fields are checked here; for the name and country
                // fields, handler stays false and the system carries on with its default handling.
                switch (v.getId()) {
                    case R.id.email_input:
                        handler = presenter.validateEmail(emailEdt.getText().toString());
                        break;
                    case R.id.password_input:
                        handler = presenter.validatePassword(passwordEdt.getText().toString());
                        break;
                }

                break;
            }

        }
        return handler;
    }

    @Override
    public void showEmailError(String errorMessage) {
        emailEdt.setError(errorMessage);
        emailEdt.requestFocus();
    }

    @Override
    public void showPasswordError(String errorMessage) {
        passwordEdt.setError(errorMessage);
        passwordEdt.requestFocus();
    }

    @Override
    public void showCountryError(String errorMessage) {
        countryEdt.setError(errorMessage);
        countryEdt.requestFocus();
    }

    @Override
    public void showFirstNameError(String errorMessage) {
        firstNameEdt.setError(errorMessage);
        firstNameEdt.requestFocus();
    }

    @Override
    public void showLastNameError(String errorMessage) {
        lastNameEdt.setError(errorMessage);
        lastNameEdt.requestFocus();
    }

    @Override
    public void onSignUpSuccess(UserInfo userInfo) {
        // Tracking and identify run only for an id above 0; login handling runs for every result.
        if (userInfo.id > 0) {
            Map<String, Object> params = AppUtils.createUserParams(userInfo);
            trackEventWithParams("Sign up", params);
            trackEventWithParams("Sign Up Submit", params);
            getTracker().identify(String.valueOf(userInfo.id), params);
        }
        UserIdentity.handleLogin(userInfo, 0);
    }

    @Override
    public void navigateToEmailConfirm(String email) {
        Intent intent = new Intent(this, SignUpEmailConfirmActivity.class);
        intent.putExtra("email_key", email);
        startActivity(intent);
        // Finishing removes the sign-up screen, so back from email confirmation does not return to
        // it.
        finish();
    }

    @Override
    public int resolveTheme(int theme) {
        // The requested theme is ignored; the result always comes from ColorResolver.resolve(0).
        return ColorResolver.resolve(0);
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showWarningOrPermissionDialog(this, message);
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // dismiss closes the dialog; showProgress can open it again later.
        progressDialog.dismiss();
    }

    @Override
    public void showBlockedCountry() {
        // Both the field text and the stored country are cleared, so the blocked country neither
        // stays on screen nor pre-fills the picker.
        countryEdt.setText("");
        selectedCountry = null;
        AppUtils.showWarningDialog(this, getString(R.string.notice_block_country_error_content), getString(R.string.notice_block_country_error_title));
    }

    @Override
    public void showCountries(List<PrivacyPolicyItem> countries) {

    }

}
