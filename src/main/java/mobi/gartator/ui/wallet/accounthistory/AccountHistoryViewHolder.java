/*
 * Holds the views of one history row together with the transaction shown in it.
 */
package mobi.gartator.ui.wallet.accounthistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import unnamed.Transaction;

public class AccountHistoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.amount_tv) public TextView amountTv;
    @BindView(R.id.date_tv) public TextView dateTv;
    @BindView(R.id.title_tv) public TextView titleTv;
    @BindView(R.id.state_icon) public ImageView stateIcon;
    public Transaction transaction;

    public AccountHistoryViewHolder(View itemView) {
        super(itemView);
        // Binding in the constructor makes the four view fields usable as soon as the holder
        // exists; the transaction field is not set here.
        ButterKnife.bind(this, itemView);
    }
}
