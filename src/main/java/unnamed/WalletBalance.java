package unnamed;

/**
 * An account's free and reserved balance.
 */
public class WalletBalance {

    public double freeBalance;
    public double reservedBalance;
}
