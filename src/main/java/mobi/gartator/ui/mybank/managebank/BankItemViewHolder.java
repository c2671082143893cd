/*
 * Holds the views of one bank row in a list, looked up at construction, together with the
 * BankAccount the row shows. The row sits inside a swipe layout that exposes remove and edit
 * actions, and closeSwipe lets outside code animate an open row shut.
 */
package mobi.gartator.ui.mybank.managebank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.SwipeView;

import unnamed.BankAccount;
import unnamed.SwipeClosable;

public class BankItemViewHolder extends RecyclerView.ViewHolder implements SwipeClosable {

    @BindView(R.id.tv_bank_info)
    public TextView bankTv;
    @BindView(R.id.tv_display_name)
    public TextView displayNameTv;
    @BindView(R.id.tv_account_number)
    public TextView bankAccountTv;
    @BindView(R.id.swipe_layout)
    public SwipeView swipeLayout;
    @BindView(R.id.ll_remove)
    public LinearLayout removeView;
    @BindView(R.id.ll_edit)
    public LinearLayout editView;
    @BindView(R.id.imv_choose)
    public ImageView imvChooseBank;
    /**
     * Not assigned in this class; it stays null until other code sets it.
     */
    public BankAccount bankAccount;

    public BankItemViewHolder(View view) {
        super(view);
        // Binding against the row's own view limits lookups to this row, so ids repeated in other
        // rows are never matched.
        ButterKnife.bind(this, view);
    }

    @Override
    public void closeSwipe() {
        // Guards against a call after unbind has cleared swipeLayout.
        if (swipeLayout != null) {
            swipeLayout.animateClose();
        }
    }

    @Override
    public void resetState() {

    }
}
