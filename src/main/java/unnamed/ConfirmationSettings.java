/*
 * Plain mutable holder of seven independent boolean flags, named for confirming order price, order
 * quantity, position margin, take-profit, stop-loss, closing a position and claiming a position.
 * Each getter returns its field and each setter overwrites it, with no validation, side effects or
 * links between flags, so they can be read and written in any order.
 */
package unnamed;

public class ConfirmationSettings {
    /**
     * Like every flag here, starts false because Java defaults boolean fields, so a new instance
     * has all seven switched off until a setter turns one on.
     */
    private boolean isConfirmOrderPrice;
    private boolean isConfirmOrderQuantity;
    private boolean isConfirmPositionMargin;
    private boolean isConfirmPositionTakeProfit;
    private boolean isConfirmPositionStopLoss;
    private boolean isConfirmClosePosition;
    private boolean isConfirmClaimPosition;

    public boolean isConfirmOrderPrice() {
        return this.isConfirmOrderPrice;
    }

    public void setConfirmOrderPrice(boolean confirmOrderPrice) {
        this.isConfirmOrderPrice = confirmOrderPrice;
    }

    public boolean isConfirmOrderQuantity() {
        return this.isConfirmOrderQuantity;
    }

    public void setConfirmOrderQuantity(boolean confirmOrderQuantity) {
        this.isConfirmOrderQuantity = confirmOrderQuantity;
    }

    public boolean isConfirmPositionMargin() {
        return this.isConfirmPositionMargin;
    }

    public void setConfirmPositionMargin(boolean confirmPositionMargin) {
        this.isConfirmPositionMargin = confirmPositionMargin;
    }

    public boolean isConfirmPositionTakeProfit() {
        return this.isConfirmPositionTakeProfit;
    }

    public void setConfirmPositionTakeProfit(boolean confirmPositionTakeProfit) {
        this.isConfirmPositionTakeProfit = confirmPositionTakeProfit;
    }

    public boolean isConfirmPositionStopLoss() {
        return this.isConfirmPositionStopLoss;
    }

    public void setConfirmPositionStopLoss(boolean confirmPositionStopLoss) {
        this.isConfirmPositionStopLoss = confirmPositionStopLoss;
    }

    public boolean isConfirmClosePosition() {
        return this.isConfirmClosePosition;
    }

    public void setConfirmClosePosition(boolean confirmClosePosition) {
        this.isConfirmClosePosition = confirmClosePosition;
    }

    public boolean isConfirmClaimPosition() {
        return this.isConfirmClaimPosition;
    }

    public void setConfirmClaimPosition(boolean confirmClaimPosition) {
        this.isConfirmClaimPosition = confirmClaimPosition;
    }
}
