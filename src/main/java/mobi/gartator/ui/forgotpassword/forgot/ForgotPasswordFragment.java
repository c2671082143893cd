/*
 * First page of the forgot-password pager: the user enters an email and an auth code, and the send
 * button is enabled only when both are filled. A send checks the email, then the code, then
 * requests data through the presenter's model on an io thread, with results delivered on the main
 * thread. The presenter is fetched in onCreate, attached in onCreateView and detached in
 * onDestroyView. As its view, this fragment shows field errors, warnings and a progress dialog,
 * and moves the pager to a freshly cleared reset page.
 */
package mobi.gartator.ui.forgotpassword.forgot;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartator.liquid.R;

import java.lang.ref.WeakReference;
import java.util.Objects;

import mobi.gartator.ui.forgotpassword.ForgotPasswordActivity;
import mobi.gartator.ui.forgotpassword.reset.ResetPasswordFragment;
import mobi.gartator.widgets.ErrorEditText;
import mobi.gartator.widgets.GartatorButton;

import unnamed.DaggerFragmentComponent;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.ContractView;
import io.reactivex.disposables.Disposable;
import unnamed.ForgotPasswordErrorCallback;
import unnamed.ForgotPasswordLinkSpan;
import unnamed.ForgotPasswordModel;
import unnamed.ForgotPasswordPagerAdapter;
import unnamed.ForgotPasswordPresenter;
import unnamed.ForgotPasswordRepository;
import unnamed.ForgotPasswordSuccessCallback;
import unnamed.FormatUtils;
import unnamed.GeneralUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.RxSchedulers;
import unnamed.SimpleTextWatcher;

public class ForgotPasswordFragment extends BaseFragment implements ContractView {
    @BindView(R.id.without_auth_tv)
    public TextView withoutAuthTv;

    @BindView(R.id.email_edt)
    public ErrorEditText emailEdt;

    @BindView(R.id.auth_code_edt)
    public ErrorEditText authCodeEdt;

    @BindView(R.id.send_token_button)
    public GartatorButton sendTokenBtn;

    public ForgotPasswordPresenter presenter;

    public TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            sendTokenBtn.setEnabled(emailEdt.length() > 0 && authCodeEdt.length() > 0);
        }
    };

    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Cases fall through: NEXT on the email field returns whether the email has an error,
            // so focus stays put when true. NEXT from any other field falls to the DONE check, and
            // DONE on the code field submits. Everything else returns false, letting the default
            // action run.
            switch (actionId) {
                case EditorInfo.IME_ACTION_NEXT:
                    if (v.getId() == R.id.email_edt) {
                        return presenter.hasEmailError(emailEdt.getStringText());
                    }
                case EditorInfo.IME_ACTION_DONE:
                    if (v.getId() == R.id.auth_code_edt) {
                        onClickForgotPassword();
                        return true;
                    }
                default:
                    return false;
            }
        }

    };

    @Override
    public void openResetPassword() {
        // Needs the host activity and its adapter; requireNonNull fails at once if either is
        // missing.
        ForgotPasswordActivity activity = (ForgotPasswordActivity) getActivity();
        Objects.requireNonNull(activity);
        Objects.requireNonNull(activity.pagerAdapter);
        ForgotPasswordPagerAdapter pagerAdapter = activity.pagerAdapter;
        // Prefer the reset page fragment the adapter already holds
        WeakReference<Fragment> reference = pagerAdapter.registeredFragments.get(1, null);
        Fragment fragment;
        // The stored reference may be absent or its fragment collected; in that case the adapter's
        // getItem for page 1 is used.
        if (reference != null && reference.get() != null) {
            fragment = reference.get();
        } else {
            fragment = pagerAdapter.getItem(1);
        }
        if (fragment instanceof ResetPasswordFragment) {
            ResetPasswordFragment resetFragment = (ResetPasswordFragment) fragment;
            // Clears the three reset fields, focuses the token field, hides the password again and
            // shows the keyboard, so the reset page starts empty on each visit.
            resetFragment.resetTokenEdt.setText(null);
            resetFragment.newPasswordEdt.setText(null);
            resetFragment.authCodeEdt.setText(null);
            resetFragment.resetTokenEdt.requestFocus();
            resetFragment.passwordVisible = false;
            resetFragment.showHidePasswordIv.setImageResource(R.drawable.ic_show_password);
            resetFragment.newPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            resetFragment.imm.toggleSoftInput(0, 1);
        }
        // Switches the page only after the reset, so page 1 appears in its cleared state.
        activity.mViewPager.setCurrentItem(1);
    }

    @Override
    public void showToast(String message) {
        AppUtils.showWarningOrPermissionDialog(getContext(), message);
    }

    @Override
    public void showProgressDialog() {
        // Skips the dialog when it does not exist or the activity is finishing.
        if (progressDialog != null && !getActivity().isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog != null && !getActivity().isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which attaches this fragment to the presenter.
        presenter = component.forgotPasswordPresenterProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        presenter.attachView(this);
        return inflater.inflate(R.layout.forgot_password_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Detaches before the views are torn down, pairing with attachView in onCreateView.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String stringUrl = getString(R.string.sign_in_forgot_password_click_here_link);
        // Builds an anchor from the link url and the click-here text, e.g. url U and text T give
        // <a href='U'>T</a>, and puts it into the without-auth-code message.
        String stringHyperLink = new StringBuilder(GeneralUtils.concatThree("<a href='", stringUrl, "'>")).append(getString(R.string.sign_in_forgot_password_click_here)).append("</a>").toString();
        Spanned resultString = Html.fromHtml(getString(R.string.sign_in_forgot_password_without_auth_code, stringHyperLink));
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(resultString);

        // The movement method lets the link span in the text receive taps.
        withoutAuthTv.setMovementMethod(LinkMovementMethod.getInstance());
        withoutAuthTv.setClickable(true);

        // Passes the builder and a ForgotPasswordLinkSpan made with this fragment and the url to
        // AppUtils.replaceUrlSpan before the text is set.
        AppUtils.replaceUrlSpan(strBuilder, new ForgotPasswordLinkSpan(ForgotPasswordFragment.this, stringUrl));
        withoutAuthTv.setText(strBuilder);

        // Keeps the user from dismissing the progress dialog while a request runs.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        // Both fields share one watcher and one action listener, so button state and keyboard
        // actions behave the same for each.
        for (ErrorEditText editText : new ErrorEditText[]{emailEdt, authCodeEdt}) {
            editText.addTextChangedListener(textWatcher);
            editText.setOnEditorActionListener(editorActionListener);
        }

        emailEdt.showSoftKeyboard();
    }

    @OnClick(R.id.send_token_button)
    public void onClickForgotPassword() {
        ForgotPasswordPresenter presenter = this.presenter;

        String email = emailEdt.getText().toString();
        String authCode = authCodeEdt.getText().toString();

        // The auth code is only checked once the email is valid
        if (!presenter.hasEmailError(email)) {
            boolean hasError = false;
            // An empty code puts the empty-field error on the code field and stops the send.
            if (FormatUtils.isNullOrEmpty(authCode)) {
                presenter.view.showAuthCodeError(presenter.context.getString(R.string.sign_up_error_empty_field));
                hasError = true;
            }
            if (!hasError) {
                // Shows progress before the request; the request runs on the io scheduler and its
                // callbacks on the main thread.
                presenter.view.showProgressDialog();
                ForgotPasswordModel model = presenter.interactor;
                Disposable task = model.dataManager.service.fetchRawData(email, authCode)
                        .subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ForgotPasswordSuccessCallback(model), new ForgotPasswordErrorCallback(model));
                // The subscription is held with the model's other disposables rather than by this
                // fragment.
                model.disposables.add(task);
            }
        }
    }

    @Override
    public void showAuthCodeError(String message) {
        authCodeEdt.requestFocus();
        authCodeEdt.setError(message);
    }

    @Override
    public void showEmailError(String errorMessage) {
        emailEdt.requestFocus();
        emailEdt.setError(errorMessage);
    }
}
