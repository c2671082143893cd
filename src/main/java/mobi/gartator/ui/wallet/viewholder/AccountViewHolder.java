/*
 * Holds the currency name, currency icon and balance views of one account row. The constructor
 * binds them through ButterKnife, so the fields are ready as soon as the holder exists.
 */
package mobi.gartator.ui.wallet.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.widgets.HideValueTextView;
import mobi.gartator.widgets.viewCustom.CurrencyImageView;

public class AccountViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.currency)
	public TextView currencyTv;
	@BindView(butterknife.R.id.icon)
	public CurrencyImageView currencyIv;
	@BindView(R.id.balance)
	public HideValueTextView balanceTv;

	public AccountViewHolder(View itemView)
	{
		super(itemView);
		ButterKnife.bind(this, itemView);
	}
}
