/*
 * Indicator settings whose period is copied from the Builder once, at construction.
 */
package unnamed;

/**
 * The StochRSI indicator's period.
 */
public class StochRsiConfigData implements IndicatorConfig {

    public int period;

    public StochRsiConfigData(Builder builder) {
        this.period = builder.period;
    }

    public static class Builder {
        public int period;
    }
}
