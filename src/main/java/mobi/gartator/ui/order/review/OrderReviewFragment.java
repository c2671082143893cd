/*
 * Shows a read-only summary of a pending order across several RecyclerViews and reports the
 * outcome to its host. onViewCreated builds the header, product rows and place-order button from
 * the order and order entry parcels in its arguments. It then copies that context into the
 * OrderPreviewPresenter and starts an order-entry info load, whose result returns through the
 * interactor's view. The presenter fills the quantity/price, stop-loss/take-profit, fee and margin
 * lists through the update and replace methods, and a placed order is forwarded to the hosting
 * activity through FragmentActions. The presenter is attached in onCreateView and detached in
 * onDestroyView.
 */
package mobi.gartator.ui.order.review;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.gartator.ui.dialog.privacypolicy.PrivacyPolicyDialog;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.PrecisionOptions;
import unnamed.AccountDataRepositoryImpl;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.DaggerFragmentComponent;
import unnamed.AppUtils;
import unnamed.BaseInteractor;
import unnamed.BaseFragment;
import io.reactivex.disposables.Disposable;
import unnamed.FormatUtils;
import unnamed.HeaderBackClickListener;
import unnamed.LabeledValue;
import unnamed.OrderEntryData;
import unnamed.OrderPreviewCallback;
import unnamed.ListPresenterHost;
import unnamed.OrderPreviewPresenter;
import unnamed.OrderReviewDismissListener;
import unnamed.OrderReviewView;
import unnamed.Product;
import unnamed.RxSchedulers;
import unnamed.ReviewOrderAdapter;
import unnamed.TraceListener;
import unnamed.TraceTransformer;
import unnamed.TradeOrder;
import unnamed.TrailingStopOrder;

public class OrderReviewFragment extends BaseFragment implements OrderReviewView {
    public static final int NO_VALUE = 0;

    @BindView(R.id.header_view)
    public GartatorHeader headerView;
    @BindView(R.id.warning_text)
    public TextView warningTv;
    @BindView(R.id.rv_product)
    public RecyclerView productRv;
    @BindView(R.id.rv_qty_price)
    public RecyclerView qtyPriceRv;
    @BindView(R.id.rv_stoploss_takeprofit)
    public RecyclerView stopLossTakeProfitRv;
    @BindView(R.id.rv_fee)
    public RecyclerView feeRv;
    @BindView(R.id.rv_margin)
    public RecyclerView marginRv;
    @BindView(R.id.place_order_btn)
    public GartatorButton placeOrderBtn;

    public FragmentActions fragmentActions;
    public OrderPreviewPresenter presenter;
    public Dialog loadingDialog;

    public ReviewOrderAdapter productAdapter;
    public ReviewOrderAdapter qtyPriceAdapter;
    public ReviewOrderAdapter stopLossTakeProfitAdapter;
    public ReviewOrderAdapter feeAdapter;
    public ReviewOrderAdapter marginAdapter;

    public DialogInterface.OnDismissListener dismissListener = new OrderReviewDismissListener(this);

    /**
     * Contract that the hosting activity must implement. onAttach enforces it, and onOrderPlaced
     * is its only caller here.
     */
    public interface FragmentActions {
        void onOrderSubmitted(TradeOrder orderData, int dashboardTab, Product product);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Attaching to a context that does not implement FragmentActions throws at once, so
        // fragmentActions is set whenever the fragment is attached.
        if (context instanceof FragmentActions) {
            fragmentActions = (FragmentActions) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement FragmentActions");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Spot is the default screen name. onViewCreated replaces it per trading type before
        // tracking the screen.
        screenName = "order_entry_spot_review_200";
        presenter = component.orderPreviewPresenterProvider.get();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is attached before inflation, so it already holds the view when
        // onViewCreated hands it the order.
        presenter.attachView(this);
        return inflater.inflate(R.layout.fragment_review_order, container, false);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle args = getArguments();
        if (args != null) {
            TradeOrder orderData = args.getParcelable("order_review");
            OrderEntryData fundingInfo = args.getParcelable("order_entry");
            // Without both parcels the method stops here: no header, rows or adapters are set up,
            // and the presenter receives no order.
            if (fundingInfo == null) return;

            if (orderData == null) return;
            String orderType = orderData.orderType;
            String marginType = orderData.marginType;
            String tradingType = orderData.tradingType;
            String productCode = orderData.currencyPairCode;

            // Trading types are matched ignoring case. Any value other than margin, cfd or
            // perpetual keeps the spot screen name.
            if ("margin".equalsIgnoreCase(tradingType)) {
                screenName = "order_entry_margin_review_200";
            } else if ("cfd".equalsIgnoreCase(tradingType)) {
                screenName = "order_entry_infinity_review_200";
            } else if ("perpetual".equalsIgnoreCase(tradingType)) {
                screenName = "order_entry_perpetual_review_200";
            }
            trackScreenWithTitle(screenName, productCode);

            headerView.setOnLeftIconClickListener(new HeaderBackClickListener(this));

            //Setting header title
            int resHeaderString = R.string.order_entry_preview_header_market;
            // Any order type not listed here keeps the market header chosen above.
            switch (orderType) {
                case "market":
                    resHeaderString = R.string.order_entry_preview_header_market;
                    break;
                case "limit":
                    resHeaderString = R.string.order_entry_preview_header_limit;
                    break;
                case "stop":
                    resHeaderString = R.string.order_entry_preview_header_stop;
                    break;
                case "trailing_stop":
                    resHeaderString = R.string.order_entry_preview_header_trailing_stop;
                    break;
            }
            headerView.setTitle(getString(resHeaderString));

            ArrayList<LabeledValue> productItemList = new ArrayList<>();

            final Product product = fundingInfo.product;
            String valuePair = product.currencyPairCode;
            // Example: "BTCUSD" with quoted currency "USD" gives index 3, so "BTC" and "USD" are
            // passed as the two parts of the two-tone text. When the quoted currency is not found,
            // the raw pair code is shown.
            final int dashIndex = valuePair.lastIndexOf(product.quotedCurrency);
            if (dashIndex != -1) {
                String firstValue = valuePair.substring(0, dashIndex);
                final String secondValue = product.quotedCurrency;
                valuePair = FormatUtils.buildTwoToneText(NO_VALUE, NO_VALUE, firstValue, secondValue).toString();
            }

            //item1 Trading Type. (Margin, Spot, Infinity, Perpetual).
            LabeledValue.Builder trading_type_builder = new LabeledValue.Builder();
            trading_type_builder.title = getString(R.string.order_entry_preview_row_trading_type);
            String value = "";
            // If none of the four checks matches, the trading type row shows an empty value.
            if (fundingInfo.isSpot()) {
                value = getString(R.string.order_entry_preview_title_spot);
            } else if (fundingInfo.isMargin()) {
                value = getString(R.string.order_entry_preview_title_margin);
            } else if (fundingInfo.isCfd()) {
                value = getString(R.string.order_entry_preview_title_infinity);
            } else if (fundingInfo.isPerpetual()) {
                value = getString(R.string.order_entry_preview_title_perpetual);
            }
            LabeledValue trading_type_Item;
            trading_type_builder.value = value;
            trading_type_Item = new LabeledValue(trading_type_builder);
            productItemList.add(trading_type_Item);

            //item2 Product
            LabeledValue.Builder product_builder = new LabeledValue.Builder();
            product_builder.title = getString(R.string.order_entry_preview_row_product);
            product_builder.value = valuePair;
            LabeledValue product_Item = new LabeledValue(product_builder);
            productItemList.add(product_Item);

            //item3 margin type. Isolated/Cross. show only for non-spot orders
            if (!fundingInfo.isSpot()) {
                LabeledValue.Builder margin_type_builder = new LabeledValue.Builder();
                margin_type_builder.title = getString(R.string.order_entry_preview_row_margin_type);
                // Only "isolated", in any case, shows isolated. Every other margin type, including
                // null, shows cross.
                int valueResId = "isolated".equalsIgnoreCase(marginType) ?
                        R.string.order_entry_preview_title_isolated : R.string.order_entry_preview_title_cross;
                margin_type_builder.value = getString(valueResId);
                LabeledValue margin_type_Item = new LabeledValue(margin_type_builder);
                productItemList.add(margin_type_Item);
            }

            productAdapter = new ReviewOrderAdapter();
            productRv.setAdapter(productAdapter);
            productAdapter.items.clear();
            productAdapter.items.addAll(productItemList);
            productAdapter.notifyDataSetChanged();

            boolean isBuy = "buy".equalsIgnoreCase(orderData.side);
            if (isBuy) {
                placeOrderBtn.setDefaultColor(AppUtils.getThemeColor(getContext(), R.attr.buy));
                placeOrderBtn.setFocusedColor(AppUtils.getThemeColor(getContext(), R.attr.buy_50));
            } else {
                placeOrderBtn.setDefaultColor(AppUtils.getThemeColor(getContext(), R.attr.sell));
                placeOrderBtn.setFocusedColor(AppUtils.getThemeColor(getContext(), R.attr.sell_50));
            }

            //set text on place_order_btn
            String sideText = fundingInfo.isSpot() ? isBuy ? getContext().getString(R.string.dashboard_button_buy) :
                    getContext().getString(R.string.dashboard_button_sell) : isBuy ?
                    getContext().getString(R.string.dashboard_button_long) : getContext().getString(R.string.dashboard_button_short);
            placeOrderBtn.setText(getString(R.string.order_entry_preview_button_place_order, sideText));

            // These four adapters start empty. The presenter fills them later through the update
            // and replace methods below.
            qtyPriceAdapter = new ReviewOrderAdapter();
            qtyPriceRv.setAdapter(qtyPriceAdapter);

            stopLossTakeProfitAdapter = new ReviewOrderAdapter();
            stopLossTakeProfitRv.setAdapter(stopLossTakeProfitAdapter);

            feeAdapter = new ReviewOrderAdapter();
            feeRv.setAdapter(feeAdapter);

            marginAdapter = new ReviewOrderAdapter();
            marginRv.setAdapter(marginAdapter);

            // The order context is copied into the presenter before the info load starts, and
            // isBuy is derived from the side in the same way as above.
            presenter.order = orderData;
            presenter.orderType = orderData.orderType;
            presenter.orderEntry = fundingInfo;
            presenter.isSpot = fundingInfo.isSpot();
            presenter.isMargin = presenter.orderEntry.isMargin();
            presenter.product = presenter.orderEntry.product;
            presenter.isBuy = "buy".equalsIgnoreCase(orderData.side);
            ListPresenterHost interactor = presenter.interactor;
            Product selectedProduct = presenter.product;
            String fundingCurrency = orderData.fundingCurrency;
            // The load runs wrapped in an "order_entry" trace, is subscribed on the IO scheduler
            // and is observed on the main thread. Its result is cast to PrecisionOptions and sent
            // to the interactor's view as an OrderPreviewCallback, while errors are only printed.
            AccountDataRepositoryImpl repository = (AccountDataRepositoryImpl) interactor.dataManager;
            TraceTransformer traceTransformer = new TraceTransformer(repository.traces.newTrace("order_entry"));
            Disposable disposable = repository.loadOrderEntryInfo(selectedProduct.baseCurrency, null, selectedProduct.quotedCurrency, null,
                    fundingCurrency, null, selectedProduct.productType, new TraceListener(traceTransformer))
                    .compose(traceTransformer).subscribeOn(RxSchedulers.IO).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(info -> ((OrderPreviewCallback) interactor.view).onOrderInfoLoaded((PrecisionOptions) info), Throwable::printStackTrace);
            // The subscription joins the interactor's disposables, so it is disposed together with
            // the interactor's other work.
            interactor.disposables.add(disposable);
        }
    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog and overwrites the field, so hideLoading dismisses only
        // the most recently shown one.
        loadingDialog = AppUtils.createLoadingDialog(getContext());
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showWarning(String warningMessage) {
        warningTv.setText(warningMessage);
        warningTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String errorMessage) {
        // Dismissing the error dialog triggers dismissListener, which was built around this
        // fragment.
        AppUtils.showDismissableWarningDialog(getContext(), errorMessage, true, dismissListener);
    }

    @Override
    public void onOrderPlaced(TradeOrder orderData, int dashboardTab, Product product) {
        fragmentActions.onOrderSubmitted(orderData, dashboardTab, product);
    }

    @Override
    public void updateQtyPriceRows(List<LabeledValue> newItems) {
        qtyPriceAdapter.items.clear();
        qtyPriceAdapter.items.addAll(newItems);
        qtyPriceAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateStopLossTakeProfitRows(List<LabeledValue> newItems) {
        // An empty list hides the stop-loss/take-profit section and leaves its old items in place.
        // A non-empty list refills the adapter without changing the section's visibility.
        if (newItems.isEmpty()) {
            stopLossTakeProfitRv.setVisibility(View.GONE);
        } else {
            stopLossTakeProfitAdapter.items.clear();
            stopLossTakeProfitAdapter.items.addAll(newItems);
            stopLossTakeProfitAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateFeeRows(ArrayList<LabeledValue> newItems) {
        feeAdapter.items.clear();
        feeAdapter.items.addAll(newItems);
        feeAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateMarginRows(List<LabeledValue> newItems) {
        marginAdapter.items.clear();
        marginAdapter.items.addAll(newItems);
        marginAdapter.notifyDataSetChanged();
    }

    @Override
    public void replaceLastFeeRows(ArrayList<LabeledValue> newItems) {
        // Example: with 4 fee rows and 2 new items, row 3 is removed and both items are inserted
        // at index 3, leaving 5 rows. An empty adapter is left untouched.
        int lastIndex = feeAdapter.getItemCount() - 1;
        if (lastIndex >= 0 && feeAdapter.items.size() > lastIndex) {
            feeAdapter.items.remove(lastIndex);
            feeAdapter.items.addAll(lastIndex, newItems);
            feeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void replaceFeeHeaderRows(ArrayList<LabeledValue> newItems) {
        // Row 0 is treated as the fee header. With 3 rows and 2 new items, the result holds 4
        // rows, and an empty list is left as is.
        if (feeAdapter.items.size() > 0) {
            feeAdapter.items.remove(0);
            feeAdapter.items.addAll(0, newItems);
            feeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPrivacyPolicy() {
        // The dialog is shown only while the fragment has an activity, and showDialogIfNotAdded
        // handles the case where it is already added.
        if (getActivity() != null) {
            AppUtils.showDialogIfNotAdded(new PrivacyPolicyDialog(), getActivity().getSupportFragmentManager());
        }
    }

    @Override
    public void trackOrderCreated(String orderId, TradeOrder orderData, OrderEntryData orderEntryData) {
        Map<String, Object> params = new HashMap<>();
         // If either argument is null the params map stays empty, yet the event is still sent
         // below.
         if (orderData != null && orderEntryData != null) {
             String market = "spot";
             String mode = null;
             String side = orderData.side;
             Double stopLoss = null;
             Double takeProfit = null;

             if (orderEntryData.isCfd()) {
                 market = "cfd";
                 mode = orderData.orderDirection;
             } else if (orderEntryData.isPerpetual()) {
                 market = "perpetual";
                 mode = orderData.orderDirection;
             } else if (orderEntryData.isMargin()){
                 market = "margin";
                 mode = orderData.orderDirection;
             }

             // Non-spot orders rename buy to long and sell to short, pass any other side
             // unchanged, and are the only ones that report stop loss and take profit.
             if (!orderEntryData.isSpot()) {
                 if ("buy".equalsIgnoreCase(side)) {
                     side = "long";
                 } else if ( "sell".equalsIgnoreCase(side)) {
                     side = "short";
                 }

                 stopLoss = orderData.stopLoss;
                 takeProfit = orderData.takeProfit;
             }

             String distanceType = null;
             double distance = 0.0;
             // Only trailing stop orders carry a distance, and a distance of 0.0 is reported as
             // null.
             if (orderData instanceof TrailingStopOrder) {
                 TrailingStopOrder trailingStopOrder = (TrailingStopOrder) orderData;
                 distanceType = trailingStopOrder.trailingStopType;
                 distance = trailingStopOrder.trailingStopValue;
             }

             // Market and trailing stop orders report no price. Leverage is reported as, for
             // example, "5x" for a leverage level of 5, and as null for spot.
             boolean isMarketOrder = "market".equalsIgnoreCase(orderData.orderType) || "trailing_stop".equalsIgnoreCase(orderData.orderType);
             params.put("distance", distance == 0.0 ? null : distance);
             params.put("orderID", orderId);
             params.put("currencyPair", orderData.currencyPairCode);
             params.put("market", market);
             params.put("side", side);
             params.put("orderType", orderData.orderType);
             params.put("price", isMarketOrder ? null : orderData.price);
             params.put("quantity", orderData.quantity);
             params.put("distanceType", distanceType);
             params.put("funding", orderData.fundingCurrency);
             params.put("leverage", "spot".equalsIgnoreCase(market) ? null : orderData.leverageLevel + "x");
             params.put("mode", mode);
             params.put("stopLoss", stopLoss);
             params.put("takeProfit", takeProfit);
         }

        // The event label is the product path built from the order's trading type and currency
        // pair.
        trackEventWithLabel("Order Created", params, AppUtils.buildProductPath(orderData.tradingType, orderData.currencyPairCode));
    }

    @Override
    public void trackSessionEnd() {
        // screenName here is whichever review name onViewCreated chose for the trading type, or
        // the spot default.
        Map<String, Object> params = AppUtils.createScreenNameParams(screenName);
        trackEvent("Session End", params);
    }

    @Override
    public void trackEventById(int eventid, Map<String, Object> params) {
        // The numeric id becomes the event name as its decimal string, so an id of 42 logs as
        // "42".
        logEvent(String.valueOf(eventid), params);
    }
}
