/*
 * Holds the title and value views of one row in the order review lists, bound by ButterKnife in
 * the constructor.
 */
package mobi.gartator.ui.order.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;

public class ReviewOrderViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.tv_title)
  public TextView titleTv;

  @BindView(R.id.tv_value)
  public FormattedPrecisionTextView valueTv;

  public ReviewOrderViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

}
