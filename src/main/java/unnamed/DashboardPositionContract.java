/*
 * Callbacks the positions interactor (PositionPresenter) makes to DashboardPositionPresenter,
 * which registers itself as the interactor's view in its constructor. Several names don't match
 * their use: showCurrency and showBalance both show the margin snapshot, and showAddresses
 * receives funding currencies.
 */
package unnamed;

import java.util.List;

import mobi.gartator.data.models.position.Positions;

/**
 * The dashboard positions section's contract. Errors are split by origin into separate callbacks, alongside a generic
 * showError.
 */
public interface DashboardPositionContract extends BaseInteractorOutput
{
    void showError(Throwable error);

    void showCurrency(Account currency);

    void showPrice(WalletAccount price);

    void showBalance(Account balance);

    void showOrder(Position order);

    void showWithdrawal(PositionUpdate withdraw);

    void showPositions(Positions positions);

    void showLoadError(Throwable loadError);

    void showOrders(List<Position> orders);

    void showMessage(String message);

    void showFetchError(Throwable fetchError);

    void showCancelError(Throwable cancelError);

    void showNetworkError(Throwable networkError);

    void showEmptyState();

    void showAddresses(List<String> addresses);

    /**
     * DashboardPositionsLoadingConsumer calls this with each emitted Boolean: true shows the
     * loading state and false hides it.
     */
    void setLoading(boolean isLoading);

    void showSubmitError(Throwable submitError);

    void showSuccess(Position success);
}
