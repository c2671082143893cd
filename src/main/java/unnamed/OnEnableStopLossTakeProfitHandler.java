package unnamed;

/**
 * Told when stop loss / take profit of the order form is switched on or off or cleared.
 */
public interface OnEnableStopLossTakeProfitHandler {
    void onEnable();
}
