package unnamed;

import io.reactivex.functions.Function3;

/**
 * Joins the crypto, price and funding precisions of an order into its precision options, and
 * counts the join on the load's trace.
 */
public final class TraceListener implements Function3<Integer, Integer, Integer, PrecisionOptions> {
    public final TraceTransformer traceTransformer;

    public TraceListener(TraceTransformer traceTransformer) {
        this.traceTransformer = traceTransformer;
    }

    @Override
    public PrecisionOptions apply(Integer cryptoPrecision, Integer pricePrecision, Integer fundingPrecision) {
        traceTransformer.trace.incrementCounter("precision_loaded");
        PrecisionOptions options = new PrecisionOptions(new DisplayStyleConfig());
        options.setMaxCryptoPrecision(cryptoPrecision);
        options.setMaxPricePrecision(pricePrecision);
        options.setMaxFundingPrecision(fundingPrecision);
        return options;
    }
}
