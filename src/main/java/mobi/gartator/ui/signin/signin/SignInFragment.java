/*
 * Runs the sign-in step: it checks the email and password fields through the presenter, starts
 * login, and shows whatever the presenter reports back. A shared text watcher enables the sign-in
 * button, and a shared editor-action listener checks the fields and logs in from the keyboard. The
 * presenter is fetched in onCreate, attached in onCreateView and detached in onDestroyView, so it
 * can only reach the views while they exist. After login, the presenter either calls
 * checkGooglePlayServices, which leads to the 2FA screen, or calls goToNextStep, which passes the
 * credentials on to the next step.
 */
package mobi.gartator.ui.signin.signin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.gartator.liquid.R;

import mobi.gartator.helpers.googlecloudmessaging.RegistrationIntentService;
import mobi.gartator.ui.enable2fa.Enable2FAActivity;
import mobi.gartator.ui.signin.BaseSignInFragment;
import mobi.gartator.widgets.ErrorEditText;
import mobi.gartator.widgets.GartatorButton;

import org.jetbrains.annotations.NotNull;

import unnamed.DaggerFragmentComponent;
import unnamed.AppUtils;
import unnamed.LoginPresenter;
import unnamed.SignInView;
import unnamed.SimpleTextWatcher;

public class SignInFragment extends BaseSignInFragment implements SignInView {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Flipped by the show/hide password icon's click handler in the view binding; true means the
     * password is shown as plain text.
     */
    public boolean passwordVisible = false;

    @BindView(R.id.hide_password_icon)
    public ImageView showHidePasswordIv;

    @BindView(R.id.email_input_view)
    public ErrorEditText emailEdt;

    @BindView(R.id.password_input_view)
    public ErrorEditText passwordEdt;

    @BindView(R.id.forgot_password_button)
    public GartatorButton forgotPasswordBtn;

    @BindView(R.id.sign_in_btn)
    public GartatorButton signInBtn;

    /**
     * Set in onCreate; it must be set before onCreateView calls attachView on it.
     */
    public LoginPresenter presenter;

    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // IME_ACTION_NEXT has no break, so NEXT from any view other than the email field falls
            // through to the DONE check; NEXT pressed in the password field therefore also runs
            // the login path.
            switch (actionId) {
                case EditorInfo.IME_ACTION_NEXT:
                    if (v.getId() == R.id.email_input_view) {
                        return presenter.validateEmail(emailEdt.getStringText());
                    }
                case EditorInfo.IME_ACTION_DONE:
                    if (v.getId() == R.id.password_input_view) {
                        String emailText = emailEdt.getStringText();
                        String passwordText = passwordEdt.getStringText();
                        // Login starts only when both validateNotEmpty and validateEmail return
                        // false; in any other case no request is sent.
                        if (!presenter.validateNotEmpty(passwordText)) {
                            if (!presenter.validateEmail(emailText))
                                presenter.login(emailText, passwordText);
                        }
                        // The action from the password field is always consumed, whether or not
                        // login started.
                        return true;
                    }
            }
            // Returning false lets the system handle the action, for example moving focus.
            return false;
        }
    };

    public SimpleTextWatcher textWatcher = new SimpleTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both fields are read on every change, so one watcher can serve both inputs.
            String emailText = emailEdt.getStringText();
            String passwordText = passwordEdt.getStringText();
            // Whitespace doesn't count as input: an email of "  " trims to "", and the button
            // stays disabled.
            signInBtn.setEnabled(!TextUtils.isEmpty(emailText.trim()) && !TextUtils.isEmpty(passwordText.trim()));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = component.loginPresenterProvider.get();
        // fragmentId is the index this step is shown at; goToNextStep increments it to choose the
        // following step.
        if (getArguments() != null)
            fragmentId = getArguments().getInt("fragment_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter.attachView(this);
        return inflater.inflate(R.layout.fragment_sign_in, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog can't be dismissed by back or an outside tap, so the user can't interact with
        // the form while a request is running.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        for (EditText editText : new EditText[]{emailEdt, passwordEdt}) {
            editText.addTextChangedListener(textWatcher);
            editText.setOnEditorActionListener(editorActionListener);
        }
        // OR-ing the underline flag keeps any paint flags the button already has.
        forgotPasswordBtn.setPaintFlags(forgotPasswordBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        emailEdt.showSoftKeyboard();
    }


    @Override
    public void onResume() {
        setCurrentStep(16);
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the views are torn down, so it stops calling view
        // methods on released views.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public boolean shouldHandleBack() {
        return false;
    }

    @Override
    public void showBlockedCountryError() {
        AppUtils.showWarningDialog(getContext(), getString(R.string.notice_block_country_error_content), getString(R.string.notice_block_country_error_title));
    }

    @Override
    public void showEmailError(String errorMessage) {
        emailEdt.requestFocus();
        emailEdt.setError(errorMessage);
    }

    @Override
    public void showPasswordError(String errorMessage) {
        passwordEdt.requestFocus();
        passwordEdt.setError(errorMessage);
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showWarningOrPermissionDialog(getContext(), message);
    }

    @Override
    public void showProgress() {
        // The progress dialog is not touched once the hosting activity is finishing.
        if (progressDialog != null && !getActivity().isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && !getActivity().isFinishing()) {
            // hide keeps the dialog object so it can be shown again; it is only cancelled in
            // onDestroy.
            progressDialog.hide();
        }
    }

    @Override
    public void checkGooglePlayServices() {
        Context context = getContext();
        // Returns early when the fragment has no context, for example after it has been detached.
        if (context == null) {
            return;
        }
        boolean checkSupportDevice = true;
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(getContext());
        // If a failure can be resolved by the user, the Play services error dialog is shown;
        // otherwise the activity is closed. In both cases the token registration below is skipped.
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(getActivity(), result, 9000)
                        .show();
            } else if (getActivity() != null) {
                getActivity().finish();
            }
            checkSupportDevice = false;
        }
        if (checkSupportDevice) {
            // A JobIntentService takes work through enqueueWork, under the job id the FCM path uses.
            RegistrationIntentService.enqueueWork(context, RegistrationIntentService.class, 132, new Intent(context, RegistrationIntentService.class));
        }
        // Navigate to enabling 2fa
        Context currentContext = getContext();
        // The 2FA screen opens with the typed email whether or not Play services were available.
        currentContext.startActivity(Enable2FAActivity.createIntent(currentContext, emailEdt.getStringText(), true));
    }

    @Override
    public void goToNextStep() {
        Bundle bundle = new Bundle();
        bundle.putString("key_email", emailEdt.getStringText());
        bundle.putString("key_password", passwordEdt.getStringText());
        // The pre-increment advances the stored index before it is used: with fragmentId 0, step 1
        // is shown and the field stays 1.
        navigator.showStep(++fragmentId, bundle);
    }
}
