/*
 * Binds the code input, the sign-in button and the number keyboard of SignIn2FaFragment into its
 * fields. A debounced button click starts a login with the fragment's email, password and current
 * code. unbind clears the three fields and the button's listener.
 */
package mobi.gartator.ui.signin.enter2fa;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.ErrorEditText;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;

public class SignIn2FaFragment_ViewBinding implements Unbinder {
    private SignIn2FaFragment target;

    private View signInBtnView;

    /**
     * Has no window-based constructor, so the caller must supply the view to search.
     */
    @UiThread
    public SignIn2FaFragment_ViewBinding(SignIn2FaFragment target, View source) {
        this.target = target;

        target.authCodeEdt = Utils.findRequiredViewAsType(source, R.id.input_2fa_view, "field 'authCodeEdt'", ErrorEditText.class);
        // One lookup serves both the field and the click listener. castView throws if the view is
        // not a GartatorButton.
        View view = Utils.findRequiredView(source, R.id.sign_in_btn, "field 'signInBtn' and method 'onLoginButtonClicked'");
        target.signInBtn = Utils.castView(view, R.id.sign_in_btn, "field 'signInBtn'", GartatorButton.class);
        signInBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Reads email, password and code at click time, so the values current at that
                // moment are used.
                target.presenter.login(target.email, target.password, target.authCodeEdt.getStringText());
            }
        });
        target.numberKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'numberKeyboardLayout'", NumberKeyboardLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignIn2FaFragment target = this.target;
        // A second unbind throws, because target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.authCodeEdt = null;
        target.signInBtn = null;
        target.numberKeyboardLayout = null;

        signInBtnView.setOnClickListener(null);
        signInBtnView = null;
    }
}
