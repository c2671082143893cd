/*
 * Binds a WarningDepositDialog to its views with ButterKnife. The constructor finds eight
 * TextViews and one CurrencyImageView under the given root, stores them in the dialog's fields,
 * and wires the OK button to the dialog's onClick. unbind reverses this by nulling those fields
 * and detaching the click listener. It may run only once per binding.
 */
package mobi.gartator.ui.wallet.accountdetail.fund.crypto.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewCustom.CurrencyImageView;

public class WarningDepositDialog_ViewBinding implements Unbinder {
    private WarningDepositDialog target;
    /**
     * Keeps the OK button so unbind can remove the listener, which holds the dialog.
     */
    private View view7f0a0123;

    public WarningDepositDialog_ViewBinding(final WarningDepositDialog target, View source) {
        this.target = target;
        // A required lookup throws, naming the quoted field, if the id is missing from the layout
        // or the view has another type. A layout mismatch therefore fails at bind time, not later.
        target.warningTv = Utils.findRequiredViewAsType(source, R.id.tv_warning_default, "field 'warningTv'", TextView.class);
        target.warningAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_warning_address, "field 'warningAddressTv'", TextView.class);
        target.verifyTv = Utils.findRequiredViewAsType(source, R.id.tv_verify_label, "field 'verifyTv'", TextView.class);
        target.edgeFieldTv = Utils.findRequiredViewAsType(source, R.id.tv_warning_edge_field, "field 'edgeFieldTv'", TextView.class);
        target.verifyEdgeFieldTv = Utils.findRequiredViewAsType(source, R.id.tv_verify_edge_field, "field 'verifyEdgeFieldTv'", TextView.class);
        target.currencyTv = Utils.findRequiredViewAsType(source, R.id.tv_currency_title, "field 'currencyTv'", TextView.class);
        target.currencyIv = Utils.findRequiredViewAsType(source, R.id.currency_img, "field 'currencyIv'", CurrencyImageView.class);
        target.spNetworkTv = Utils.findRequiredViewAsType(source, R.id.tv_sp_network, "field 'spNetworkTv'", TextView.class);
        target.includeTv = Utils.findRequiredViewAsType(source, R.id.tv_must_include, "field 'includeTv'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_deposit_warning_dialog_ok, "method 'onClick'");
        this.view7f0a0123 = view;
        // DebouncingOnClickListener drops clicks that follow one another too closely, so a double
        // tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        WarningDepositDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call hit the check above and throw.
        this.target = null;
        target.warningTv = null;
        target.warningAddressTv = null;
        target.verifyTv = null;
        target.edgeFieldTv = null;
        target.verifyEdgeFieldTv = null;
        target.currencyTv = null;
        target.currencyIv = null;
        target.spNetworkTv = null;
        target.includeTv = null;
        this.view7f0a0123.setOnClickListener(null);
        this.view7f0a0123 = null;
    }
}
