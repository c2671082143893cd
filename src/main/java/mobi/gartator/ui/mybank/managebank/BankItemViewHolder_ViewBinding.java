/*
 * Fills the public view fields of a bank row holder from the row's view and clears them again on
 * unbind. No listeners are installed, so unbind only has to null the seven fields, and calling it
 * twice throws.
 */
package mobi.gartator.ui.mybank.managebank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.SwipeView;

public class BankItemViewHolder_ViewBinding implements Unbinder {
    private BankItemViewHolder target;

    /**
     * The source is the row's view, so each lookup finds the view inside that row only.
     */
    public BankItemViewHolder_ViewBinding(BankItemViewHolder target, View source) {
        this.target = target;

        // A missing or mistyped view throws at once, with the quoted field name in the message.
        target.bankTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_info, "field 'bankTv'", TextView.class);
        target.displayNameTv = Utils.findRequiredViewAsType(source, R.id.tv_display_name, "field 'displayNameTv'", TextView.class);
        target.bankAccountTv = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'bankAccountTv'", TextView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeView.class);
        target.removeView = Utils.findRequiredViewAsType(source, R.id.ll_remove, "field 'removeView'", LinearLayout.class);
        target.editView = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'editView'", LinearLayout.class);
        target.imvChooseBank = Utils.findRequiredViewAsType(source, R.id.imv_choose, "field 'imvChooseBank'", ImageView.class);
    }

    @Override
    public void unbind() {
        BankItemViewHolder target = this.target;
        // target doubles as the bound flag: null means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once swipeLayout is null, the holder's closeSwipe does nothing.
        target.bankTv = null;
        target.displayNameTv = null;
        target.bankAccountTv = null;
        target.swipeLayout = null;
        target.removeView = null;
        target.editView = null;
        target.imvChooseBank = null;
    }
}
