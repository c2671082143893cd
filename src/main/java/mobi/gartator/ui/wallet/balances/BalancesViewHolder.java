/*
 * Holds the views of one balance row and fills them from an AccountFilter. The constructor binds
 * the annotated fields through ButterKnife, which creates BalancesViewHolder_ViewBinding, so every
 * field is set before bindBalance can run. bindBalance first writes the amount text, then picks a
 * text color, and the two steps do not depend on each other.
 */
package mobi.gartator.ui.wallet.balances;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import mobi.gartator.widgets.HideValueTextView;

import unnamed.AccountFilter;
import unnamed.AppUtils;
import unnamed.FormatUtils;
import unnamed.GeneralUtils;

public class BalancesViewHolder extends RecyclerView.ViewHolder
{
    public Context context;

    @BindView(R.id.title_textview)
    public TextView titleTv;

    @BindView(R.id.balance_value)
    public HideValueTextView balanceTv;
    @BindView(R.id.aggregate_balance_value)
    public HideValueTextView aggregateBalanceTv;

    @BindView(R.id.eye_image_view)
    public ImageView eyeShowHideBtn;

    @BindView(R.id.underline_view)
    public ImageView underlineView;

    public boolean valueHidden = false;

    public BalancesViewHolder(View itemView)
    {
        super(itemView);
        context = itemView.getContext();

        ButterKnife.bind(this, itemView);
    }

    public final void bindBalance(final AccountFilter balance)
    {
        // With no account, nothing is written to balanceTv, so a recycled holder keeps the amount
        // text of its previous row; the color step below still runs.
        if (balance.account != null)
        {
            String symbol = balance.account.currencySymbol;

            // With a filter, the value formatted by AppUtils is inserted into a localized format
            // string through setText. Without a filter, the symbol is placed straight before the
            // number grouped at the account's precision, and the result goes through setTextValue.
            if (balance.filter != null)
            {
                balanceTv.setText(context.getString(R.string.earn_assets_label_balance_format, symbol, AppUtils.formatWithSettings(balance.minValue, balance.filter)));
            }
            else
            {
                balanceTv.setTextValue(GeneralUtils.newStringBuilder(symbol)
                    .append(FormatUtils.formatWithGrouping(balance.minValue, balance.account == null ? 2 : balance.account.precision))
                    .toString());
            }
        }

        // A nonzero count is passed as the color int as it stands. Zero falls back to a state list
        // that uses text_primary_50 while the view is pressed and text_primary otherwise.
        if (balance.count != 0)
        {
            balanceTv.setTextColor(balance.count);
        }
        else
        {
            Context c = itemView.getContext();
            // The empty state set must come last. ColorStateList uses the first entry that
            // matches, and an empty set matches every state, so placing it first would hide the
            // pressed color.
            ColorStateList colors = new ColorStateList(
                new int[][] {
                    //Pressed
                    new int[] {android.R.attr.state_pressed},
                    //The rest
                    new int[] {},
                },
                new int[] {
                    AppUtils.getThemeColor(c, R.attr.text_primary_50),
                    AppUtils.getThemeColor(c, R.attr.text_primary)
                }
            );
            balanceTv.setTextColor(colors);
        }
    }

    public interface ViewHolderListener
    {

    }

    public interface ViewHolderCallback
    {

    }
}
