/*
 * Binds ChangePasswordFragment to its inflated layout. Each view is looked up under source, cast
 * to its field type and stored on the fragment. The two password fields get text watchers, and the
 * new-password field also gets a focus listener. The mask icons and the done button get debounced
 * click listeners, and the two mask drawables are loaded from the view's context. Every listener
 * only forwards to a fragment method. unbind nulls the fragment's view fields and removes each
 * listener, and it is allowed only once.
 */
package mobi.gartator.ui.setting.account.security.changepassword;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.GartatorButton;

public class ChangePasswordFragment_ViewBinding implements Unbinder
{
    private ChangePasswordFragment target;

    private View view7f0a02b1;
    /**
     * Each watcher is kept so that unbind can remove that same instance, since
     * removeTextChangedListener matches the exact object that was added.
     */
    private TextWatcher view7f0a02b1TextWatcher;
    private View view7f0a02ab;
    private TextWatcher view7f0a02abTextWatcher;
    private View view7f0a03e1;
    private View view7f0a03f7;
    private View view7f0a0124;

    public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the description string names
        // the field and methods that needed it in that error.
        view = Utils.findRequiredView(source, R.id.ed_new_pwd, "field 'newPwdEd', method 'onEdNewPwdFocusChange', and method 'onNewPwdTextChangeListener'");
        // castView checks that the found view really is an EditText before it is stored, instead
        // of failing later on use.
        target.newPwdEd = Utils.castView(view, R.id.ed_new_pwd, "field 'newPwdEd'", EditText.class);
        view7f0a02b1 = view;
        // Only the new-password field gets a focus listener; it drives the visibility of the rules
        // text.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1)
            {
                target.onEdNewPwdFocusChange(p1);
            }
        });
        view7f0a02b1TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3)
            {
                // castParam casts the CharSequence to Editable, which the fragment method expects.
                // An EditText's text is Editable, so the cast holds here.
                target.onNewPwdTextChangeListener(
                        Utils.<Editable>castParam(p0, "onTextChanged", 0, "onNewPwdTextChangeListener", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void afterTextChanged(Editable p0) {}
        };
        ((TextView) view).addTextChangedListener(view7f0a02b1TextWatcher);

        view = Utils.findRequiredView(source, R.id.ed_current_pwd, "field 'currentPwdEd' and method 'onCurrentPwdTextChangeListener'");
        target.currentPwdEd = Utils.castView(view, R.id.ed_current_pwd, "field 'currentPwdEd'", EditText.class);
        view7f0a02ab = view;
        view7f0a02abTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3)
            {
                target.onCurrentPwdTextChangeListener(
                        Utils.<Editable>castParam(p0, "onTextChanged", 0, "onCurrentPwdTextChangeListener", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void afterTextChanged(Editable p0) {}
        };
        ((TextView) view).addTextChangedListener(view7f0a02abTextWatcher);

        view = Utils.findRequiredView(source, R.id.imv_current_pwd_mask, "field 'imvCurrentPwdMask' and method 'onCurrentPwdMaskClick'");
        target.imvCurrentPwdMask = Utils.castView(view, R.id.imv_current_pwd_mask, "field 'imvCurrentPwdMask'", ImageView.class);
        view7f0a03e1 = view;
        // DebouncingOnClickListener drops a rapid repeated click until the first one has been
        // handled, so one tap toggles the mask once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onCurrentPwdMaskClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.imv_new_pwd_mask, "field 'imvNewPwdMask' and method 'onNewPwdMaskClick'");
        target.imvNewPwdMask = Utils.castView(view, R.id.imv_new_pwd_mask, "field 'imvNewPwdMask'", ImageView.class);
        view7f0a03f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onNewPwdMaskClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_done, "field 'doneBtn' and method 'onDoneBtnClick'");
        target.doneBtn = Utils.castView(view, R.id.btn_done, "field 'doneBtn'", GartatorButton.class);
        view7f0a0124 = view;
        // A quick double tap on done calls onDoneBtnClick once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onDoneBtnClick();
            }
        });

        // These views need no listeners, so a single typed lookup stores each one.
        target.pwdRulesTv = Utils.findRequiredViewAsType(source, R.id.tv_pwd_rules, "field 'pwdRulesTv'", TextView.class);
        target.errorsTv = Utils.findRequiredViewAsType(source, R.id.tv_errors, "field 'errorsTv'", TextView.class);
        target.changePwdErrorTv = Utils.findRequiredViewAsType(source, R.id.tv_change_pwd_error, "field 'changePwdErrorTv'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);

        Context context = source.getContext();
        // Fills the @BindDrawable fields with Context.getDrawable, so the mask toggles can swap
        // icons.
        target.mShowPwdDrawable = context.getDrawable(R.drawable.ic_show_password);
        target.mHidePwdDrawable = context.getDrawable(R.drawable.ic_hide_password);
    }

    @Override
    public void unbind()
    {
        ChangePasswordFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its view is destroyed.
        target.newPwdEd = null;
        target.currentPwdEd = null;
        target.imvCurrentPwdMask = null;
        target.imvNewPwdMask = null;
        target.doneBtn = null;
        target.pwdRulesTv = null;
        target.errorsTv = null;
        target.changePwdErrorTv = null;
        target.scrollView = null;

        // Removing the listeners stops the old views from calling back into the fragment.
        view7f0a02b1.setOnFocusChangeListener(null);
        ((TextView) view7f0a02b1).removeTextChangedListener(view7f0a02b1TextWatcher);
        view7f0a02b1TextWatcher = null;
        view7f0a02b1 = null;
        ((TextView) view7f0a02ab).removeTextChangedListener(view7f0a02abTextWatcher);
        view7f0a02abTextWatcher = null;
        view7f0a02ab = null;
        view7f0a03e1.setOnClickListener(null);
        view7f0a03e1 = null;
        view7f0a03f7.setOnClickListener(null);
        view7f0a03f7 = null;
        view7f0a0124.setOnClickListener(null);
        view7f0a0124 = null;

    }
}
