/*
 * Drives the reset-password form, which has three ErrorEditText fields, a submit button and a
 * show/hide toggle for the new password. The presenter is fetched in onCreate, attached in
 * onCreateView and detached in onDestroyView. The view callbacks it reaches send each message to
 * one field by focusing that field and setting its error. onClickResetPassword checks the token
 * and password through the presenter and checks the auth code itself, then subscribes to the API
 * call and stores the subscription in the interactor. A shared TextWatcher keeps the button
 * disabled until all three fields hold text.
 */
package mobi.gartator.ui.forgotpassword.reset;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartator.liquid.R;

import mobi.gartator.ui.forgotpassword.ForgotPasswordActivity;
import mobi.gartator.ui.forgotpassword.ResetPasswordSuccessfullyActivity;
import mobi.gartator.widgets.ErrorEditText;
import mobi.gartator.widgets.GartatorButton;

import org.jetbrains.annotations.NotNull;

import unnamed.AppUtils;
import unnamed.FormatUtils;
import unnamed.AppConfig;
import unnamed.ResetPasswordView;
import unnamed.DaggerFragmentComponent;
import unnamed.BaseFragment;
import unnamed.SimpleTextWatcher;
import unnamed.ResetPasswordErrorConsumer;
import unnamed.ScreenPresenter;
import unnamed.ResetPasswordRepository;
import unnamed.ResetPasswordSuccessConsumer;
import unnamed.ResetPasswordPresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Reset-password screen: collects the reset token, a new password and an auth code, then sends
 * them through the presenter's interactor. Errors reach the field they concern through the
 * ResetPasswordView callbacks.
 */
public class ResetPasswordFragment extends BaseFragment implements ResetPasswordView {

    /**
     * Taken from component in onCreate. onClickResetPassword reaches through it to the view,
     * context and interactor, so it must be set before any click arrives.
     */
    public ResetPasswordPresenter presenter;

    public InputMethodManager imm;
    /**
     * Starts false, matching a masked new-password field, and only onShowHidePasswordClicked flips
     * it.
     */
    public boolean passwordVisible = false;

    /**
     * ResetPasswordFragment_ViewBinding assigns these five views and its unbind sets them back to
     * null, so they are usable only between binding and unbinding.
     */
    @BindView(R.id.reset_token_edt)
    public ErrorEditText resetTokenEdt;
    @BindView(R.id.new_password_edt)
    public ErrorEditText newPasswordEdt;
    @BindView(R.id.auth_code_edt)
    public ErrorEditText authCodeEdt;
    @BindView(R.id.change_password_btn)
    public GartatorButton changePasswordBtn;
    @BindView(R.id.hide_password_icon)
    public ImageView showHidePasswordIv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = component.resetPasswordPresenterProvider.get();
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attaches before inflating. detachView in onDestroyView closes the pair, so the presenter
        // is attached once for each created view.
        presenter.attachView(this);
        return inflater.inflate(R.layout.reset_password_fragment, container, false);
    }

    @Override public void onDestroy() {
        // progressDialog comes from BaseFragment and may be null. Cancelling also dismisses it if
        // it is showing.
        if (progressDialog != null){
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    /**
     * showTitle, showError and showWarning each pick one field: the new password, the auth code
     * and the reset token. Focusing the field first makes its error visible.
     */
    @Override public void showTitle(String message) {
        newPasswordEdt.requestFocus();
        newPasswordEdt.setError(message);
    }

    @Override public void showError(String message) {
        authCodeEdt.requestFocus();
        authCodeEdt.setError(message);
    }

    @Override public void showWarning(String message) {
        resetTokenEdt.requestFocus();
        resetTokenEdt.setError(message);
    }

    /**
     * This message is not tied to any field, so it goes to a dialog instead.
     */
    @Override
    public void showInfo(String message) {
        AppUtils.showWarningOrPermissionDialog(getContext(), message);
    }

    @Override public void hideProgress() {
        // Skipped while the activity is finishing, because showing or dismissing a dialog whose
        // window is going away can throw.
        if (progressDialog != null && !getActivity().isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override public void showProgress() {
        if (progressDialog != null && !getActivity().isFinishing()) {
            progressDialog.show();
        }
    }

    @OnClick(R.id.change_password_btn)
    public void onClickResetPassword() {
        ResetPasswordPresenter presenter = this.presenter;
        String resetToken = resetTokenEdt.getStringText();
        String newPassword = newPasswordEdt.getStringText();
        String authCode = authCodeEdt.getStringText();
        // A true result from checkEmptyField or validateField blocks submission. The auth code is
        // checked here directly rather than through the presenter.
        if (!presenter.checkEmptyField(resetToken) && !presenter.validateField(newPassword)) {
            boolean authCodeEmpty;
            if (FormatUtils.isEmpty(authCode)) {
                // An empty auth code goes to showError on the presenter's view, which puts the
                // error on authCodeEdt, and no request is sent.
                presenter.view.showError(presenter.context.getString(R.string.sign_up_error_empty_field));
                authCodeEmpty = true;
            } else {
                authCodeEmpty = false;
            }
            if (!authCodeEmpty) {
                presenter.view.showProgress();
                // The interactor is read once, so the two consumers and the disposable set all
                // belong to the same object.
                ScreenPresenter interactor = presenter.interactor;
                // Sends the reset request off the main thread and delivers the result on the main thread
                Disposable disposable = interactor.dataManager.api
                        .sendVerificationCode(resetToken, authCode, newPassword).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResetPasswordSuccessConsumer(interactor), new ResetPasswordErrorConsumer(interactor));
                // The subscription is kept in the interactor's disposables rather than dropped, so
                // the pending request stays reachable from there.
                interactor.disposables.add(disposable);
            }
        }
    }


    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Made non-cancelable so that a back press or an outside tap can't hide the spinner while
        // the request is in flight.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        // All three fields share the same watcher and action listener. The listener tells them
        // apart by view id.
        for (EditText editText : new EditText[]{resetTokenEdt, newPasswordEdt, authCodeEdt}) {
            editText.addTextChangedListener(textWatcher);
            editText.setOnEditorActionListener(editorActionListener);
        }
    }

    /**
     * Created with the instance, so it already exists when onViewCreated registers it. The button
     * state is recomputed on every edit from all three lengths. With token "abc", password "" and
     * code "12", the button stays disabled until a password character is typed.
     */
    public TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            changePasswordBtn.setEnabled(resetTokenEdt.length() > 0
                    && authCodeEdt.length() > 0
                    && newPasswordEdt.length() > 0);
        }
    };

    /**
     * Returning true consumes the IME action, so focus stays on the field. On NEXT, the token and
     * password fields return the presenter's check result, so focus stays put while the check
     * reports a problem. NEXT from any other field falls through into the DONE case, so NEXT on
     * the auth code field submits just like DONE. Any other case returns false and the default
     * action runs.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_NEXT:
                    if (view.getId() == R.id.reset_token_edt)
                        return presenter.checkEmptyField(resetTokenEdt.getStringText());
                    if (view.getId() == R.id.new_password_edt)
                        return presenter.validateField(newPasswordEdt.getStringText());
                case EditorInfo.IME_ACTION_DONE:
                    if (view.getId() == R.id.auth_code_edt) {
                        onClickResetPassword();
                        return true;
                    }
                default:
                    return false;
            }
        }
    };

    /**
     * Casts the host to ForgotPasswordActivity, so this fragment must live in that activity or the
     * cast throws. It opens the success screen, then finishes the host so that back does not
     * return to the form.
     */
    @Override public void clearInput() {
        ForgotPasswordActivity fpActivity = (ForgotPasswordActivity)getActivity();
        Uri uri = AppConfig.BASE_URI;
        fpActivity.startActivity(new Intent(fpActivity, ResetPasswordSuccessfullyActivity.class));
        ((ForgotPasswordActivity)getActivity()).finish();
    }

    /**
     * Switches between a dot-masked and a plain new-password field, and swaps the icon to show the
     * next action.
     */
    @OnClick(R.id.hide_password_icon)
        void onShowHidePasswordClicked() {
        if(passwordVisible) {
            passwordVisible = false;
            showHidePasswordIv.setImageResource(R.drawable.ic_show_password);
            newPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // setSelection puts the cursor back at the end of the text after the transformation
            // change.
            newPasswordEdt.setSelection(newPasswordEdt.length());
        } else {
            passwordVisible = true;
            showHidePasswordIv.setImageResource(R.drawable.ic_hide_password);
            newPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newPasswordEdt.setSelection(newPasswordEdt.length());
        }
    }
}
