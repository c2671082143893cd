package unnamed;

/**
 * The position detail sheet (PositionDetailDialog) as PerpetualPositionPresenter drives it: the
 * position, its take profit / stop loss, mark price, liquidation, funding rate and settlement
 * countdown, the edit / close / claim actions and their confirmations.
 */
public interface PositionDetailView extends BaseView {
    /**
     * The position was claimed: the sheet closes.
     */
    void onReady();

    /**
     * The product's funding rate.
     */
    void setAmount(double fundingRate);

    void showPosition(Position position);

    /**
     * The take profit and stop loss of the position (after an edit).
     */
    void showTpSl(Position position);

    void showMarketPrice(double marketPrice, String quotedCurrencySymbol, PrecisionOptions options);

    /**
     * The distance to the liquidation price and its share of the price (-1 when unknown).
     */
    void showLiquidation(double liquidationDistance, double distancePercentage, String symbol, int decimalPlaces);

    /**
     * The time left to the next funding settlement, formatted.
     */
    void showSettlementTime(String time);

    void showLoading();

    void hideKeyboard();

    void showToast(String message);

    /**
     * Asks to confirm clearing the take profit (true) or the stop loss (false).
     */
    void showEditConfirm(String message, boolean takeProfit);

    /**
     * Opens the edit dialog of the position; wantToEdit picks the field (2 take profit, 3 stop
     * loss).
     */
    void openEditDialog(Position position, int wantToEdit);

    void showStopLossOptions(Position position, int wantToEdit);

    void showTakeProfitOptions(Position position, int wantToEdit);

    void openCloseDialog(Position position);

    void onClose();

    /**
     * Reports the claim (trading type, position id, pair code).
     */
    void trackClaim(String tradingType, String positionId, String currencyPairCode);

    /**
     * The claim button with confirmation on: the claim confirmation (onClose builds it).
     */
    default void showClaimConfirmation() {
        onClose();
    }

    /**
     * The edit margin row: the edit dialog on the given field.
     */
    default void showEditMargin(Position position, int wantToEdit) {
        openEditDialog(position, wantToEdit);
    }

    default void showClosePosition(Position position) {
        openCloseDialog(position);
    }
}
