/*
 * Fills the header, title and label fields of a WithdrawConfirmActivity and wires the OK button to
 * finish the activity. unbind reverses this by clearing those fields and detaching the OK button's
 * listener, and it may be called only once.
 */
package mobi.gartator.ui.wallet.accountdetail.withdraw;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;

public class WithdrawConfirmActivity_ViewBinding implements Unbinder {
    private WithdrawConfirmActivity target;
    private View view7f0a05ae;

    public WithdrawConfirmActivity_ViewBinding(WithdrawConfirmActivity withdrawConfirmActivity) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(withdrawConfirmActivity, withdrawConfirmActivity.getWindow().getDecorView());
    }

    public WithdrawConfirmActivity_ViewBinding(final WithdrawConfirmActivity withdrawConfirmActivity, View view) {
        this.target = withdrawConfirmActivity;
        withdrawConfirmActivity.headerView = Utils.findRequiredViewAsType(view, R.id.header, "field 'headerView'", GartatorHeader.class);
        withdrawConfirmActivity.titleTv = Utils.findRequiredViewAsType(view, butterknife.R.id.title, "field 'titleTv'", TextView.class);
        withdrawConfirmActivity.labelTv = Utils.findRequiredViewAsType(view, R.id.label, "field 'labelTv'", TextView.class);
        // The OK button has no field in the activity. It is kept in view7f0a05ae only so unbind
        // can remove its listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.ok_button, "method 'onOkButtonClicked'");
        this.view7f0a05ae = findRequiredView;
        // The debouncing listener ignores repeated clicks in quick succession, so rapid taps do
        // not call finish several times.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                withdrawConfirmActivity.finish();
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawConfirmActivity withdrawConfirmActivity = this.target;
        // A null target means unbind already ran, which leads to the exception below.
        if (withdrawConfirmActivity != null) {
            this.target = null;
            withdrawConfirmActivity.headerView = null;
            withdrawConfirmActivity.titleTv = null;
            withdrawConfirmActivity.labelTv = null;
            this.view7f0a05ae.setOnClickListener(null);
            this.view7f0a05ae = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
