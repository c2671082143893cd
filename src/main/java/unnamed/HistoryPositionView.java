/*
 * Callbacks a position history screen implements to show positions, groups, filters and messages,
 * and its load, refresh and sort states.
 */
package unnamed;

import java.util.List;

import mobi.gartator.data.models.position.Positions;

public interface HistoryPositionView extends BaseView
{
  void showPositions(Positions positions);

  void showError(String error);

  void showEmpty();

  void showMessage(String message);

  void hideLoading();

  void showContent();

  void showProgress();

  void showRefreshed();

  void showSorted();

  void setRefreshing(boolean refreshing);

  void showFilters();

  void showGroup(String groupName, List<String> positionSymbols);

  void showPositionsList(Positions positions);

  /** A further page arrived: the list drops its load-more row. */
  default void hideLoadMore() {
    // A view that does not override this method gets showSorted's behaviour whenever a further
    // page arrives.
    showSorted();
  }
}
