package unnamed;

import android.content.Context;

/**
 * Prices a limit order. refreshView picks a total from the entered price or the price ladder,
 * setPrice clamps it against inputPrice times quantity and pushes the per-unit value to the view
 * and interactor, and loadData re-sends the stop order when ready. Most state (quantity, amount,
 * exchangeRate, balance, leverageLevel) is inherited from AbstractOrderPresenter.
 */
public class LimitOrderPresenter extends AbstractOrderPresenter<LimitOrderView, StopOrderPresenter> implements StopOrderCallback
{

    /**
     * Last trade price received through onPriceChanged.
     */
    public double convertedAmount;

    public LimitOrderPresenter(Context context, StopOrderPresenter stopOrderPresenter)
    {
        super(context, stopOrderPresenter);
        // Points the interactor back at this presenter; this relies on the superclass constructor
        // having created the interactor.
        this.interactor.view = this;
    }

    @Override
    public void refreshView()
    {
        // Clears any previously built order before recomputing.
        order = null;
        // Nothing is computed without a non-zero quantity, an exchange rate other than -1 and a
        // loaded price ladder. This also keeps setPrice's division by quantity away from zero
        // here.
        if (quantity != 0.0 && exchangeRate != -1 && priceLadder != null)
        {
            if (orderParams.isBuy())
            {
                // The first entry of the buy list is taken as the quote to compare against; an
                // empty list gives null and forces the calculator branch.
                OrderQuote orderQuote = priceLadder.buyPriceList.isEmpty() ? null : priceLadder.buyPriceList.get(0);
                if (orderQuote != null && inputPrice < orderQuote.price)
                {
                    // Example: buying 2 at inputPrice 100 while the first buy quote is 110 gives a
                    // total of 200.
                    setPrice(inputPrice * quantity);
                }
                else
                {
                    // Otherwise the calculator walks the buy list for this quantity and element 0
                    // of its result becomes the price.
                    setPrice(interactor.calculator.calculate(quantity, priceLadder.buyPriceList, orderParams.product)[0]);
                }
            }
            else
            {
                OrderQuote orderQuote = priceLadder.sellPriceList.isEmpty() ? null : priceLadder.sellPriceList.get(0);
                // Mirrors the buy case: a sell limit above the first sell quote is priced at
                // inputPrice times quantity.
                if (orderQuote != null && inputPrice > orderQuote.price)
                {
                    setPrice(inputPrice * quantity);
                }
                else
                {
                    setPrice(interactor.calculator.calculate(quantity, priceLadder.sellPriceList, orderParams.product)[0]);
                }
            }
        }
    }

    /**
     * Derives the order amount from the proposed total and the limit. It then updates the view,
     * re-places the stop order and, when a balance is known, shows the cost.
     */
    @Override
    public void setPrice(double price)
    {
        double limitLossPrice = inputPrice * quantity;
        // A zero price means no ladder-based total, so the limit total is used as is.
        if (price == 0)
        {
            amount = limitLossPrice;
        }
        else if (orderParams.isBuy())
        {
            // Buys take the lower of the two totals. Example: limit 200 and price 180 give amount
            // 180, a per-unit value of 90.
            amount = limitLossPrice > price ? price : limitLossPrice;
        }
        else
        {
            // Sells take the higher of the two totals.
            amount = limitLossPrice < price ? price : limitLossPrice;
        }
        view.applyStopLossTakeProfit(amount / quantity);
        interactor.placeStopOrder(orderParams, amount / quantity, quantity, leverageLevel);
        if (balance != null && exchangeRate != -1)
        {
            // Converts to the balance currency and divides by leverage. Example: 180 × 1.5 / 3 =
            // 90.
            double totalAmount = amount * exchangeRate / leverageLevel;

            if (!orderParams.isMarket() && balance.isCrypto)
            {
                // The haircut applies only to non-market orders paid from a crypto balance.
                totalAmount = applyHaircut(totalAmount);
            }
            validateQuantity(totalAmount);
            view.showCost(balance.currencySymbol, totalAmount, balance.precision);
        }
    }

    /**
     * Re-sends the stop order with the current amount, only once isReadyToSubmit returns true.
     */
    @Override
    public void loadData()
    {
        if (isReadyToSubmit())
        {
            interactor.placeStopOrder(orderParams, amount / quantity, quantity, leverageLevel);
        }
    }

    @Override
    public void onPriceChanged(double lastTrade)
    {
        // Stores the last trade and shows it with the product symbol using the presenter's
        // formatter.
        convertedAmount = lastTrade;
        view.showLastPrice(orderParams.product.symbol, convertedAmount, formatter);
    }

}
