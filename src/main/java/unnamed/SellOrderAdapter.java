package unnamed;

/**
 * The sell side of the price ladder.
 */
public class SellOrderAdapter extends OrderAdapter {
    @Override
    public boolean isBuySide() {
        return false;
    }
}
