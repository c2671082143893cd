/*
 * Holds the views of one transaction row in the account detail list and binds them through
 * ButterKnife when the row is created.
 */
package mobi.gartator.ui.wallet.accountdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

public class AccountDetailViewHolder extends RecyclerView.ViewHolder {

  public String defaultText = "";

  @BindView(R.id.tv_transaction_id)
  public TextView transactionIdTv;

  @BindView(R.id.tv_date)
  public TextView dateTv;

  @BindView(R.id.tv_state)
  public TextView stateTv;

  @BindView(R.id.tv_amount)
  public TextView amountTv;

  @BindView(R.id.state_icon)
  public ImageView stateIcon;

  public int defaultLines = 2;

  public AccountDetailViewHolder(View itemView) {
    super(itemView);
    // Fills the five @BindView fields from itemView; the row layout must contain every one of
    // those ids, or binding throws.
    ButterKnife.bind(this, itemView);
  }
}
