package unnamed;

/**
 * The settings of one indicator drawn below the main chart (MACD, StochRSI, ...); each indicator
 * has its own class.
 */
public interface IndicatorConfig {
}
