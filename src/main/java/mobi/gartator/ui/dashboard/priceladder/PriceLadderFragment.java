/*
 * Displays a price ladder as two RecyclerViews, buy and sell, each driven by its own injected
 * adapter. onCreate pulls the presenter, both adapters and a theme context from the Dagger
 * component, and onCreateView attaches this fragment as the presenter's view. onStart loads the
 * tick-size steps from remote config into the presenter and subscribes to the selected product.
 * onDestroyView unsubscribes each side before detaching. The PriceLadderView callbacks each write
 * either to one adapter's fields or to one label or button.
 */
package mobi.gartator.ui.dashboard.priceladder;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartator.liquid.R;

import java.util.List;

import mobi.gartator.ui.dashboard.DashboardBaseFragment;

import unnamed.Analytics2;
import unnamed.AppUtils;
import unnamed.BuyOrderAdapter;
import unnamed.BuyPriceLadderListener;
import unnamed.DaggerFragmentComponent;
import unnamed.DisplayStyleConfig;
import unnamed.FormatUtils;
import unnamed.IntegerListToken;
import unnamed.LadderInteractor;
import unnamed.LadderPresenter;
import unnamed.OrderAdapter;
import unnamed.OrderQuote;
import unnamed.PriceLadderView;
import unnamed.PriceLadderListener;
import unnamed.Product;
import unnamed.ActivationPresenter;
import unnamed.SellOrderAdapter;

/**
 * Shows the buy and sell sides of the price ladder in two lists. The presenter feeds it through
 * the PriceLadderView callbacks, each of which writes to one side's adapter.
 */
public class PriceLadderFragment extends DashboardBaseFragment implements PriceLadderView {

    public LadderPresenter presenter;
    public BuyOrderAdapter buyAdapter;
    public SellOrderAdapter sellAdapter;
    /**
     * Supplies the context from which the buy and sell theme colours for both adapters are
     * resolved.
     */
    public Analytics2 themeContext;

    @BindView(R.id.buy_list) public RecyclerView buyOrderRv;
    @BindView(R.id.sell_list) public RecyclerView sellOrderRv;

    @BindView(R.id.sell_amount_title) public TextView sellAmountTitleTv;
    @BindView(R.id.buy_amount_title) public TextView buyAmountTitleTv;
    @BindView(R.id.tv_spread_value) public TextView spreadTv;
    @BindView(R.id.tv_grouping_value) public TextView groupingTv;
    @BindView(R.id.btn_price_decrease) public Button decreaseBtn;
    @BindView(R.id.btn_price_increase) public Button increaseBtn;

    public PriceListener priceListener;
    /**
     * Both listeners are built at field initialisation with a reference to this fragment and are
     * handed to the adapters in onViewCreated.
     */
    public OrderAdapter.Listener buyAdapterListener = new BuyPriceLadderListener(this);
    public OrderAdapter.Listener sellAdapterListener = new PriceLadderListener(this);

    public interface PriceListener {
        void onPriceClick(double price);

        void onPriceLongClick(double price);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerFragmentComponent dashboardComponent = this.component;
        presenter = dashboardComponent.ladderPresenterProvider.get();
        buyAdapter = dashboardComponent.buyOrderAdapterProvider.get();
        sellAdapter = dashboardComponent.sellOrderAdapterProvider.get();
        themeContext = dashboardComponent.themeContextProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attaching here pairs with detachView in onDestroyView, so the presenter holds this
        // fragment only while its view exists.
        presenter.attachView(this);
        return inflater.inflate(R.layout.fragment_dashboard_priceladder, container, false);
    }

    @Override
    public void onDestroyView() {
        // Each side is unsubscribed only if its subscription is non-null, and the interactor's
        // toString is the subscriber key passed to the data manager; this runs before detachView.
        LadderInteractor interactor = presenter.interactor;
        if (interactor.buySubscription != null) {
            interactor.dataManager.unsubscribe(interactor.toString(), interactor.buyChannel, interactor.buySubscription);
        }
        if (interactor.sellSubscription != null) {
            interactor.dataManager.unsubscribe(interactor.toString(), interactor.sellChannel, interactor.sellSubscription);
        }
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getSelectedMarket() != null) {
            Product product = getSelectedMarket();
            if (product != null) {
                ActivationPresenter configHelper =
                        presenter.interactor.dataManager.apiClient.remoteConfig;
                // The remote config value is parsed with Gson into a list of integers, using the
                // type from IntegerListToken, and stored as the presenter's step quantities.
                String tickSizeSteps = configHelper.config.getString("android_tick_size_step");
                presenter.quantities = configHelper.gson.fromJson(tickSizeSteps, new IntegerListToken(configHelper).getType());
                presenter.product = product;
                // The ladder step starts at the product's tick size, and selectedIndex -1 resets
                // the step selection that the increase and decrease buttons move by one.
                presenter.unitValue = product.getTickSize();
                presenter.selectedIndex = -1;
                presenter.interactor.subscribe(presenter.product);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Handler handler = presenter.handler;
        if (handler != null) {
            // Passing null removes every pending callback and message on the presenter's handler,
            // so nothing it posted runs while the fragment is stopped.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The main colour comes from the buy theme attribute and the row background from buy_10;
        // the sell side below uses sell and sell_10 the same way.
        buyAdapter.mainColor = AppUtils.getThemeColor(themeContext.context, R.attr.buy);
        buyAdapter.backgroundColor = AppUtils.getThemeColor(themeContext.context, R.attr.buy_10);
        buyAdapter.listener = buyAdapterListener;
        buyOrderRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list does not take part in nested scrolling with its
        // parent.
        buyOrderRv.setNestedScrollingEnabled(false);
        buyOrderRv.setAdapter(buyAdapter);

        sellAdapter.mainColor = AppUtils.getThemeColor(themeContext.context, R.attr.sell);
        sellAdapter.backgroundColor = AppUtils.getThemeColor(themeContext.context, R.attr.sell_10);
        sellAdapter.listener = sellAdapterListener;
        sellOrderRv.setLayoutManager(new LinearLayoutManager(getContext()));
        sellOrderRv.setNestedScrollingEnabled(false);
        sellOrderRv.setAdapter(sellAdapter);

        // Called here so the amount titles are filled once the views are bound.
        onRetry();
    }

    @Override
    public void loadData() {
        // Re-subscribes for the product already stored in the presenter and does nothing if
        // onStart has not set one.
        Product product = presenter.product;
        if (product != null) {
            presenter.selectedIndex = -1;
            presenter.interactor.subscribe(presenter.product);
        }
    }

    @Override
    public void onRetry() {
        if (getSelectedMarket() != null) {
            // The label resource is a format string filled with the market's base currency, and
            // both sides get the same text.
            String amountTitle = String.format(getString(R.string.dashboard_order_book_label_amt), getSelectedMarket().baseCurrency);
            buyAmountTitleTv.setText(amountTitle);
            sellAmountTitleTv.setText(amountTitle);
        }
    }

    /**
     * A type of 0 updates the buy adapter and any other value updates the sell adapter; a null
     * adapter is skipped and loaded is set only after the orders are in.
     */
    @Override
    public void showOrders(List<OrderQuote> orders, final int type) {
        // 0 marks the buy side
        if (type == 0) {
            if (buyAdapter != null) {
                buyAdapter.setOrders(orders);
                buyAdapter.loaded = true;
            }
        } else {
            if (sellAdapter != null) {
                sellAdapter.setOrders(orders);
                sellAdapter.loaded = true;
            }
        }
    }

    @Override
    public void showCount(int count, int limit) {
        // showCount and showList write only to the sell adapter, while showPending and showRange
        // write only to the buy adapter.
        sellAdapter.count = count;
        sellAdapter.limit = limit;
    }

    @Override
    public void showList(List<OrderQuote> orders) {
        sellAdapter.setOrders(orders);
    }

    @Override
    public void showPending(List<OrderQuote> orders) {
        buyAdapter.setOrders(orders);
    }

    @Override
    public void showRange(int count, int limit) {
        buyAdapter.count = count;
        buyAdapter.limit = limit;
    }

    /**
     * Only the increase button follows this flag; the decrease button is toggled by setRefreshing.
     */
    @Override
    public void setEnabled(boolean enabled) {
        increaseBtn.setEnabled(enabled);
    }

    @Override
    public void setStatusText(String text, boolean isBuy) {
        spreadTv.setText(text);
        // The text colour is the buy theme colour when isBuy is true and the sell colour
        // otherwise.
        int textColor = isBuy ? R.attr.buy : R.attr.sell;
        spreadTv.setTextColor(AppUtils.getThemeColor(getContext(), textColor));
    }

    @Override
    public void showMessage(String text) {
        spreadTv.setText(text);
    }

    @Override
    public void showBalance(double grouping) {
        // A grouping of exactly 0 shows the "none" string; any other value is shown through
        // FormatUtils.toPlainString2.
        groupingTv.setText(
                grouping == 0
                        ? getString(R.string.dashboard_order_book_label_grouping_none_value)
                        : FormatUtils.toPlainString2(grouping)
        );
    }

    @Override
    public void showDetail(DisplayStyleConfig style, int basePrecision, int quotePrecision) {
        // showDetail sets the style and precisions on the buy adapter, and showDetails does the
        // same for the sell adapter.
        buyAdapter.displayStyle = style;
        buyAdapter.basePrecision = basePrecision;
        buyAdapter.quotePrecision = quotePrecision;
    }

    @Override
    public void showDetails(DisplayStyleConfig style, int basePrecision, int quotePrecision) {
        sellAdapter.displayStyle = style;
        sellAdapter.basePrecision = basePrecision;
        sellAdapter.quotePrecision = quotePrecision;
    }

    @Override
    public void showEmpty() {
        // An empty result only triggers the base fragment's notifyRefresh.
        notifyRefresh();
    }

    @Override
    public void hideLoading() {
        buyOrderRv.getMeasuredHeight();
        // Each adapter gets its list's measured width, which Android reports as 0 until the list
        // has been measured.
        buyAdapter.width = buyOrderRv.getMeasuredWidth();
        sellOrderRv.getMeasuredHeight();
        sellAdapter.width = sellOrderRv.getMeasuredWidth();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        decreaseBtn.setEnabled(refreshing);
    }
}
