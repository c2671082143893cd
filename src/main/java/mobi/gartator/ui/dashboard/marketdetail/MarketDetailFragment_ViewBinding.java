/*
 * Connects the market detail layout to MarketDetailFragment with ButterKnife. The constructor
 * looks up eleven views by id and stores them in the fragment's fields. It also gives the index
 * price, mark price and funding rate views debounced click listeners. Each listener reads the
 * product held by the fragment's presenter and, when one is set, asks the presenter's view to show
 * the matching info. unbind undoes all of this once: it nulls the fields, removes the three
 * listeners, and throws if it is called again.
 */
package mobi.gartator.ui.dashboard.marketdetail;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;

import unnamed.MarketDetailPresenter;
import unnamed.MarketDetailViewModel;
import unnamed.Product;

public class MarketDetailFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields are filled; unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private MarketDetailFragment target;

    /**
     * The three clickable views are kept only so unbind can detach their listeners; each is the
     * same object stored in the matching fragment field.
     */
    private View view7f0a083c;
    private View view7f0a084f;
    private View view7f0a0888;

    public MarketDetailFragment_ViewBinding(final MarketDetailFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description when the id is missing from the
        // source view or has another type, so every id here must exist in the fragment's layout.
        target.lastTradeTv = Utils.findRequiredViewAsType(source, R.id.tv_last_trade, "field 'lastTradeTv'", FormattedPrecisionTextView.class);
        target.lastTradePercentTv = Utils.findRequiredViewAsType(source, R.id.tv_last_trade_percent, "field 'lastTradePercentTv'", TextView.class);
        target.todayVolumeTv = Utils.findRequiredViewAsType(source, R.id.tv_today_volume, "field 'todayVolumeTv'", FormattedPrecisionTextView.class);
        target.highTv = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'highTv'", FormattedPrecisionTextView.class);
        target.lowTv = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'lowTv'", FormattedPrecisionTextView.class);
        target.homeCurrencyExchange = Utils.findRequiredViewAsType(source, R.id.tv_home_currency_exchange, "field 'homeCurrencyExchange'", FormattedPrecisionTextView.class);
        target.symbolTv = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'symbolTv'", TextView.class);
        target.perpetualLayout = Utils.findRequiredViewAsType(source, R.id.perpetual_group, "field 'perpetualLayout'", Group.class);
        // Click targets are first found as plain views, so one reference serves both the cast into
        // the field and the listener; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.tv_index_price, "field 'indexPriceTv' and method 'onIndexPriceClicked'");
        target.indexPriceTv = Utils.castView(view, R.id.tv_index_price, "field 'indexPriceTv'", FormattedPrecisionTextView.class);
        view7f0a084f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The presenter and its product are read at click time, not at bind time, so a
                // click before a product is loaded does nothing.
                MarketDetailPresenter presenter = target.presenter;
                Product product = presenter.product;
                if (product != null) {
                    presenter.view.showIndexPriceInfo(product);
                }
            }
        });
        // The mark price view follows the same pattern, but the click asks for the mark price
        // info.
        view = Utils.findRequiredView(source, R.id.tv_mark_price, "field 'markPriceTv' and method 'onMarkPriceClicked'");
        target.markPriceTv = Utils.castView(view, R.id.tv_mark_price, "field 'markPriceTv'", FormattedPrecisionTextView.class);
        view7f0a0888 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                MarketDetailPresenter presenter = target.presenter;
                Product product = presenter.product;
                if (product != null) {
                    presenter.view.showMarkPriceInfo(product);
                }
            }
        });
        // The funding rate view follows the same pattern, but the click asks for the funding rate
        // info.
        view = Utils.findRequiredView(source, R.id.tv_funding_rate, "field 'fundingRateTv' and method 'onFundingRateClicked'");
        target.fundingRateTv = Utils.castView(view, R.id.tv_funding_rate, "field 'fundingRateTv'", FormattedPrecisionTextView.class);
        view7f0a083c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                MarketDetailPresenter presenter = target.presenter;
                Product product = presenter.product;
                if (product != null) {
                    presenter.view.showFundingRateInfo(product);
                }
            }
        });
    }

    @Override
    public void unbind() {
        MarketDetailFragment target = this.target;
        // A second call fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lastTradeTv = null;
        target.lastTradePercentTv = null;
        target.todayVolumeTv = null;
        target.highTv = null;
        target.lowTv = null;
        target.homeCurrencyExchange = null;
        target.symbolTv = null;
        target.perpetualLayout = null;
        target.indexPriceTv = null;
        target.markPriceTv = null;
        target.fundingRateTv = null;

        // Removing the listeners stops the views from holding this binding and, through it, the
        // fragment.
        view7f0a084f.setOnClickListener(null);
        view7f0a084f = null;
        view7f0a0888.setOnClickListener(null);
        view7f0a0888 = null;
        view7f0a083c.setOnClickListener(null);
        view7f0a083c = null;
    }
}
