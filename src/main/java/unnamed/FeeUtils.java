package unnamed;

/**
 * Fee arithmetic of the order forms.
 */
public final class FeeUtils {
    private FeeUtils() {
    }

    /**
     * The part of an amount left to trade once the fee is paid out of it. The fee's charge value
     * is a percentage: 101 with a charge of 1 leaves 100. No fee, or no charge value, leaves the
     * amount as it is.
     */
    public static double applyCharge(TradeFee fee, double amount) {
        if (fee == null) {
            return amount;
        }
        return amount / (1 + fee.chargeValue / 100);
    }
}
