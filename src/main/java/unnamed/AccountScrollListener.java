/*
 * Forwards every scroll change of a NestedScrollView to the detail activity's list, which checks
 * whether to load more items; the scroll offsets are ignored.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

import mobi.gartator.ui.wallet.accountdetail.AccountDetailActivity;

public final class AccountScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final AccountDetailActivity activity;

    public AccountScrollListener(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        activity.recyclerView.checkLoadMore();
    }
}
