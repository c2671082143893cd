/*
 * Reports a market type choice from the dialog. The tapped view's string tag is matched, ignoring
 * case, against localized market type names, and the match becomes an index for the dialog's
 * listener.
 */
package unnamed;

import android.view.View;

import com.gartator.liquid.R;

import mobi.gartator.ui.market.markettype.MarketTypeDialog;

public final class MarketTypeClickListener implements View.OnClickListener {

    public final MarketTypeDialog dialog;

    public MarketTypeClickListener(final MarketTypeDialog d) {
        dialog = d;
    }

    @Override
    public final void onClick(final View view) {
        final MarketTypeDialog d = dialog;
        // The tag must be a non-null String; a tag that matches none of the three names maps to 0.
        final String tag = (String) view.getTag();
        final MarketTypeDialog.MarketTypeListener listener = d.listener;
        if (listener != null) {
            // Map the tapped tag to its market type index.
            listener.onMarketTypeSelected(tag.equalsIgnoreCase(d.getString(R.string.market_type_perpetual)) ? 3
                    : tag.equalsIgnoreCase(d.getString(R.string.market_type_infinity)) ? 2
                    : tag.equalsIgnoreCase(d.getString(R.string.market_type_margin)) ? 1 : 0);
        }
    }
}
