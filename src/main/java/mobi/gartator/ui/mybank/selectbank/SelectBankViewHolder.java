/*
 * Holds one row of the bank list: a divider, the bank info, display name and account texts, a
 * selection image, and an account label string. ButterKnife fills all of them in the constructor,
 * so they are ready as soon as the holder is built.
 */
package mobi.gartator.ui.mybank.selectbank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

public class SelectBankViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.divider)
    public View dividerView;

    @BindView(R.id.tv_bank_info)
    public TextView bankInfoTv;

    @BindView(R.id.tv_display_name)
    public TextView displayNameTv;

    @BindView(R.id.tv_bank_account)
    public TextView bankAccountTv;

    @BindView(R.id.imv_choose)
    public ImageView imvChooseBank;

    @BindString(R.string.bank_manage_account_label_bank_account)
    public String mAccountStr;

    public SelectBankViewHolder(View view) {
        super(view);
        // Binding must happen here, before any adapter code reads the fields.
        ButterKnife.bind(this, view);
    }
}
