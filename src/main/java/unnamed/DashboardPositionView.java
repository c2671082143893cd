/*
 * Operations DashboardPositionPresenter calls to render the positions section: the list or empty
 * state, the margin snapshot, updates to single positions, loading, and the funding account
 * control. Only showProgress has a body here.
 */
package unnamed;

import java.util.List;

import mobi.gartator.data.models.position.Positions;

/**
 * The positions section of the market dashboard as DashboardPositionPresenter drives it.
 */
public interface DashboardPositionView extends BaseView {
    /**
     * The presenter passes true only when it has a product with margin enabled.
     */
    void showPositions(Positions positions, boolean canMargin);

    void applyPositionUpdate(Position position, PositionFilter filter);

    void updatePositionPrice(PositionUpdate positionUpdate);

    void submitCloseAll(String product, String fundingId, String applicationId);

    void reloadPositions();

    void showMarginSnapshot(Account account);

    void clearMarginSnapshot();

    void clearPositions();

    void showCurrencyPicker(String currency, List<String> currencies);

    void showMessage(String message);

    void showEmptyState();

    void showPositionList();

    void showLoading();

    void hideLoading();

    void setFundingAccountEnabled(boolean isEnabled);

    void setFundingAccountText(String currencyPairCode);

    void resetAdapter();

    /**
     * A claim is running; the section shows it as loading.
     */
    default void showProgress() {
        // Falls back to the plain loading state unless an implementer overrides it.
        showLoading();
    }
}
