package unnamed;

import java.util.List;

/**
 * A screen that shows a list of items handed to it whole (ListConsumer6).
 */
public interface ItemListView {
    void showItems(List items);
}
