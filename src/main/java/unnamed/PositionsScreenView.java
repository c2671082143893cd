/*
 * Declares what a positions presenter may ask of its screen. Only the abstract methods carry
 * behavior; most default methods forward to a single one of them, sometimes fixing a boolean,
 * swapping argument order or dropping an argument, so several names reach the same effect.
 */
package unnamed;

import java.util.List;

import mobi.gartator.data.models.position.Positions;

/**
 * Callbacks for a positions screen. Paired calls such as showProgress and hideProgress, or
 * showContent and hideContent, are balanced by the caller.
 * The screen (PositionsFragment) implements the abstract methods; the other names, which callers
 * such as PositionManagerPresenter use, lead to them.
 */
public interface PositionsScreenView extends BaseView {
    void setCloseAllVisible(boolean visible);

    void scheduleDelayedAction();

    void appendPositions(Positions positions, boolean fromBottom);

    void showPositions(Positions positions, boolean sortReverse);

    void resetAdapter();

    void updatePositionPrice(PositionUpdate positionUpdate);

    void applyPositionUpdate(Position position, PositionFilter filter);

    void refreshPositionList();

    void setFilterText(String filterText);

    void showMessage(String message);

    void showFundingAccount(String fundingAccountName);

    void hideFundingAccount();

    void showCurrencyPicker(String selectedCurrency, List<String> currencyList);

    void showRefreshing();

    void hideRefreshing();

    void showEmptyState(boolean visible);

    /**
     * The only query here; every other method returns nothing.
     */
    boolean isPresenterActive();

    void disableNextPageLoading();

    void requestPresenterUpdate();

    void updateMarginSnapshot(Account margin);

    void clearMarginSnapshot();

    void trackPositionClaimed(String productCode, String orderId, String pairId);

    void clearAdapterData();

    void refreshAdapter();

    void notifyAdapterChanged();

    default void showEmptyView() { showEmptyState(true); }

    default void hideEmptyView() { showEmptyState(false); }

    /**
     * Same effect as showEmptyView and showLoadFailedState: the empty state is shown.
     */
    default void showNoPositions() { showEmptyState(true); }

    /**
     * Clears through clearAdapterData, whereas clearList goes through resetAdapter; the two are
     * separate core calls.
     */
    default void clearPositions() { clearAdapterData(); }

    default void showCurrency(String currency) { showFundingAccount(currency); }

    default void updatePosition(PositionUpdate positionUpdate) { updatePositionPrice(positionUpdate); }

    /**
     * The flag picks the core call: true shows the refresh indicator, false hides it.
     */
    default void setRefreshing(boolean isRefreshing) { if (isRefreshing) showRefreshing(); else hideRefreshing(); }

    default void showPositionDetail(Position position, PositionFilter filter) { applyPositionUpdate(position, filter); }

    default void onRetry() { requestPresenterUpdate(); }

    /**
     * Only ends the refresh indicator, as hideContent, hideProgress and hideLoading also do.
     */
    default void hideError() { hideRefreshing(); }

    /**
     * Content is shown by hiding the empty state, the same as hideEmptyView and hideNoPositions.
     */
    default void showContent() { showEmptyState(false); }

    default void hideContent() { hideRefreshing(); }

    default void onRefreshStarted() { showRefreshing(); }

    default void showProgress() { showRefreshing(); }

    default void hideProgress() { hideRefreshing(); }

    default void showAccount(Account user) { updateMarginSnapshot(user); }

    /**
     * Both this and setRefreshEnabled only toggle setCloseAllVisible.
     */
    default void setEnabled(boolean groupingEnabled) { setCloseAllVisible(groupingEnabled); }

    default void showPair(String productPair) { setFilterText(productPair); }

    /**
     * The arguments keep their order, while showFundingAccountDropdown below passes its two in
     * reverse.
     */
    default void showOptions(String options, List<String> markets) { showCurrencyPicker(options, markets); }

    /** The funding-currency dropdown: the funding currencies, with the selected one marked. */
    default void showFundingAccountDropdown(List<String> fundingCurrencies, String selected) { showCurrencyPicker(selected, fundingCurrencies); }

    /**
     * The three strings pass through positionally as product code, order id and pair id, as they
     * do in the three-string updatePosition.
     */
    default void showInfo(String marketTitle, String distance, String navigateText) { trackPositionClaimed(marketTitle, distance, navigateText); }

    // The names PositionManagerPresenter calls.
    default void showLoading() { showRefreshing(); }

    default void hideLoading() { hideRefreshing(); }

    /** The load-more list shows its own footer while a page loads. */
    default void showLoadMore() {}

    /**
     * Hiding the footer turns off further next-page loading, unlike showLoadMore, which does
     * nothing.
     */
    default void hideLoadMore() { disableNextPageLoading(); }

    /**
     * True shows the empty state and false hides it; no loading indicator is touched.
     */
    default void setLoadingMore(boolean empty) { showEmptyState(empty); }

    default void setRefreshEnabled(boolean enabled) { setCloseAllVisible(enabled); }

    default void showError(String message) { showMessage(message); }

    /** The first page of a load replaces the list. */
    default void showPositionsPage(Positions positions, boolean expanded) { showPositions(positions, expanded); }

    default void hideNoPositions() { showEmptyState(false); }

    default void showLoadFailedState() { showEmptyState(true); }

    default void showSummary(Account summary) { updateMarginSnapshot(summary); }

    default void showOpenHint() { scheduleDelayedAction(); }

    default void clearList() { resetAdapter(); }

    default void openPosition(Position position, PositionFilter filter) { applyPositionUpdate(position, filter); }

    /** The list's funding currency (the filter key) shows on the funding-account button. */
    default void setSearchQuery(String query) { showFundingAccount(query); }

    /**
     * The position id is dropped; only the refresh indicator is shown.
     */
    default void showClosing(String positionId) { showRefreshing(); }

    default void applyPnlUpdate(PositionUpdate update) { updatePositionPrice(update); }

    default void updatePosition(String tradingType, String positionId, String pairCode) { trackPositionClaimed(tradingType, positionId, pairCode); }
}
