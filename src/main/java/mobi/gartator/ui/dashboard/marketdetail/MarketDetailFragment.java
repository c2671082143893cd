/*
 * Fills the dashboard's market detail header for the selected product. The presenter comes from
 * the component once in onCreate. onCreateView attaches it and binds the ButterKnife fields, and
 * onDestroyView detaches it and unbinds them. loadData passes the selected product to the
 * presenter, which calls back showProduct and the three info methods through
 * MarketDetailViewModel. showProduct formats every number from the product alone.
 */
package mobi.gartator.ui.dashboard.marketdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartator.liquid.R;

import mobi.gartator.ui.dashboard.DashboardBaseFragment;
import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;

import unnamed.AppUtils;
import unnamed.FundingRateDialog;
import unnamed.MarketDetailPresenter;
import unnamed.MarketDetailViewModel;
import unnamed.Product;

/**
 * The market detail header of the dashboard: last trade and its 24h change, 24h volume, high and
 * low, and for perpetual products the index price, mark price and funding rate, each with its
 * explanation on tap.
 */
public class MarketDetailFragment extends DashboardBaseFragment implements MarketDetailViewModel {
    public FormattedPrecisionTextView lastTradeTv;
    public TextView lastTradePercentTv;
    public FormattedPrecisionTextView todayVolumeTv;
    public FormattedPrecisionTextView highTv;
    public FormattedPrecisionTextView lowTv;
    public FormattedPrecisionTextView homeCurrencyExchange;
    public TextView symbolTv;
    public Group perpetualLayout;
    public FormattedPrecisionTextView indexPriceTv;
    public FormattedPrecisionTextView markPriceTv;
    public FormattedPrecisionTextView fundingRateTv;

    public MarketDetailPresenter presenter;
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment in onCreate, not per view, so the same presenter is attached
        // again each time the view is rebuilt.
        presenter = component.marketDetailPresenterProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter.attachView(this);
        View view = inflater.inflate(R.layout.fragment_market_detail, container, false);
        // The public fields above are filled by this bind and cleared by unbind, so they are only
        // usable between onCreateView and onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void loadData() {
        Product product = getSelectedMarket();
        // When no market is selected the presenter gets nothing and the header keeps what it last
        // showed.
        if (product != null) {
            presenter.setProduct(product);
        }
    }

    @Override
    public void showProduct(Product product) {
        int decimals = product.getTickDecimals();
        // A null symbol becomes an empty string so the price texts show without a suffix.
        String symbol = product.symbol != null ? product.symbol : "";
        lastTradeTv.setFormattedValue(product.lastTradedPrice, symbol, "max", decimals);
        // Percent change against the price 24h ago, for example last 105 and 24h 100 gives (105 -
        // 100) / 100 * 100 = 5, shown as "+5.00%". A 24h price of zero or less gives 0 and avoids
        // dividing by zero.
        double change = product.lastPrice24h > 0
                ? (product.lastTradedPrice - product.lastPrice24h) / product.lastPrice24h * 100 : 0;
        lastTradePercentTv.setText(String.format("%+.2f%%", change));
        // Volume uses the base currency precision and no symbol; the prices use the tick decimals.
        todayVolumeTv.setFormattedValue(product.volume24h, "", "max", product.basePrecision);
        highTv.setFormattedValue(product.highMarketAsk, symbol, "max", decimals);
        lowTv.setFormattedValue(product.lowMarketBid, symbol, "max", decimals);
        // In dollars at the server's rate and the home precision, as the markets list shows it.
        homeCurrencyExchange.setFormattedValue(product.lastTradedPrice * product.exchangeRate, "\u2248$", "max", product.homePrecision);
        boolean perpetual = product.isPerpetual();
        // For a non-perpetual product the group is hidden and its three texts are not updated, so
        // they keep old values until they are shown again.
        perpetualLayout.setVisibility(perpetual ? View.VISIBLE : View.GONE);
        if (perpetual) {
            indexPriceTv.setFormattedValue(product.indexPrice, symbol, "max", decimals);
            markPriceTv.setFormattedValue(product.markPrice, symbol, "max", decimals);
            // The rate is a fraction shown as a percent to four places, for example 0.0001 becomes
            // "0.0100%".
            fundingRateTv.setText(String.format("%.4f%%", product.fundingRate * 100));
        }
    }

    @Override
    public void showIndexPriceInfo(Product product) {
        // The dialog text is the string resource for the label.
        AppUtils.showWarningOrPermissionDialog(getContext(), getString(R.string.dashboard_chart_settings_overlays_index_price));
    }

    @Override
    public void showMarkPriceInfo(Product product) {
        AppUtils.showWarningOrPermissionDialog(getContext(), getString(R.string.position_details_title_mark_price));
    }

    @Override
    public void showFundingRateInfo(Product product) {
        FundingRateDialog dialog = new FundingRateDialog();
        Bundle args = new Bundle();
        // The whole product goes to the dialog as a Parcelable under "perpetual_market", so
        // Product has to stay Parcelable.
        args.putParcelable("perpetual_market", product);
        dialog.setArguments(args);
        AppUtils.showDialogIfNotAdded(dialog, getChildFragmentManager());
    }
}
