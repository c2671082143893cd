package unnamed;

import java.util.List;

/** The application settings screen: the rows, and a refresh of one row. */
public interface ApplicationSettingView {
    void showItems(List<SettingItem> items);

    void updateItem(SettingItem item);
}
