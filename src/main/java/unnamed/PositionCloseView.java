/*
 * Callbacks for reporting position-close results: load and close errors, position details,
 * close-button state, and full or partial order outcomes.
 */
package unnamed;

public interface PositionCloseView extends BaseInteractorOutput {

    void showLoadError(Throwable error);

    void showCloseError(Throwable error);

    void showPositionInfo(Position position);

    void setCloseEnabled(boolean enabled);

    void onCloseSuccess();
    void onOrderUpdated(OrderRecord order);
    void onPartialClose(OrderRecord order);
}
