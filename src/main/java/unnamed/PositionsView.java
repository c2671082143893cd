/*
 * View callbacks for the positions list: empty state, hiding the loader and showing items.
 */
package unnamed;

import java.util.List;

public interface PositionsView extends BaseInteractorOutput {

    void showEmptyState();

    void hideLoading();

    void showPositions(List<PrivacyPolicyItem> items);

}
