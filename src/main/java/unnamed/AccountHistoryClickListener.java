package unnamed;

import android.view.View;

/**
 * Shared row click listener of AccountHistoryAdapter: the row's transaction is in the view tag.
 */
public class AccountHistoryClickListener implements View.OnClickListener {
    public final AccountHistoryAdapter adapter;

    public AccountHistoryClickListener(AccountHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AccountHistoryItemClickListener listener = adapter.listener;
        if (listener != null && v.getTag() instanceof Transaction) {
            listener.onItemClicked((Transaction) v.getTag(), adapter.account);
        }
    }
}
