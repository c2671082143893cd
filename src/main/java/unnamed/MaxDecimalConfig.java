package unnamed;

/**
 * The max_decimal part of the precision-handling remote config; callers only look it up.
 */
public class MaxDecimalConfig {
}
