/*
 * View contract for a trading-positions screen, extending BaseView with calls for errors, dialogs,
 * account info, the positions list and single-item updates, refresh and loading indicators, the
 * empty state, the title and info messages.
 */
package unnamed;

import java.util.List;

import mobi.gartator.data.models.position.Positions;

public interface TradingPositionsView extends BaseView {

    void hideError();

    void showError(String message);

    void showDialog(String icon, String bodyTitle, String body);

    void showAccountInfo(Account account);

    void showPositions(Positions positions, boolean ignoreAutoFocus);

    void showPositionUpdate(Position position, PositionFilter filter);

    void showTradeUpdate(TradeUpdate position);

    void showRefreshing();

    void hideRefreshing();

    void setRefreshing(boolean enabled);

    void showLoading();

    void hideProgress();

    void showEmptyState();

    void hideEmptyState();

    void showTitle(String id, List<String> currencyPair);

    void showInfo(String message);

    void showLoadError();
}
