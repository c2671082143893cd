/*
 * Drives the change-password form, with a current-password field and a new-password field. The
 * presenter is fetched in onCreate, attached in onCreateView and detached in onDestroyView. Text
 * watchers enable the done button only while both fields hold text, and a click sends both values
 * to the presenter. The presenter answers through the ChangePasswordView callbacks. showProgress
 * hides the error text and showAddress shows it. hideProgress opens the loading dialog and
 * clearInput closes it. showMessage shows a change error. showRetry sets RESULT_OK and opens a
 * success dialog, and dismissing or cancelling that dialog finishes the activity.
 */
package mobi.gartator.ui.setting.account.security.changepassword;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;

import com.gartator.liquid.R;

import mobi.gartator.ui.base.BaseMainFragment;
import mobi.gartator.ui.dialog.warning.WarningDialog;
import mobi.gartator.widgets.GartatorButton;

import org.jetbrains.annotations.Nullable;

import unnamed.DaggerFragmentComponent;
import unnamed.AppUtils;
import unnamed.ChangePasswordPresenter;
import unnamed.ChangePasswordView;
import unnamed.FormatUtils;
import unnamed.FragmentHost;
import unnamed.GeneralUtils;
import unnamed.ScrollToErrorRunnable;

public class ChangePasswordFragment extends BaseMainFragment implements ChangePasswordView
{
    public static final int PLACE_HOLDER = 0;

    /**
     * Fetched in onCreate, before onCreateView attaches this fragment to it.
     */
    public ChangePasswordPresenter presenter;

    @BindDrawable(R.drawable.ic_show_password)
    public Drawable mShowPwdDrawable;

    @BindDrawable(R.drawable.ic_hide_password)
    public Drawable mHidePwdDrawable;

    @BindView(R.id.ed_new_pwd)
    public EditText newPwdEd;

    @BindView(R.id.ed_current_pwd)
    public EditText currentPwdEd;

    @BindView(R.id.imv_current_pwd_mask)
    public ImageView imvCurrentPwdMask;

    @BindView(R.id.imv_new_pwd_mask)
    public ImageView imvNewPwdMask;

    @BindView(R.id.btn_done)
    public GartatorButton doneBtn;

    @BindView(R.id.tv_pwd_rules)
    public TextView pwdRulesTv;

    @BindView(R.id.tv_errors)
    public TextView errorsTv;

    @BindView(R.id.tv_change_pwd_error)
    public TextView changePwdErrorTv;

    @BindView(R.id.scroll_view)
    public ScrollView scrollView;

    /**
     * Each flag records whether its field shows plain text; both start false, so the first mask
     * tap on a field reveals its text.
     */
    public boolean newPwdVisible = false;
    public boolean currentPwdVisible = false;

    /**
     * successDialog is created on the first showRetry and reused after that; loadingDialog is
     * built in onViewCreated.
     */
    public WarningDialog successDialog;
    public Dialog loadingDialog;

    public static ChangePasswordFragment newInstance()
    {
        Bundle args = new Bundle();
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // component belongs to the base fragment; the presenter must exist here because
        // onCreateView calls attachView on it.
        presenter = component.changePasswordPresenterProvider.get();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Paired with detachView in onDestroyView, so the presenter refers to this fragment only
        // while it has a view.
        presenter.attachView(this);
        return inflater.inflate(R.layout.fragment_change_password, container, false);
    }

    @Override
    public void onDestroyView()
    {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        loadingDialog = AppUtils.createLoadingDialog(getContext());
        // Neither the back key nor a touch outside closes it, so it stays up until clearInput
        // dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showProgress()
    {
        // Only hides the error text; nothing is shown here.
        errorsTv.setVisibility(View.GONE);
    }

    @Override
    public void showAddress(String address)
    {
        errorsTv.setVisibility(View.VISIBLE);
        errorsTv.setText(address);
        // Posted to the scroll view's queue so the scroll runs on a later pass of the main thread,
        // after the new error text is in place.
        scrollView.post(new ScrollToErrorRunnable(this));
    }

    @Override
    public void hideProgress()
    {
        loadingDialog.show();
    }

    @Override
    public void showMessage(String mess)
    {
        changePwdErrorTv.setVisibility(View.VISIBLE);
        changePwdErrorTv.setText(mess);
    }

    @Override
    public void showRetry()
    {
        // The OK result is set before the dialog opens, so it is already in place when either
        // listener finishes the activity.
        getActivity().setResult(Activity.RESULT_OK);
        if (successDialog == null)
        {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_cancelable", false);
            bundle.putString("message_key",
                    getString(R.string.notice_change_password_success_content));
            bundle.putString("title_key",
                    getString(R.string.notice_change_password_success_title));
            successDialog = GeneralUtils.createWarningDialog(bundle);
            successDialog.dismissListener = dismissListener;
            successDialog.cancelListener = cancelListener;
        }
        // getContext() must implement FragmentHost, or this cast throws ClassCastException.
        AppUtils.showDialogIfNotAdded(successDialog, ((FragmentHost) getContext()).getSupportFragmentManager());
    }

    @Override
    public void clearInput()
    {
        loadingDialog.dismiss();
    }

    /**
     * Dismissing and cancelling the success dialog both end the activity, which returns the
     * RESULT_OK set in showRetry.
     */
    public DialogInterface.OnDismissListener dismissListener = (dialog) -> getActivity().finish();

    public DialogInterface.OnCancelListener cancelListener = (dialog) -> getActivity().finish();

    /**
     * The password rules are visible only while the new-password field has focus.
     */
    public void onEdNewPwdFocusChange(boolean isFocused)
    {
        if (isFocused)
        {
            pwdRulesTv.setVisibility(View.VISIBLE);
        } else
        {
            pwdRulesTv.setVisibility(View.GONE);
        }
    }

    public void onNewPwdTextChangeListener(Editable editable)
    {
        // Each watcher checks its own field through editable and the other field directly. For
        // example, new "abc" with current "" gives false, and typing "x" into current then enables
        // the button through onCurrentPwdTextChangeListener.
        doneBtn.setEnabled(editable.length() > 0 && !FormatUtils.isNullOrEmpty(currentPwdEd.getText().toString()));
    }

    public void onCurrentPwdTextChangeListener(Editable editable)
    {
        doneBtn.setEnabled(editable.length() > 0 && !FormatUtils.isNullOrEmpty(newPwdEd.getText().toString()));
    }

    public void onCurrentPwdMaskClick()
    {
        if (currentPwdVisible)
        {
            // The icon shows the next action: the show-password drawable while the text is masked,
            // and the hide-password drawable while it is visible.
            currentPwdVisible = false;
            imvCurrentPwdMask.setImageDrawable(mShowPwdDrawable);
            currentPwdEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else
        {
            currentPwdVisible = true;
            imvCurrentPwdMask.setImageDrawable(mHidePwdDrawable);
            currentPwdEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Moves the cursor back to the end of the text after the transformation is switched.
        currentPwdEd.setSelection(currentPwdEd.length());
    }

    /**
     * Same toggle as onCurrentPwdMaskClick, applied to the new-password field with its own flag
     * and icon.
     */
    public void onNewPwdMaskClick()
    {
        if (newPwdVisible)
        {
            newPwdVisible = false;
            imvNewPwdMask.setImageDrawable(mShowPwdDrawable);
            newPwdEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else
        {
            newPwdVisible = true;
            imvNewPwdMask.setImageDrawable(mHidePwdDrawable);
            newPwdEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        newPwdEd.setSelection(newPwdEd.length());
    }


    public void onDoneBtnClick()
    {
        // Both values are read when the button is clicked and sent as typed, with no trimming.
        String currentPwd = currentPwdEd.getText().toString();
        String newPwd = newPwdEd.getText().toString();
        // The new password is passed again as its confirmation
        presenter.doChangePwd(currentPwd, newPwd, newPwd);
    }
}
