/*
 * View contract for showing the setting items, an updated list of them, and a count.
 */
package unnamed;

import java.util.List;

public interface SettingsListView extends BaseView {
    void showItems(List<SettingItem> result);
    void showUpdatedItems(List<SettingItem> result);
    void showCount(int result);
}
