package unnamed;

import android.view.View;

/**
 * Shared row click listener of AccountDetailAdapter: the row's item is read from the view tag.
 */
public class AccountItemClickListener implements View.OnClickListener {
    public final AccountDetailAdapter adapter;

    public AccountItemClickListener(AccountDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AccountDetailListener listener = adapter.getListener();
        if (listener != null && v.getTag() instanceof BaseEntity) {
            listener.onItemClicked((BaseEntity) v.getTag());
        }
    }
}
