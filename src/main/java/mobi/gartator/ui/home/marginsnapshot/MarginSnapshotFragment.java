/*
 * Shows the margin account card on the home screen. onViewCreated sets up the list and its
 * adapter. Each onStart refreshes it: a signed-out user gets an empty list, and a signed-in user
 * gets the account fetched in their currency. The account becomes a single item only when its
 * maintenance margin is above zero.
 */
package mobi.gartator.ui.home.marginsnapshot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartator.liquid.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import unnamed.BaseFragment;
import unnamed.MarginSnapshotAdapter;
import unnamed.SessionManager;

/**
 * The margin account snapshot on the home screen, for a signed-in user with a margin position: the
 * account's P&L, coverage and margin used.
 */
public class MarginSnapshotFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public MarginSnapshotAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_margin_snapshot, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_margin_snapshot);
        adapter = new MarginSnapshotAdapter();
        // The adapter gets the fragment's root view, so that root has to be a ViewGroup or this
        // cast throws.
        adapter.setContainerView((ViewGroup) view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off, so the list does not take nested scrolls itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sign-out is checked on every start, so the card empties as soon as the fragment restarts
        // after a logout.
        if (!SessionManager.getInstance(getContext()).isLoggedIn()) {
            adapter.clearItems();
            return;
        }
        unnamed.UserInfo user = component.appComponent.getLocalService().getUserInfo();
        // A missing user or currency falls back to "USD" for the request.
        String currency = user != null ? user.currency : null;
        Disposable disposable = component.appComponent.getApiService2()
                .getAccountInformationWithFundingCurrency(currency != null ? currency : "USD")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // As on the positions screens, the card shows only for a positive maintenance margin.
                .subscribe(account -> adapter.replaceItems(account.maintenanceMargin > 0
                                ? Collections.singletonList(account) : Collections.emptyList()),
                        Throwable::printStackTrace);
        // A new request is made on every onStart, and each disposable is added to the fragment's
        // subscriptions. On an error the trace is only printed and the list keeps what it showed.
        subscriptions.add(disposable);
    }
}
