/*
 * View callbacks for listing bank accounts: refresh state, progress, items and two error paths.
 */
package unnamed;

import java.util.List;

public interface OrderListView2 extends BaseInteractorOutput {

    void setRefreshing(boolean z);

    void showFetchError(Throwable th);

    void showItems(List<BankAccount> list);

    void hideProgress();

    void onLoadFailed(Throwable th);
}
