/*
 * Drives a trade order entry screen: it derives the order amount and required funds from price,
 * quantity, exchange rate and leverage, shows cost and last price, and passes prices to the
 * PriceDistancePresenter interactor. The interactor reports back as a TradeFeeView with trade fees
 * fetched when order parameters are bound.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TradeOrderPresenter extends AbstractOrderPresenter<TradeOrderView, PriceDistancePresenter> implements TradeFeeView {
    public double availableBalance;
    public TradeFee tradeFee;

    public TradeOrderPresenter(Context context, PriceDistancePresenter presenter) {
        super(context, presenter);
        // Registers this presenter so the interactor's callbacks reach it as its TradeFeeView.
        this.interactor.view = this;
    }

    @Override
    public void refreshView() {
        this.order = null;
        // -1 in exchangeRate marks an unknown rate; without a nonzero quantity, a known rate and a
        // price ladder, no update is requested, yet order is still cleared.
        if (this.quantity != 0.0 && this.exchangeRate != -1.0 && this.priceLadder != null) {
            if (this.orderParams.isBuy()) {
                this.interactor.updateDistance(this.quantity, this.inputPrice, false, this.priceLadder.buyPriceList, this.orderParams.product);
            } else {
                this.interactor.updateDistance(this.quantity, this.inputPrice, true, this.priceLadder.sellPriceList, this.orderParams.product);
            }
        }
    }

    @Override
    public void selectTradeFee(List<TradeFee> list) {
        // Keeps the matching trade fee with the highest priority
        for (TradeFee fee : list) {
            if ("trade_fee".equalsIgnoreCase(fee.feeType) && AppUtils.matchesFeeTierForOrder(fee.feeCondition, this.orderParams.product, true)) {
                TradeFee current = this.tradeFee;
                // Only a strictly higher priority replaces the kept fee, so ties keep the earlier
                // one, and a fee kept from an earlier call is not reset.
                if (current == null || current.priority < fee.priority) {
                    this.tradeFee = fee;
                }
            }
        }
    }

    @Override
    public void showTradeFeeError(Throwable error) {
        this.view.showMessage(AppUtils.getErrorMessage(this.context, error));
    }

    @Override
    public void onAmountChanged(double requestedAmount) {
        // E.g. price 100 and quantity 2 give 200; a request of 0 keeps 200, a buy request of 250
        // raises it to 250, a sell request of 150 lowers it to 150.
        double computedAmount = this.inputPrice * this.quantity;
        if (requestedAmount == 0.0d) {
            this.amount = computedAmount;
        } else if (this.orderParams.isBuy()) {
            this.amount = Math.max(computedAmount, requestedAmount);
        } else {
            this.amount = Math.min(computedAmount, requestedAmount);
        }
        this.view.applyStopLossTakeProfit(this.amount / this.quantity);
        this.interactor.placeOrder(this.orderParams, this.amount / this.quantity, this.quantity, this.leverageLevel);
        if (this.balance != null && this.exchangeRate != -1.0d) {
            // Funds are the amount converted by exchangeRate and divided by leverage, e.g. 250 at
            // rate 1.1 and leverage 5 need 55, before any haircut.
            double requiredFunds = (this.amount * this.exchangeRate) / this.leverageLevel;
            if (!this.orderParams.isHaircutExempt() && this.balance.isCrypto) {
                requiredFunds = applyHaircut(requiredFunds);
            }
            validateQuantity(requiredFunds);
            OrderEntryView orderEntryView = this.view;
            Account balanceAccount = this.balance;
            orderEntryView.showCost(balanceAccount.currencySymbol, requiredFunds, balanceAccount.precision);
        }
    }

    @Override
    public void loadData() {
        if (isReadyToSubmit()) {
            this.interactor.placeOrder(this.orderParams, this.amount / this.quantity, this.quantity, this.leverageLevel);
        }
    }

    @Override
    public void bindOrderParams(OrderEntryData orderData) {
        super.bindOrderParams(orderData);
        PriceDistancePresenter priceDistancePresenter = this.interactor;
        // Fetches trade fees on the computation scheduler and delivers them on the Android main
        // thread; each call adds another subscription to the interactor's container.
        priceDistancePresenter.subscriptions.add(priceDistancePresenter.dataManager.getTradeFees().subscribeOn(RxSchedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new TradeFeeListConsumer(priceDistancePresenter), new TradeFeeListErrorConsumer(priceDistancePresenter)));
    }

    @Override
    public void onPriceChanged(double availableBalance) {
        this.availableBalance = availableBalance;
        this.view.showLastPrice(this.orderParams.product.symbol, availableBalance, this.formatter);
    }
}
