package unnamed;

/**
 * The reply of rates/convert (pairs, resolution, rate_type); callers only pass it on.
 */
public class ConvertRate {
}
