/*
 * Fills a bank row holder's view fields from the row view and loads the account label string from
 * the row's resources. unbind clears the view fields and makes a second unbind throw.
 */
package mobi.gartator.ui.mybank.selectbank;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

public class SelectBankViewHolder_ViewBinding implements Unbinder {
    private SelectBankViewHolder target;

    public SelectBankViewHolder_ViewBinding(SelectBankViewHolder target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the row layout lacks the id or, for
        // typed lookups, if the view has another class.
        target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
        target.bankInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_info, "field 'bankInfoTv'", TextView.class);
        target.displayNameTv = Utils.findRequiredViewAsType(source, R.id.tv_display_name, "field 'displayNameTv'", TextView.class);
        target.bankAccountTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'bankAccountTv'", TextView.class);
        target.imvChooseBank = Utils.findRequiredViewAsType(source, R.id.imv_choose, "field 'imvChooseBank'", ImageView.class);

        // The label is read through the row view's own context, so it follows that context's
        // resource configuration, such as locale.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mAccountStr = res.getString(R.string.bank_manage_account_label_bank_account);
    }

    @Override
    public void unbind() {
        SelectBankViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first turns any later unbind into the exception above.
        this.target = null;

        target.dividerView = null;
        target.bankInfoTv = null;
        target.displayNameTv = null;
        target.bankAccountTv = null;
        target.imvChooseBank = null;
    }
}
