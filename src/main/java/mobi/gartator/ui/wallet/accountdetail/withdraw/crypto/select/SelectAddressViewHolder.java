/*
 * Holds the views of one address row: divider, address text, label, unconfirmed text, selection
 * image and fioImv. All are bound once in the constructor, so the adapter can refill them each
 * time the holder is reused.
 */
package mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

public class SelectAddressViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.divider)
    public View dividerView;

    @BindView(R.id.address)
    public TextView addressTv;

    @BindView(R.id.label_tv)
    public TextView labelTv;

    @BindView(R.id.unconfirmed_tv)
    public TextView unconfirmedTv;

    @BindView(R.id.selected_img)
    public ImageView selectedImg;

    @BindView(R.id.imv_fio)
    public ImageView fioImv;
    

    public SelectAddressViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
