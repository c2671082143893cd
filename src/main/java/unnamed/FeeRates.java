package unnamed;

/**
 * The conditions object of a fee tier; callers read none of it.
 */
public class FeeRates {
}
