package unnamed;

/**
 * The android_rate_config value of the remote config; callers only look it up.
 */
public class RateConfig {
}
