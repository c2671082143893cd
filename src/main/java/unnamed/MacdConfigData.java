package unnamed;

/**
 * The MACD indicator's periods: fast and slow moving averages and the signal line.
 */
public class MacdConfigData implements IndicatorConfig {

    public int fastPeriod;
    public int slowPeriod;
    public int signalPeriod;

    public MacdConfigData(Builder builder) {
        this.fastPeriod = builder.fastPeriod;
        this.slowPeriod = builder.slowPeriod;
        this.signalPeriod = builder.signalPeriod;
    }

    public static class Builder {
        public int fastPeriod;
        public int slowPeriod;
        public int signalPeriod;
    }
}
