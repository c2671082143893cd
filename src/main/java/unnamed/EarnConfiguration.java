package unnamed;

/**
 * The earn programme's configuration; callers only pass it on.
 */
public class EarnConfiguration {
}
