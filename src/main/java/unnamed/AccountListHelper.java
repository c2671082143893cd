package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets the wallet account list up: a vertical layout manager and the adapter, whose rows report
 * to the given listener.
 */
public class AccountListHelper {
    public final RecyclerView recyclerView;
    public final AccountListAdapter adapter;

    public AccountListHelper(RecyclerView recyclerView, AccountListAdapter adapter, AccountListAdapter.Listener listener) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        adapter.listener = listener;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }
}
