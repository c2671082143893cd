package unnamed;

/**
 * The buy side of the price ladder.
 */
public class BuyOrderAdapter extends OrderAdapter {
    @Override
    public boolean isBuySide() {
        return true;
    }
}
