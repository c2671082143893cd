/*
 * Shows a paged, pull-to-refresh list of account history for one currency, with deposit,
 * withdrawal and all tabs as filters. onCreate takes the adapter and presenter from the injected
 * component and attaches this activity as the presenter's view. onStart asks the interactor for
 * the user profile. onDeferredInit binds the views and, when the intent carries a currency, builds
 * the first page query and requests that currency's info. The presenter and interactor then call
 * back into the show, append, clear and loading methods, while the list calls loadNextPage and
 * hasMorePages as the user scrolls.
 */
package mobi.gartator.ui.wallet.accounthistory;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import mobi.gartator.data.models.basePagination.BasePaginationResponse;
import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.widgets.LoadMoreRecyclerView;
import mobi.gartator.widgets.viewGroup.GartatorHeader;
import mobi.gartator.widgets.viewGroup.GartatorTabLayout;

import unnamed.WalletAccount;
import unnamed.AccountHistoryAdapter;
import unnamed.AccountHistoryBackListener;
import unnamed.AccountHistoryErrorConsumer;
import unnamed.AccountHistoryInteractor;
import unnamed.AccountHistoryItemClickListener;
import unnamed.AccountHistoryRefreshListener;
import unnamed.AccountHistoryView;
import unnamed.DaggerFragmentComponent;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.Currency;
import unnamed.CurrencyDataConsumer;
import unnamed.HistoryTabListener;
import unnamed.InitialDataConsumer;
import unnamed.IntentNavigator;
import unnamed.NextPageProvider;
import unnamed.Transaction;
import unnamed.TransactionHistoryPresenter;
import unnamed.TransactionQuery;
import unnamed.UserInfo;

/**
 * Acts both as the presenter's view and as the page provider for its own list, so paging decisions
 * read the presenter's last response directly.
 */
public class AccountHistoryActivity extends BaseLoggedActivity implements AccountHistoryView, NextPageProvider {


    @BindView(R.id.header_view) public GartatorHeader headerView;
    @BindView(R.id.filter_tab) public GartatorTabLayout filterTab;
    @BindView(R.id.swipe_layout) public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view) public LoadMoreRecyclerView dataListRv;
    @BindView(R.id.empty_title) public TextView emptyTv;

    /**
     * Set in onCreate; every later callback reaches the interactor, the current query and the last
     * response through it.
     */
    public TransactionHistoryPresenter presenter;
    public AccountHistoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_history);
        DaggerFragmentComponent component = this.component;
        AppConfig config = component.appComponent.getAppConfig();
        // A null config throws NullPointerException with this message instead of leaving
        // sessionMonitor null.
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable component method");
        sessionMonitor = config;
        adapter = component.adapterProvider.get();
        presenter = component.transactionHistoryPresenterProvider.get();

        // Attached only after the presenter is obtained, so the presenter can call back into this
        // view; onDestroy detaches it.
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onStart() {
        super.onStart();
        AccountHistoryInteractor interactor = presenter.interactor;
        // The profile is fetched on the io scheduler and handed to InitialDataConsumer on the main
        // thread, and errors are only printed. Because this runs in onStart, the profile is
        // requested again each time the screen becomes visible.
        Disposable subscription = interactor.dataManager.fetchUserProfileLive()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InitialDataConsumer(interactor), Throwable::printStackTrace);
        // The subscription is tracked by the interactor's disposables, not by the activity.
        interactor.disposables.add(subscription);
    }

    @Override
    public void onDeferredInit() {

        // Binding must come first, because every @BindView field used below is null until it runs.
        ButterKnife.bind(this);

        headerView.setOnLeftIconClickListener(new AccountHistoryBackListener(this));

        // Tab order matters: index 2 is the all tab, which showTransactionDetail checks by
        // position.
        filterTab.addTab(filterTab.newTab().setText(R.string.deposit_withdraw_history_header_deposit));
        filterTab.addTab(filterTab.newTab().setText(R.string.deposit_withdraw_history_header_withdrawal));
        filterTab.addTab(filterTab.newTab().setText(R.string.deposit_withdraw_history_header_all));

        adapter.transactionMode = false;
        filterTab.addOnTabSelectedListener(new HistoryTabListener(this));

        // The list asks this activity whether more pages exist and asks it to load the next one.
        dataListRv.setNextPageProvider(this);
        dataListRv.setLayoutManager(new LinearLayoutManager(this));

        adapter.listener = new AccountHistoryItemClickListener(this);
        dataListRv.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new AccountHistoryRefreshListener(this));

        // Without a currency extra, no query is built here, and loadNextPage does nothing while
        // transactionsSource is null.
        if (getIntent().getStringExtra("currency_key") != null) {
            String currency = getIntent().getStringExtra("currency_key");
            // The presenter maps the selected tab's title, not its index, to a transaction type.
            String tabTitle = filterTab.getTabAt(filterTab.getSelectedTabPosition()).getText().toString();
            presenter.view.showLoading();

            // First page of the history for the requested currency
            TransactionQuery.Params builder = new TransactionQuery.Params();
            // Pages hold 20 items, and hasMorePages uses the same 20 to judge whether a full page
            // came back.
            builder.itemInPage = 20;
            builder.pageNumber = 1;
            builder.currency = currency;
            builder.transactionType = presenter.toTransactionType(tabTitle);
            presenter.transactionsSource = new TransactionQuery(builder);
            presenter.interactor.selectCurrency(currency);

            AccountHistoryInteractor interactor = presenter.interactor;
            // Currency info is fetched on io and handled on the main thread. Failures go to
            // AccountHistoryErrorConsumer, and completion does nothing.
            Disposable subscription = interactor.dataManager.fetchCurrencyInfo(currency)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CurrencyDataConsumer(interactor), new AccountHistoryErrorConsumer(interactor),
                            Functions.EMPTY_ACTION);
            interactor.disposables.add(subscription);
        }
    }

    @Override
    public void onWithdrawClicked(Currency currency, UserInfo userInfo) {
        IntentNavigator.openWithdraw(this, currency, userInfo);
    }

    @Override
    public void onDepositClicked(Currency currency, UserInfo userInfo) {
        // The tracker's screen name is set before opening the deposit screen; the withdraw path
        // sets none.
        getTracker().screenName = "history_000";
        IntentNavigator.openDeposit(this, currency, userInfo, false);
    }

    @Override
    public void hideLoadMore() {
        adapter.removeLoadMore();
        // The page has arrived, so the list may ask for the next one.
        dataListRv.loading = false;
    }

    @Override
    public void showLoadMore() {
        adapter.addLoadMore();
    }

    /**
     * The list scrolled near its end: the next page of the current query is fetched, with a
     * load-more row shown until it arrives.
     */
    @Override
    public void loadNextPage() {
        TransactionQuery source = presenter.transactionsSource;
        if (source == null) {
            return;
        }
        // The query is advanced before the fetch, so the request asks for the following page. The
        // load-more row shows until hideLoadMore removes it.
        source.nextPage();
        showLoadMore();
        presenter.interactor.fetchTransactions(source);
    }

    @Override
    public boolean hasMorePages() {
        BasePaginationResponse lastResponse = presenter.transactions;
        // Returns true before any response exists. Otherwise it returns true only when the last
        // response is not the last page and held at least 20 transactions. For example, 20 items
        // on a non-last page gives true, while 12 items gives false even when isLastPage is false.
        // Because && binds tighter than ||, a null response never reaches the size check.
        return lastResponse == null
                || !lastResponse.isLastPage() && presenter.transactions.transactionInfos.size() >= 20;
    }

    @Override
    public void disableLoadMore() {
        // Only releases the list's loading flag; unlike hideLoadMore, it leaves the load-more row
        // in place.
        dataListRv.loading = false;
    }

    @Override
    public void appendTransactions(List<Transaction> result) {
        adapter.appendItems(result);
    }

    @Override
    public void clearItems() {
        adapter.clearItems();
    }

    @Override
    public void showTransactionDetail(Transaction transaction, WalletAccount baseAccount) {
        // Position 2 is the third tab, the all tab, so the flag tells the dialog it was opened
        // from that tab.
        boolean fromTransactionTab = filterTab.getSelectedTabPosition() == 2;
        Uri uri = AppConfig.BASE_URI;
        AccountHistoryDetailDialog transactionDetailDialog = new AccountHistoryDetailDialog();
        Bundle bundle = new Bundle();
        // The transaction and account reach the dialog as Parcelables in its arguments under these
        // keys.
        bundle.putParcelable("transaction_order_key", transaction);
        bundle.putParcelable("base_account_key", baseAccount);
        bundle.putBoolean("is_from_transaction_key", fromTransactionTab);
        transactionDetailDialog.setArguments(bundle);
        AppUtils.showDialog(transactionDetailDialog, getSupportFragmentManager());
    }

    @Override
    public void setBaseAccount(WalletAccount baseAccount) {
        adapter.account = baseAccount;
    }

    @Override
    public void showTransactions(List<Transaction> transaction) {
        // showTransactions and showEmptyMessage always set opposite visibilities on the list and
        // the empty text.
        dataListRv.setVisibility(View.VISIBLE);
        emptyTv.setVisibility(View.GONE);
        adapter.setItems(transaction);
    }

    @Override
    public void showEmptyMessage(String message) {
        dataListRv.setVisibility(View.GONE);
        emptyTv.setVisibility(View.VISIBLE);
        emptyTv.setText(message);
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showMessage(this, message);
    }

    @Override
    public void refreshTransactions() {
        // Resets the current query and empties the adapter, then reloads through loadTransactions.
        // loadNextPage instead advances the query and uses fetchTransactions. clearItems is
        // reached through presenter.view, which is this activity.
        presenter.transactionsSource.reset();
        presenter.view.clearItems();
        presenter.interactor.loadTransactions(presenter.transactionsSource);
    }

    @Override
    public void showLoading() {
        // The null check covers calls made before onDeferredInit binds the layout. isRefreshing
        // keeps an already running spinner, such as one started by the pull gesture, from being
        // set again.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideRefreshing() {
        // Mirrors showLoading: it only stops a spinner that is running.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
