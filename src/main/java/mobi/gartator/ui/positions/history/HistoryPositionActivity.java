/*
 * Shows a paged list of closed positions for one currency and lets the user pull to refresh, load
 * more pages while scrolling, and pick another currency on a picker screen. Setup runs in
 * onDeferredInit, not onCreate. It fetches the injected presenter and adapter, attaches this
 * activity as the view, wires the list and filter, then requests the first page and the currency
 * list. The presenter's PositionFilter is the shared state: setupFilters creates it, the picker
 * result changes it, and every page load reads it. onDestroy relies on onDeferredInit having run,
 * because it detaches the presenter assigned there.
 */
package mobi.gartator.ui.positions.history;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import mobi.gartator.data.models.position.Positions;
import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.ui.selectaccount.manager.SelectAccountActivity;
import mobi.gartator.widgets.LoadMoreRecyclerView;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AppConfig;
import unnamed.AppUtils;
import io.reactivex.disposables.Disposable;
import unnamed.HistoryPositionView;
import unnamed.InteractorErrorConsumer;
import unnamed.IntentNavigator;
import unnamed.DaggerFragmentComponent;
import unnamed.NextPageProvider;
import unnamed.PositionFilter;
import unnamed.PositionListPresenter;
import unnamed.PositionsAdapter;
import unnamed.PositionsDataSource;
import unnamed.TextPresenter;
import unnamed.RxSchedulers;
import unnamed.TextValueConsumer;

public class HistoryPositionActivity extends BaseLoggedActivity
        implements HistoryPositionView, NextPageProvider {

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    public LoadMoreRecyclerView recyclerView;
    @BindView(R.id.tv_empty_data)
    public TextView emptyDataTv;
    @BindView(R.id.header_view)
    public GartatorHeader headerView;
    @BindView(R.id.tv_funding_account)
    public GartatorButton fundingAccountTv;

    public PositionListPresenter presenter;
    public PositionsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_history);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is assigned only in onDeferredInit, so this detach assumes that method ran
        // before the activity is destroyed.
        presenter.detachView();
    }

    @Override
    public void onDeferredInit() {
        DaggerFragmentComponent activityComponent = component;
        AppConfig appConfig = activityComponent.appComponent.provideAppConfig();
        // Stops with a NullPointerException if the component yields no config, before it is stored
        // as the session monitor.
        Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable component method");
        sessionMonitor = appConfig;
        presenter = activityComponent.historyPositionPresenterProvider.get();
        adapter = activityComponent.positionsAdapterProvider.get();
        // The view is attached before the list, filter and first page are set up, because loadPage
        // and the filter handling report back through this view.
        presenter.attachView(this);

        // init list
        setupPositionsLayout();

        //init filters
        setupFilters();

        // load all value at init
        presenter.loadPage();
        TextPresenter interactor = presenter.interactor;
        // Fetches the currency list on the IO scheduler and delivers it on the main thread. The
        // value goes to TextValueConsumer and errors go to InteractorErrorConsumer.
        Disposable disposable = ((PositionsDataSource) interactor.dataManager).getCurrencies()
                .subscribeOn(RxSchedulers.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TextValueConsumer(interactor), new InteractorErrorConsumer(interactor));
        // The subscription is kept in the interactor's disposables, alongside its other work.
        interactor.disposables.add(disposable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PositionListPresenter presenter = this.presenter;
        // result of the currency picker opened in showGroup
        if (requestCode == 111) {
            // A cancelled result, or one with no data, leaves the filter untouched and goes to
            // onFilterUnchanged. An OK result with an empty code does nothing at all.
            if (resultCode == RESULT_OK && data != null) {
                String currency = data.getStringExtra("currency_key");
                if (!TextUtils.isEmpty(currency)) {
                    // Through the attached view, this writes the chosen code onto the
                    // funding-account button (see showMessage).
                    presenter.view.showMessage(currency);
                    // The match ignores case: picking "usd" while the key is "USD" counts as no
                    // change and triggers no reload.
                    if (currency.equalsIgnoreCase(presenter.filter.filterKey)) {
                        presenter.onFilterUnchanged();
                    } else {
                        // The key is stored before reloading so the next loadPage queries the new
                        // currency. The reload only runs if the filter also has a name. It resets
                        // type to 0 and clears the rows first (hideLoading), so the new page does
                        // not follow the old rows.
                        presenter.filter.filterKey = currency;
                        if (!TextUtils.isEmpty(currency) && !TextUtils.isEmpty(presenter.filter.filterName)) {
                            presenter.filter.type = 0;
                            presenter.view.hideLoading();
                            presenter.loadPage();
                        }
                    }
                }
            } else {
                presenter.onFilterUnchanged();
            }
        }
        // Always passed on, so request codes other than 111 still reach the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showProgress() {
        // Only switches the spinner on when it is off, so an ongoing pull-to-refresh is left
        // alone.
        if (!swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showRefreshed() {
        adapter.resetItems();
    }

    @Override
    public void showSorted() {
        adapter.refreshItems();
    }

    @Override
    public void showContent() {
        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        // true clears the rows, hides the list and shows the empty-data text. false shows the list
        // and hides that text.
        if (isRefresh) {
            adapter.clearPositions();
            recyclerView.setVisibility(View.GONE);
            emptyDataTv.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyDataTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        // Empties the adapter and then refreshes it, so the list shows no rows.
        adapter.clearPositions();
        adapter.refreshItems();
    }

    @Override
    public void showError(String message) {
        AppUtils.showWarningOrPermissionDialog(this, message);
    }

    @Override
    public void showPositions(Positions positions) {
        adapter.setPositions(positions.positionInfos);
    }

    @Override
    public void showPositionsList(Positions positions) {
        adapter.addPositions(positions.positionInfos);
    }

    @Override
    public void showEmpty() {
        // Hides the funding-account button and blanks its text.
        fundingAccountTv.setVisibility(View.GONE);
        fundingAccountTv.setText("");
    }

    @Override
    public void showMessage(String message) {
        fundingAccountTv.setText(message);
    }

    @Override
    public void loadNextPage() {
        // The LoadMoreRecyclerView calls this through the NextPageProvider registered in
        // setupPositionsLayout. It uses the same presenter call as the first page.
        presenter.loadPage();
    }

    @Override
    public void showFilters() {
        // Only resets the list's loading flag.
        recyclerView.loading = false;
    }

    @Override
    public void showGroup(String filterKey, List<String> groupList) {
        // Opens SelectAccountActivity with a title, the current key to preselect and the currency
        // list. Request code 111 is the one onActivityResult matches. The list is cast to
        // Serializable, so its runtime type must be serializable or the cast throws.
        String title = getString(R.string.select_currency_all_currencies_header_title);

        Uri navigatorUri = IntentNavigator.BASE_URI;
        Intent intent = new Intent(this, SelectAccountActivity.class);
        intent.putExtra("title_key", title);
        intent.putExtra("currency_key", filterKey);
        intent.putExtra("currency_list_key", (Serializable) groupList);
        startActivityForResult(intent, 111);
    }

    @Override
    public boolean hasMorePages() {
        // The scrolling list asks this before requesting another page.
        return presenter.hasNextPage();
    }

    private void setupPositionsLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter's own load-more is turned off. Paging goes through the recycler view's
        // NextPageProvider instead.
        adapter.loadMoreEnabled = false;
        recyclerView.setAdapter(adapter);
        recyclerView.setNextPageProvider(this);
        headerView.setOnLeftIconClickListener(view -> finish());
        // A pull-to-refresh is handed to the presenter, which reports back through showProgress
        // and showContent.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.onRefresh());
    }

    private void setupFilters() {
        // The launching intent must carry extras with "funding_currency". That code becomes both
        // the button text and the filter key.
        String fundingCurrencyCode = getIntent().getExtras().getString("funding_currency");
        fundingAccountTv.setText(fundingCurrencyCode);
        PositionFilter.Builder builder = new PositionFilter.Builder();
        builder.context = presenter.context;
        // The name is set here, and onActivityResult checks that it is present before it reloads.
        builder.filterName = builder.context.getString(R.string.position_manager_filter_closed);
        // For example, a funding currency "USD" yields the filter key "USD", count 20, type 0 and
        // the closed-positions name.
        builder.count = 20;
        builder.filterKey = fundingCurrencyCode;
        builder.type = 0;
        presenter.filter = new PositionFilter(builder);
    }
}
