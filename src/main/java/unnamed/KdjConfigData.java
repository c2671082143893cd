package unnamed;

/**
 * The KDJ indicator's settings, as the local store keeps them.
 */
public class KdjConfigData implements IndicatorConfig {
}
