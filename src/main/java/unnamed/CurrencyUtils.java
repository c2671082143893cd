package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Currency conversion and order-book price helpers.
 */
public final class CurrencyUtils {
    /** Plain conversion at the market price. */
    public static final int defaultMode = 0;

    private CurrencyUtils() {
    }

    /**
     * The amount of the from currency in the to currency, at the last traded price of a market
     * between them (or the inverse of the reverse market); 0 when no market joins them. The same
     * currency converts one to one.
     */
    public static double convert(double fromAmount, String fromCurrency, double toAmount, String toCurrency,
                                 List<Product> markets, List<TradeFee> tradeFees, int mode) {
        if (fromCurrency == null || toCurrency == null) {
            return 0.0;
        }
        if (fromCurrency.equalsIgnoreCase(toCurrency)) {
            return fromAmount;
        }
        if (markets != null) {
            for (Product product : markets) {
                if (product == null || product.lastTradedPrice <= 0) {
                    continue;
                }
                if (fromCurrency.equalsIgnoreCase(product.baseCurrency) && toCurrency.equalsIgnoreCase(product.quotedCurrency)) {
                    return fromAmount * product.lastTradedPrice;
                }
                if (toCurrency.equalsIgnoreCase(product.baseCurrency) && fromCurrency.equalsIgnoreCase(product.quotedCurrency)) {
                    return fromAmount / product.lastTradedPrice;
                }
            }
        }
        return 0.0;
    }

    /**
     * Rates between currencies from a table of pair rates keyed "FROMTO" (e.g. "BTCUSD").
     */
    public static class Builder {

        /**
         * The price of one from in to: the pair's rate, the inverse of the reverse pair, or the
         * cross rate through USD; 1 for the same currency and -1.0 when it cannot be worked out.
         */
        public double calculateRate(String from, String to, Map<String, Double> rates) {
            if (from == null || to == null || rates == null) {
                return -1.0;
            }
            if (from.equalsIgnoreCase(to)) {
                return 1.0;
            }
            Double direct = rates.get(AppUtils.buildPairCode(from, to));
            if (direct != null && direct > 0) {
                return direct;
            }
            Double reverse = rates.get(AppUtils.buildPairCode(to, from));
            if (reverse != null && reverse > 0) {
                return 1.0 / reverse;
            }
            double fromUsd = usdRate(from, rates);
            double toUsd = usdRate(to, rates);
            if (fromUsd > 0 && toUsd > 0) {
                return fromUsd / toUsd;
            }
            return -1.0;
        }

        private static double usdRate(String currency, Map<String, Double> rates) {
            if ("USD".equalsIgnoreCase(currency)) {
                return 1.0;
            }
            Double rate = rates.get(AppUtils.buildPairCode(currency, "USD"));
            return rate == null ? -1.0 : rate;
        }

        /**
         * Fills the quantity from the book levels, best first: {total cost, quantity filled}. What
         * the book cannot fill is priced at its last level.
         */
        public double[] calculatePrices(double quantity, List<OrderQuote> levels, Product market) {
            double remaining = quantity;
            double cost = 0.0;
            double lastPrice = 0.0;
            if (levels != null) {
                for (OrderQuote level : levels) {
                    if (remaining <= 0) {
                        break;
                    }
                    double take = Math.min(remaining, level.amount);
                    cost += take * level.price;
                    remaining -= take;
                    lastPrice = level.price;
                }
            }
            if (remaining > 0) {
                cost += remaining * lastPrice;
            }
            return new double[]{cost, quantity};
        }

        /**
         * The cost of the whole quantity, as calculatePrices: what the book cannot fill is priced
         * at its last level. An empty book gives {0, quantity}.
         */
        public double[] calculate(double quantity, List<OrderQuote> levels, Product product) {
            return calculatePrices(quantity, levels, product);
        }

        /**
         * The cost of a limit order of the quantity: the book levels at or better than the limit
         * fill first, the rest at the limit. {total cost, quantity}.
         */
        public double[] calculateLimitPrices(double quantity, double limitPrice, boolean isSell,
                                             List<OrderQuote> levels, Product market) {
            double remaining = quantity;
            double cost = 0.0;
            if (levels != null) {
                for (OrderQuote level : levels) {
                    if (remaining <= 0) {
                        break;
                    }
                    boolean crosses = isSell ? level.price >= limitPrice : level.price <= limitPrice;
                    if (!crosses) {
                        break;
                    }
                    double take = Math.min(remaining, level.amount);
                    cost += take * level.price;
                    remaining -= take;
                }
            }
            if (remaining > 0) {
                cost += remaining * limitPrice;
            }
            return new double[]{cost, quantity};
        }
    }
}
