package unnamed;

/**
 * The list of banks; callers only pass it on.
 */
public class BankList {
}
