package unnamed;

import io.reactivex.functions.Function;

/**
 * Works out the daily interest of a position amount from the interest ladder: each level covers
 * the amount up to its size at its own daily rate, as in the ladder's order. An amount beyond the
 * last level pays the last level's rate for the rest.
 */
public final class IrLadderInterestFunction implements Function<Object, Object> {
    public final ListPresenterHost host;
    public final double desiredAmount;

    public IrLadderInterestFunction(ListPresenterHost host, double desiredAmount) {
        this.host = host;
        this.desiredAmount = desiredAmount;
    }

    @Override
    public Object apply(Object obj) {
        OrderBook ladder = (OrderBook) obj;
        double remaining = desiredAmount;
        double interest = 0;
        double lastRate = 0;
        // A borrower takes the lenders' offers, the asks, from the lowest rate up.
        java.util.List<double[]> levels = ladder.asks != null ? ladder.asks : new java.util.ArrayList<>();
        for (double[] level : levels) {
            if (remaining <= 0) {
                break;
            }
            double rate = level[0];
            double size = level[1];
            double part = Math.min(remaining, size);
            interest += part * rate;
            remaining -= part;
            lastRate = rate;
        }
        if (remaining > 0) {
            interest += remaining * lastRate;
        }
        return interest;
    }
}
