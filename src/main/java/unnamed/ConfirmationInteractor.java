package unnamed;

import io.reactivex.Single;

/**
 * Reads and writes the nine confirmation switches in local storage, in the row order of the
 * confirmation screen: order quantity, price, stop loss, take profit; position stop loss, take
 * profit, margin, close, claim. It is both the store the rows are read from ({@code repository})
 * and the one their toggles are written to ({@code listener}).
 */
public class ConfirmationInteractor {
    public final LocalService localService;
    public final ConfirmationInteractor repository = this;
    public final ConfirmationInteractor listener = this;

    public ConfirmationInteractor(LocalService localService) {
        this.localService = localService;
    }

    /** Row 0: order quantity. */
    public Single<Boolean> getProfileItem() {
        return localService.observeBooleanListOrderPrice().map(list -> list.get(1));
    }

    /** Row 1: order price. */
    public Single<Boolean> getSecurityItem() {
        return localService.observeBooleanListOrderPrice().map(list -> list.get(0));
    }

    /** Row 2: order stop loss. */
    public Single<Boolean> getNotificationsItem() {
        return localService.observeBooleanList().map(list -> list.get(0));
    }

    /** Row 3: order take profit. */
    public Single<Boolean> getLanguageItem() {
        return localService.observeBooleanList().map(list -> list.get(1));
    }

    /** Row 4: position stop loss. */
    public Single<Boolean> getCurrencyItem() {
        return localService.observeConfirmPositionStoploss();
    }

    /** Row 5: position take profit. */
    public Single<Boolean> getThemeItem() {
        return localService.observeConfirmPositionTakeProfit();
    }

    /** Row 6: position margin. */
    public Single<Boolean> getSupportItem() {
        return localService.observeConfirmPositionMargin();
    }

    /** Row 7: close position. */
    public Single<Boolean> getAboutItem() {
        return localService.observeConfirmClosePosition();
    }

    /** Row 8: claim position. */
    public Single<Boolean> getVersionItem() {
        return localService.observeConfirmClaimPosition();
    }

    public void setOption0(boolean enabled) {
        localService.setConfirmOrderQuantity(enabled);
    }

    public void setOption1(boolean enabled) {
        localService.setConfirmOrderPrice(enabled);
    }

    public void setOption2(boolean enabled) {
        localService.setConfirmOrderStoploss(enabled);
    }

    public void setOption3(boolean enabled) {
        localService.setConfirmOrderTakeProfit(enabled);
    }

    public void setOption4(boolean enabled) {
        localService.setConfirmPositionStoploss(enabled);
    }

    public void setOption5(boolean enabled) {
        localService.setConfirmPositionTakeProfit(enabled);
    }

    public void setOption6(boolean enabled) {
        localService.setConfirmPositionMargin(enabled);
    }

    public void setOption7(boolean enabled) {
        localService.setConfirmClosePosition(enabled);
    }

    public void setOption8(boolean enabled) {
        localService.setConfirmClaimPosition(enabled);
    }
}
