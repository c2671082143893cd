package unnamed;

import java.util.List;

import mobi.gartator.data.models.position.Positions;

/**
 * The position history presenter as its interactor (TextPresenter) calls it: the filter
 * currencies, each loaded page and the failures. Paging is asked through NextPageProvider.
 */
public interface HistoryPositionContract extends NextPageProvider {

    /** No currency can fund a position. */
    void onEmptyState();

    /** A page came back without positions. */
    void onEmptyResult();

    void onCurrenciesLoaded(List<String> currencies);

    void onLoadError(Throwable throwable);

    void loadPage();

    void onPositionsLoaded(Positions positions);

    void onError(Throwable throwable);

    boolean hasNextPage();

    @Override
    default boolean hasMorePages() {
        return hasNextPage();
    }

    @Override
    default void loadNextPage() {
        loadPage();
    }
}
