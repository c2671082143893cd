/*
 * Holds the title and value views of one order entry list row for a RecyclerView adapter; the
 * constructor binds both fields from the row view, so they are set once construction returns.
 */
package mobi.gartator.ui.orderentry.orderform.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;

public class OrderEntryItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_title) public TextView titleTv;
    @BindView(R.id.tv_value) public FormattedPrecisionTextView valueTv;

    public OrderEntryItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
