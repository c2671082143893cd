package unnamed;

import java.util.List;

/**
 * A screen that shows a list of exchanges handed to it whole (ExchangeListConsumer).
 */
public interface ExchangeListView {
    void showExchangeList(List list);
}
