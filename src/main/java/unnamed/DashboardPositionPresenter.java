/*
 * Bridges the positions interactor and the dashboard's positions view. The constructor makes this
 * presenter the interactor's view, so results come back through the DashboardPositionContract
 * callbacks, and most of them forward to DashboardPositionView. Callers must set filter and
 * product before loadPositions or closePositions do anything. Every error callback goes through
 * showErrorMessage, which hides loading before showing a text. Closing positions calls the API
 * directly and reloads the list on success.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import mobi.gartator.data.models.position.Positions;
import mobi.gartator.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the dashboard's positions section: the open positions of the selected product in
 * the chosen funding currency, their live updates and the margin snapshot.
 */
public class DashboardPositionPresenter extends BasePresenter<DashboardPositionView, PositionPresenter> implements DashboardPositionContract {
    /**
     * closePositions reads its quoted currency and showPositions reads its margin flag; while it
     * is null, closePositions does nothing.
     */
    public Product product;
    /**
     * Passed to the interactor on each load and to the view with each position update; while it is
     * null, loadPositions returns early.
     */
    public PositionFilter filter;
    public String fundingCurrency;
    public List<String> currencies = new ArrayList<>();
    /**
     * Set when the funding currency picker opens, so the start that follows its return does not
     * reload.
     */
    public boolean returningFromPicker;

    public DashboardPositionPresenter(Context context, PositionPresenter interactor) {
        this.context = context;
        this.interactor = interactor;
        // Makes this presenter the receiver of the interactor's contract callbacks.
        interactor.view = this;
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
        // Reloads only on sign-in and only once a filter is set; sign-out leaves the shown list
        // unchanged.
        if (isLoggedIn && filter != null) {
            loadPositions();
        }
    }

    public void loadPositions() {
        if (filter == null) {
            return;
        }
        // Loading shows before the request; showPositions, showEmptyState or an error callback
        // hides it again.
        view.showLoading();
        interactor.loadPositions(filter);
    }

    /**
     * Closes all of the market's positions of one side ("long", "short", or "" for both): PUT
     * trades/close_all with the funding currency (the product's quoted currency) as the query and
     * the side in the body; the list reloads afterwards.
     */
    public void closePositions(String side) {
        if (product == null) {
            return;
        }
        Map<String, String> query = new HashMap<>();
        // The query uses the product's quotedCurrency, not the fundingCurrency field.
        query.put("funding_currency", product.quotedCurrency);
        Map<String, String> body = new HashMap<>();
        // A null or empty side adds no side key, so the body stays empty and both sides close;
        // "long" gives {side=long}.
        if (side != null && !side.isEmpty()) {
            body.put("side", side);
        }
        Disposable disposable = interactor.dataManager.api
                .closeAllPositionWithFundingCurrency(query, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(closed -> loadPositions(), this::showErrorMessage);
        interactor.subscriptions.add(disposable);
    }

    private void showErrorMessage(Throwable error) {
        view.hideLoading();
        // Every error callback of the contract ends here, so an error always clears the loading
        // state before its message shows.
        view.showMessage(AppUtils.getErrorMessage(context, error));
    }

    @Override
    public void showError(Throwable error) {
        showErrorMessage(error);
    }

    @Override
    public void showCurrency(Account currency) {
        view.showMarginSnapshot(currency);
    }

    @Override
    public void showPrice(WalletAccount price) {
        // Only the account's currency is used, as the funding account's text.
        view.setFundingAccountText(price.currency);
    }

    @Override
    public void showBalance(Account balance) {
        view.showMarginSnapshot(balance);
    }

    @Override
    public void showOrder(Position order) {
        view.applyPositionUpdate(order, filter);
    }

    @Override
    public void showWithdrawal(PositionUpdate withdraw) {
        view.updatePositionPrice(withdraw);
    }

    @Override
    public void showPositions(Positions positions) {
        view.hideLoading();
        // A null or empty positionInfos clears the old rows before the empty state shows, so stale
        // positions don't remain under it.
        if (positions.positionInfos == null || positions.positionInfos.isEmpty()) {
            view.clearPositions();
            view.showEmptyState();
        } else {
            view.showPositionList();
            // canMargin is false when no product is set.
            view.showPositions(positions, product != null && product.marginEnabled);
        }
    }

    @Override
    public void showLoadError(Throwable loadError) {
        showErrorMessage(loadError);
    }

    /**
     * The positions closed by "close all": the section loads again.
     */
    @Override
    public void showOrders(List<Position> orders) {
        view.reloadPositions();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void showFetchError(Throwable fetchError) {
        showErrorMessage(fetchError);
    }

    @Override
    public void showCancelError(Throwable cancelError) {
        showErrorMessage(cancelError);
    }

    @Override
    public void showNetworkError(Throwable networkError) {
        showErrorMessage(networkError);
    }

    @Override
    public void showEmptyState() {
        view.hideLoading();
        view.showEmptyState();
    }

    /**
     * The funding currencies to pick from.
     */
    @Override
    public void showAddresses(List<String> addresses) {
        // Replaces the list instead of appending, so repeated callbacks don't duplicate
        // currencies; an empty list disables the funding account picker.
        currencies.clear();
        currencies.addAll(addresses);
        view.setFundingAccountEnabled(!currencies.isEmpty());
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            view.showLoading();
        } else {
            view.hideLoading();
        }
    }

    @Override
    public void showSubmitError(Throwable submitError) {
        showErrorMessage(submitError);
    }

    @Override
    public void showSuccess(Position success) {
        view.hideLoading();
        view.applyPositionUpdate(success, filter);
    }
}
