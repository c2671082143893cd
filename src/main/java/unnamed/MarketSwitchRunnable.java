/*
 * Shows the market type dialog from the markets fragment. The presenter's current type becomes the
 * label passed in as the current item. The dialog's listener writes a picked type to the
 * presenter, the interactor's filter and the view, then reloads.
 */
package unnamed;

import android.os.Bundle;

import com.gartator.liquid.R;

import mobi.gartator.ui.market.MarketFragment;
import mobi.gartator.ui.market.markettype.MarketTypeDialog;

/**
 * Opens the market type picker on the current type; a picked type becomes the list's type and
 * the markets load again for it.
 */
public final class MarketSwitchRunnable implements Runnable {
    public final MarketFragment fragment;

    public MarketSwitchRunnable(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MarketFilterPresenter presenter = fragment.presenter;
        // The array index is the market type: 0 spot, 1 margin, 2 infinity, 3 perpetual.
        int[] labels = {R.string.market_type_spot, R.string.market_type_margin,
                R.string.market_type_infinity, R.string.market_type_perpetual};
        Bundle args = new Bundle();
        // A type outside 0 to 3, such as -1 for all markets, leaves "current_item_key" out of the
        // arguments.
        if (presenter.marketType >= 0 && presenter.marketType < labels.length) {
            args.putString("current_item_key", fragment.getString(labels[presenter.marketType]));
        }
        MarketTypeDialog dialog = new MarketTypeDialog();
        dialog.setArguments(args);
        dialog.listener = marketType -> {
            dialog.dismiss();
            // The type is kept in two places, presenter.marketType and interactor.marketFilter,
            // and both are set before loadMarkets is called.
            presenter.marketType = marketType;
            presenter.interactor.marketFilter = marketType;
            presenter.view.setMarketType(marketType);
            presenter.view.showRefreshing();
            presenter.interactor.loadMarkets();
        };
        fragment.setMarketTypeDialog(dialog);
        AppUtils.showDialogIfNotAdded(dialog, fragment.getChildFragmentManager());
    }
}
