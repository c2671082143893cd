/*
 * Shows the user's positions in a load-more, pull-to-refresh list and serves as the view for
 * PositionManagerPresenter. onCreate takes the adapter and presenter from the Dagger component,
 * and onCreateView attaches this fragment to the presenter. onViewCreated then wires the list,
 * installs an open-positions filter with a count of 20, and subscribes to account status and
 * data-source changes on the io scheduler, delivering results on the main thread. onStart reloads
 * positions unless the presenter asks to skip once, and onDestroyView disposes the interactor and
 * detaches. Presenter callbacks fill, patch or clear the adapter and toggle the empty state,
 * close-all button and margin snapshot.
 */
package mobi.gartator.ui.positions;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.List;

import mobi.gartator.data.models.position.Positions;
import mobi.gartator.ui.base.BaseMainFragment;
import mobi.gartator.ui.base.BasePresenter;
import mobi.gartator.ui.dialog.closeallpositions.CloseAllPositionsDialog;
import mobi.gartator.widgets.LoadMoreRecyclerView;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.MarginSnapshotView;

import androidx.annotation.Nullable;

import unnamed.Account;
import unnamed.AnalyticsTracker;
import unnamed.DaggerFragmentComponent;
import unnamed.AppUtils;
import unnamed.IntentNavigator;
import unnamed.KeyValuePair;
import unnamed.NextPageProvider;
import unnamed.Position;
import unnamed.PositionFilter;
import unnamed.PositionManagerPresenter;
import unnamed.PositionUpdate;
import unnamed.PositionsAdapter;
import unnamed.PositionsAdapterListener;
import unnamed.AccountInformationPresenter;
import unnamed.PositionsRefreshListener;
import unnamed.PositionsRefreshTask;
import unnamed.AccountInformationModel;
import unnamed.PositionsScreenView;
import unnamed.StatusConsumer;
import unnamed.StatusErrorHandler;
import unnamed.UpdatesConsumer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class PositionsFragment extends BaseMainFragment implements PositionsScreenView, NextPageProvider {

    /**
     * Read by PositionsActivity before it creates this fragment.
     */
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.close_all_button)
    public GartatorButton closeAllTradesBtn;
    @BindView(R.id.header_layout)
    public View headerLayout;
    @BindView(R.id.tv_funding_account)
    public GartatorButton fundingAccountTv;
    @BindView(R.id.empty_layout)
    public View emptyViews;
    @BindView(R.id.recycler_view)
    public LoadMoreRecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.margin_snapshot_view)
    public MarginSnapshotView marginSnapshotView;
    @BindView(R.id.stickyScrollView)
    public NestedScrollView stickyScrollView;

    /**
     * Taken from the component in onCreate, so it exists before any view is created.
     */
    public PositionsAdapter positionsAdapter;
    public CloseAllPositionsDialog closeAllPositionsDialog;

    public PositionManagerPresenter positionsPresenter;
    /**
     * Set when a funding account is shown. hideFundingAccount clears the text but leaves this
     * field as it was.
     */
    public String fundingAccountName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both the adapter and the presenter come from providers on the fragment's component.
        DaggerFragmentComponent appComponent = component;
        positionsAdapter = appComponent.positionsAdapterProvider.get();
        positionsPresenter = appComponent.positionsPresenterProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attaching here and detaching in onDestroyView means the presenter refers to this
        // fragment only while it has a view.
        positionsPresenter.attachView(this);
        return inflater.inflate(R.layout.fragment_positions, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is configured fully before it is set on the list, so it renders its first
        // items with the listener and the actions flag already in place.
        positionsAdapter.screenName = screenName;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        positionsAdapter.actionsEnabled = true;
        positionsAdapter.listener = new PositionsAdapterListener(this);
        recyclerView.setAdapter(positionsAdapter);
        recyclerView.setNextPageProvider(this);
        // Scroll-triggered page loading starts paused. Paging is then driven through the
        // NextPageProvider methods below.
        recyclerView.scrollLoadPaused = true;
        // Pull-to-refresh is enabled only while the sticky scroll view sits at the top (scrollY
        // 0), so a downward drag in mid-list scrolls instead of refreshing.
        stickyScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {

                PositionsFragment.this.swipeRefreshLayout.setEnabled(scrollY == 0);
            }
        });
        // The default filter shows open positions. Its empty filterKey matches every funding
        // currency in applyPositionUpdate, it requests a count of 20, and its type is 0.
        PositionFilter.Builder builder = new PositionFilter.Builder();
        // Gives the builder the presenter's context, then reads the localized filter label through
        // that same context.
        builder.filterName = (builder.context = positionsPresenter.context).getString(R.string.position_manager_filter_open);
        builder.filterKey = "";
        builder.count = 20;
        builder.type = 0;
        positionsPresenter.filter = new PositionFilter(builder);
        swipeRefreshLayout.setOnRefreshListener(new PositionsRefreshListener(this));

        // presenter.view is this fragment after attachView above, so the cast holds and the
        // spinner shows while status is fetched.
        BasePresenter presenter = positionsPresenter;
        ((PositionsFragment) presenter.view).showRefreshing();
        AccountInformationPresenter interactor = (AccountInformationPresenter) presenter.interactor;
        // The status Single runs on the io scheduler. Its result or its error is handled on the
        // main thread by the consumer pair, both of which are given the interactor.
        Single<Boolean> status = interactor.dataManager.fetchStatus();
        Scheduler scheduler = Schedulers.io();
        Disposable statusDisposable = status.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new StatusConsumer(interactor), new StatusErrorHandler(interactor));
        // The subscription is kept in the interactor's disposables, together with the interactor's
        // other work.
        interactor.disposables.add(statusDisposable);
        // This is the same interactor object as above, cast again. The change stream's errors are
        // only printed, not handled.
        AccountInformationPresenter updatesInteractor = (AccountInformationPresenter) presenter.interactor;
        Disposable updatesDisposable = updatesInteractor.dataManager.dataSource.observeChanges()
                .subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new UpdatesConsumer(updatesInteractor), Throwable::printStackTrace);
        updatesInteractor.disposables.add(updatesDisposable);
    }

    @Override
    public void onStart() {
        super.onStart();
        PositionManagerPresenter presenter = positionsPresenter;
        if (presenter != null) {
            // skipReload is a one-shot flag: one start consumes it and skips the reload, and the
            // next start reloads again.
            if (presenter.skipReload) {
                presenter.skipReload = false;
            } else {
                presenter.reloadPositions();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The interactor is disposed before detaching, while the presenter still refers to this
        // view.
        positionsPresenter.interactor.dispose();
        positionsPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void setCloseAllVisible(boolean visible) {
        closeAllTradesBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void scheduleDelayedAction() {
        // Runs PositionsRefreshTask after 500 ms on the looper of the thread that calls this
        // method.
        new Handler().postDelayed(new PositionsRefreshTask(this), 500);
    }

    @Override
    public void appendPositions(Positions positions, boolean isRealtimeUpdate) {
        // The realtime flag is set before the items change, so the adapter sees the right flag for
        // this batch.
        positionsAdapter.realTimeUpdate = isRealtimeUpdate;
        positionsAdapter.appendItems(positions.positionInfos);
    }

    @Override
    public void showPositions(Positions positions, boolean isRealTimeUpdated) {
        positionsAdapter.realTimeUpdate = isRealTimeUpdated;
        positionsAdapter.setItems(positions.positionInfos);
    }

    @Override
    public void resetAdapter() {
        // Clears the items and then notifies the list so that it redraws empty.
        positionsAdapter.clearItems();
        positionsAdapter.notifyChanged();
    }

    @Override
    public void updatePositionPrice(PositionUpdate positionUpdate) {
        // The index counts only Position items, and the scan stops at the first item that is not a
        // Position. For example, with items [A, B], an update for B patches index 1 in place and
        // notifies with the position as payload.
        int index = 0;
        for (Object o : positionsAdapter.items) {
            if (o instanceof Position) {
                Position position = (Position) o;
                if (position.matchesId(positionUpdate.id)) {
                    position.closePrice = positionUpdate.closePrice;
                    position.openPnl = positionUpdate.openPnl;
                    positionsAdapter.notifyItemChanged(index, position);
                    return;
                }

                index++;
            } else {
                return;
            }
        }
    }

    @Override
    public void applyPositionUpdate(Position position, final PositionFilter filter) {

        // Check existence and update
        int index = 0;
        // Requires the adapter's items to be an ArrayList of Position objects only, since the cast
        // and the loop assume both.
        for (Position pos : (ArrayList<Position>) (ArrayList) positionsAdapter.items) {
            // A position already in the list is replaced if it still matches the filter name, and
            // removed otherwise. Removing it may empty the list, so visibility is updated
            // afterwards.
            if (pos.matchesId(position.id)) {
                if (position.matchesFilter(getResources(), filter.filterName)) {
                    positionsAdapter.updateItem(index, position);
                } else {
                    positionsAdapter.removeItem(index);
                    updateViewVisibility();
                }
                return;
            }

            index++;
        }

        // There's no position on list
        // Just add if the currency and state are matched
        if ((filter.filterKey.isEmpty()
                || position.fundingCurrency.toLowerCase().equals(filter.filterKey.toLowerCase()))
                && position.matchesFilter(getResources(), filter.filterName)) {
            // A new position goes to the top only if filterKey is empty or equals its funding
            // currency in lowercase, and it also matches the filter name. For example, filterKey
            // "USD" accepts currency "usd".
            positionsAdapter.insertItem(0, position);
            updateViewVisibility();
        }
    }

    @Override
    public void refreshPositionList() {
        positionsAdapter.refreshItems();
    }

    @Override
    public void setFilterText(String filterText) {
        positionsAdapter.setFilterText(filterText);
    }

    @Override
    public void showMessage(String message) {

        AppUtils.showWarningOrPermissionDialog(getContext(), message);
    }

    /**
     * Show funding account.
     */
    @Override
    public void showFundingAccount(String fundingAccountName) {

        fundingAccountTv.setVisibility(View.VISIBLE);
        fundingAccountTv.setText(fundingAccountName);
        // Remembered so that the chosen account can be read again later.
        this.fundingAccountName = fundingAccountName;
    }

    @Override
    public void hideFundingAccount() {

        fundingAccountTv.setVisibility(View.GONE);
        fundingAccountTv.setText("");
    }

    @Override
    public void showCurrencyPicker(String selectedCurrency, List<String> currencyList) {

        // Request code 111 ties the picker's result to the check in onActivityResult.
        IntentNavigator.openSelectAccountForResult(getActivity(), this, 111,
                getString(R.string.select_currency_all_currencies_header_title), selectedCurrency, currencyList);
    }

    @Override
    public void showRefreshing() {

        // Refreshing is set only when the state actually changes, in this method and in
        // hideRefreshing.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideRefreshing() {

        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showEmptyState(boolean visible) {

        // The header stays visible in both states. The empty state also drops the adapter items
        // and hides, resets and disables the margin snapshot.
        headerLayout.setVisibility(View.VISIBLE);
        if (visible) {
            positionsAdapter.clearItems();

            marginSnapshotView.setVisibility(View.GONE);
            marginSnapshotView.reset();
            marginSnapshotView.setEnable(false);

            recyclerView.setVisibility(View.GONE);
            emptyViews.setVisibility(View.VISIBLE);
        } else {
            emptyViews.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isPresenterActive() {

        // Returns whether the presenter reports more pages to load.
        return positionsPresenter.hasMorePages();
    }

    /** The load-more list's paging (NextPageProvider): the presenter's paging state. */
    @Override
    public boolean hasMorePages() {
        // Feeds the load-more list's paging check.
        return isPresenterActive();
    }

    @Override
    public void loadNextPage() {
        // The next page is fetched through requestPresenterUpdate, which calls the presenter's
        // fetchPositions.
        requestPresenterUpdate();
    }

    @Override
    public void disableNextPageLoading() {

        // Clears the list's loading flag so that another page request can start.
        recyclerView.loading = false;
    }

    @Override
    public void requestPresenterUpdate() {

        positionsPresenter.fetchPositions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // -1 is Activity.RESULT_OK. A confirmed pick with data selects the returned currency, and
        // a cancel or missing data reloads the positions instead.
        if (requestCode == 111) {
            if (resultCode == -1 && data != null) {
                positionsPresenter.onCurrencySelected(data.getStringExtra("currency_key"));
            } else {
                positionsPresenter.reloadPositions();
            }
        }

        // super is called for every request code, so other results still reach the base handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void updateMarginSnapshot(Account margin) {
        // A positive maintenance margin shows and fills the snapshot. Zero or a negative value
        // hides it, resets it and disables it.
        if (margin.maintenanceMargin > 0) {
            marginSnapshotView.setVisibility(View.VISIBLE);
            marginSnapshotView.setEnable(true);
            marginSnapshotView.updateData(margin);
        } else {
            marginSnapshotView.setVisibility(View.GONE);
            marginSnapshotView.reset();
            marginSnapshotView.setEnable(false);
        }
    }

    @Override
    public void clearMarginSnapshot() {
        // Only resets the contents. Visibility and the enabled state are left unchanged.
        marginSnapshotView.reset();
    }

    @Override
    public void trackPositionClaimed(String productCode, String orderId, String pairId) {

        // Sends a "Position Claimed" event with the order id as a parameter, labeled with a path
        // built from the product code and pair id.
        AnalyticsTracker.getInstance(getContext())
                .trackLabeled("Position Claimed",
                        AppUtils.createParamMap(new KeyValuePair("orderID", orderId)),
                        AppUtils.buildProductPath(productCode, pairId));
    }

    @Override
    public void clearAdapterData() {
        positionsAdapter.clearData();
    }

    @Override
    public void refreshAdapter() {
        positionsAdapter.refresh();
    }

    @Override
    public void notifyAdapterChanged() {
        positionsAdapter.notifyChanged();
    }

    public interface PositionsObserver {

    }

    public interface PositionsCallback {

    }

    /**
     * Updates the screen for the adapter's item count. A count of 0 resets the filter type to 0,
     * hides close-all and shows the empty state. A count of exactly 1 shows close-all and the
     * list, then fetches account information for the current filterKey. Two or more items change
     * nothing. For example, removing the last position leads to the empty state, and inserting the
     * first one leads to the list plus an account fetch.
     */
    public final void updateViewVisibility() {

        final int positionSize = positionsAdapter.getItemCount();
        if (positionSize == 0) {
            positionsPresenter.filter.type = 0;
            ((PositionsFragment) positionsPresenter.view).setCloseAllVisible(false);
            ((PositionsFragment) positionsPresenter.view).showEmptyState(true);
        } else if (positionSize == 1) {
            ((PositionsFragment) positionsPresenter.view).setCloseAllVisible(true);
            ((PositionsFragment) positionsPresenter.view).showEmptyState(false);
            positionsPresenter.interactor.fetchAccountInformation(positionsPresenter.filter.filterKey);
        }
    }
}
