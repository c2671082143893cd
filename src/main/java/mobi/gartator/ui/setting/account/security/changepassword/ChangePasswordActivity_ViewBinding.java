/*
 * Wires the activity's back_button so that a click reports RESULT_CANCELED and closes the screen,
 * the same outcome as onBackPressed. unbind releases that listener and can run only once.
 */
package mobi.gartator.ui.setting.account.security.changepassword;

import android.app.Activity;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder
{
    private ChangePasswordActivity target;

    private View view7f0a00b6;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target)
    {
        // With no explicit root, the window's decor view is searched, so back_button may sit
        // anywhere in the activity's hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws at bind time if the layout has no back_button; the description
        // string names what needed it in that error.
        view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackButtonClicked'");
        view7f0a00b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.setResult(Activity.RESULT_CANCELED);
                target.finish();
            }
        });

    }

    @Override
    public void unbind()
    {
        ChangePasswordActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching an already
        // released view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f0a00b6.setOnClickListener(null);
        view7f0a00b6 = null;

    }
}
