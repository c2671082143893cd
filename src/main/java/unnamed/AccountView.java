package unnamed;

import java.util.List;

import mobi.gartator.data.models.position.Positions;

/**
 * The view of AccountInformationPresenter (the positions list's account and position data):
 * PositionManagerPresenter implements it. The list's next page is fetchPositions(); the names the
 * account consumers call lead to the presenter's own.
 */
public interface AccountView extends BaseView, NextPageProvider {
    void fetchPositions();

    void onPositionsRefreshed(List<Position> positionList);

    void onPositionUpdated(Position position);

    void onPnlUpdated(PositionUpdate update);

    void onPositionError(Throwable throwable);

    void onFioAddressError(Throwable error);

    void onSubscribeError(Throwable error);

    void onCurrencyFilterChanged(List<String> pairCodes);

    void onPageError(Throwable error);

    void onPositionsLoaded(Positions positions);

    void onStreamError(Throwable error);

    void onLoadComplete();

    void onLoadFailed(Throwable throwable);

    /** A failed search or load, as onLoadFailed. */
    default void showError(Throwable throwable) {
        onLoadFailed(throwable);
    }

    void onSummaryLoaded(Account summary);

    void onSummaryUpdated(Account summary);

    void onEmpty();

    void onPositionClicked(Position position);

    void onCloseError(Throwable throwable);

    void setLoadingMore(boolean isLoadingMore);

    void setExpanded(boolean isExpanded);

    void setAccount(WalletAccount account);

    @Override
    default void loadNextPage() { fetchPositions(); }

    default void showAccount(WalletAccount account) { setAccount(account); }

    default void showEmptyState() { onEmpty(); }

    default void showItems(List<String> currencies) { onCurrencyFilterChanged(currencies); }
}
