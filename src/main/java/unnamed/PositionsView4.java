package unnamed;

import java.util.List;

import mobi.gartator.data.models.position.Positions;

/**
 * Callbacks for a positions screen. Paired calls such as showProgress and hideProgress, or
 * showContent and hideContent, are balanced by the caller.
 */
public interface PositionsView4 extends BaseView {
    void showPositions(Positions positions, boolean sortReverse);

    void showEmptyView();

    void hideEmptyView();

    void showNoPositions();

    void appendPositions(Positions positions, boolean fromBottom);

    void clearPositions();

    void showCurrency(String currency);

    void showMessage(String message);

    void updatePosition(PositionUpdate positionUpdate);

    void setRefreshing(boolean isRefreshing);

    void showPositionDetail(Position position, PositionFilter filter);

    void onRetry();

    void hideError();

    void showContent();

    void hideContent();

    void onRefreshStarted();

    void showProgress();

    void hideProgress();

    void showAccount(Account user);

    void setEnabled(boolean groupingEnabled);

    void showPair(String productPair);

    void showOptions(String options, List<String> markets);

    void showInfo(String marketTitle, String distance, String navigateText);
}
