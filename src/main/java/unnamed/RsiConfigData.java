package unnamed;

/**
 * The RSI indicator's settings, as the local store keeps them.
 */
public class RsiConfigData implements IndicatorConfig {
}
