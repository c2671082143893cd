/*
 * Shows one wallet account, passed in the intent extras: its balances plus a paged list of fund,
 * withdrawal and pre_funding transaction records. onCreate only sets the layout. onDeferredInit
 * binds the views, gets the presenter and adapter, and checks the extras, finishing the activity
 * if they are invalid. With valid extras it seeds the presenter, builds three queries of 10 items
 * from page 0, loads the account and subscribes to the account's live-update channel. The recycler
 * view pulls further pages through hasMorePages and loadNextPage, which move all three queries
 * together. onDestroy releases the channel and user subscriptions before detaching the presenter.
 */
package mobi.gartator.ui.wallet.accountdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.List;
import java.util.Objects;

import mobi.gartator.data.models.basePagination.BasePaginationResponse;
import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.ui.wallet.accountdetail.request.TransactionRequestDetailDialog;
import mobi.gartator.ui.wallet.accounthistory.AccountHistoryActivity;
import mobi.gartator.ui.wallet.reservedbalance.ReservedBalanceType;
import mobi.gartator.widgets.LoadMoreRecyclerView;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.AccountDetailAdapter;
import unnamed.AccountDetailCallback;
import unnamed.AccountDetailInteractor;
import unnamed.AccountDetailListener;
import unnamed.AccountDetailRefreshListener;
import unnamed.AccountUpdate;
import unnamed.WalletAccount;
import unnamed.DaggerFragmentComponent;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.BaseEntity;
import unnamed.ConfigSettings;
import unnamed.Currency;
import unnamed.FormatUtils;
import unnamed.BankTransfer;
import unnamed.FundingPresenter;
import unnamed.FundDataRequest;
import unnamed.IntentNavigator;
import unnamed.LockedBalanceDetailFragment;
import unnamed.NextPageProvider;
import unnamed.PusherChannelMapper;
import unnamed.PusherService;
import unnamed.RequestDialogListener;
import unnamed.ReservedBalanceClickListener;
import unnamed.ScreenView;
import unnamed.AccountScrollListener;
import unnamed.Transaction;
import unnamed.TransactionQuery;
import unnamed.UserInfo;
import unnamed.Withdrawal;
import unnamed.SearchRequest;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.fragment.app.FragmentManager;

public class AccountDetailActivity extends BaseLoggedActivity implements ScreenView, NextPageProvider {


    @BindView(R.id.stickyScrollView)
    public NestedScrollView stickyScrollView;

    @BindView(R.id.tv_balance_total)
    public TextView totalValueTv;

    @BindView(R.id.tv_balance_available)
    public TextView availableBalanceTv;

    @BindView(R.id.tv_balance_locked)
    public TextView lockedBalanceTv;

    @BindView(R.id.tv_balance_aggregated)
    public TextView aggregatedBalanceTv;

    @BindView(R.id.tv_balance_available_aggregated)
    public TextView aggregatedAvailableBalanceTv;

    @BindView(R.id.tv_balance_locked_aggregated)
    public TextView aggregatedLockedBalanceTv;

    @BindView(R.id.underline_view)
    public ImageView underlineView;

    @BindView(R.id.view_holder_empty)
    public ViewGroup emptyViews;

    @BindView(R.id.list_data_holder)
    public ViewGroup dataHolderView;

    @BindView(R.id.recycler_view)
    public LoadMoreRecyclerView recyclerView;

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in onDeferredInit, so onStart and onDestroy both allow it to be null.
     */
    public FundingPresenter presenter;

    @BindView(R.id.header_view)
    public GartatorHeader headerView;

    public AccountDetailAdapter adapter;

    /**
     * Read from the intent extras, and the activity finishes if it is missing.
     */
    public WalletAccount accountCurrency;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound and listeners set later in onDeferredInit, not here.
        setContentView(R.layout.activity_account_detail);
    }

    @Override
    public void onDestroy() {
        FundingPresenter presenter = this.presenter;
        // Without a presenter there is nothing to unsubscribe or detach.
        if (presenter == null) {
            super.onDestroy();
            return;
        }
        AccountDetailInteractor interactor = (AccountDetailInteractor) presenter.interactor;
        WalletAccount account = presenter.account;
        // Uses the same condition and the same interactor.toString() key as the subscribe in
        // onDeferredInit.
        if (interactor.channelSubscription != null && !FormatUtils.isNullOrEmpty(account.pusherChannel)) {
            interactor.repository.unsubscribeChannel(interactor.toString(), account.pusherChannel,
                    interactor.channelSubscription);
        }
        AccountDetailInteractor userInteractor = (AccountDetailInteractor) presenter.interactor;
        // The user subscription is released only if one was made.
        if (userInteractor.userSubscription != null) {
            userInteractor.repository.unsubscribeUser(userInteractor.toString(), userInteractor.userSubscription);
        }
        // Detaches only after both unsubscribes, since those read the presenter's interactor and
        // account.
        this.presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.loadAccount();
        }
    }

    @Override
    public void onDeferredInit() {
        ButterKnife.bind(this);
        DaggerFragmentComponent component = this.component;
        AppConfig appConfig = component.appComponent.getAppConfig();
        // Fails at once with this message if the component returns no AppConfig.
        Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable component method");
        sessionMonitor = appConfig;
        adapter = component.accountDetailAdapterProvider.get();
        presenter = component.fundingPresenterProvider.get();
        presenter.attachView(this);
        headerView.setOnLeftIconClickListener(new BackClickListener(this));
        swipeRefreshLayout.setOnRefreshListener(new AccountDetailRefreshListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The recycler view asks this activity, as NextPageProvider, for hasMorePages and
        // loadNextPage.
        recyclerView.setNextPageProvider(this);
        adapter.setListener(new AccountDetailListener(this));
        recyclerView.setAdapter(adapter);
        // Turns on scroll-triggered loading of the next page.
        recyclerView.scrollLoadPaused = false;
        stickyScrollView.setOnScrollChangeListener(new AccountScrollListener(this));

        Bundle bundle = getIntent().getExtras();
        boolean isBundleValid = false;
        if (bundle != null) {
            accountCurrency = bundle.getParcelable("account_currency_key");
            String name = bundle.getString("home_currency_key");
            // Both values are required: a non-null account and a non-empty home currency.
            // Otherwise finish() runs below and no screen is tracked.
            isBundleValid = accountCurrency != null && !FormatUtils.isNullOrEmpty(name);
            if (isBundleValid) {
                FundingPresenter presenter = this.presenter;
                // A chained assignment stores the account and then copies its currency code into
                // presenter.currency.
                String currency = presenter.currency = (presenter.account = accountCurrency).currency;
                presenter.homeCurrency = name;
                presenter.view.showUrl(
                        currency.equalsIgnoreCase("GRAMP") ? "GRAM\ud83d\udd12" : presenter.currency);
                presenter.view.showDetails(presenter.account);
                // Each query is built only if the presenter does not already hold one, so existing
                // paging state is kept. Every query starts at page 0 with 10 items per page.
                if (presenter.withdrawalsQuery == null) {
                    SearchRequest.Builder builder = new SearchRequest.Builder();
                    builder.currency = presenter.currency;
                    builder.itemInPage = 10;
                    builder.pageNumber = 0;
                    presenter.withdrawalsQuery = new SearchRequest(builder);
                }
                if (presenter.fundsQuery == null) {
                    FundDataRequest.Builder builder = new FundDataRequest.Builder();
                    builder.currency = presenter.currency;
                    builder.itemInPage = 10;
                    builder.pageNumber = 0;
                    presenter.fundsQuery = new FundDataRequest(builder);
                }
                if (presenter.transactionQuery == null) {
                    TransactionQuery.Params builder = new TransactionQuery.Params();
                    builder.currency = presenter.currency;
                    builder.itemInPage = 10;
                    builder.pageNumber = 0;
                    // The transaction query only covers records of type pre_funding.
                    builder.transactionType = "pre_funding";
                    presenter.transactionQuery = new TransactionQuery(builder);
                }
                presenter.loadAccount();
                AccountDetailInteractor interactor = (AccountDetailInteractor) presenter.interactor;
                WalletAccount account = presenter.account;
                // Listen for live updates on the account's pusher channel
                if (!FormatUtils.isNullOrEmpty(account.pusherChannel)) {
                    interactor.channelSubscription = interactor.repository
                            .subscribeChannel(interactor.toString(), account.pusherChannel, AccountUpdate.class)
                            .map(new PusherChannelMapper(account)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(((AccountDetailCallback) interactor.view)::onAccountUpdated,
                                    Throwable::printStackTrace, Functions.EMPTY_ACTION,
                                    FlowableInternalHelper.RequestMax.INSTANCE);
                }
            }
        }
        if (!isBundleValid) {
            finish();
        } else {
            // Tracked with the currency only after the extras were accepted.
            trackScreen("balances_details_100", accountCurrency.currency);
        }
    }

    @Override
    public void showPairCode(String text) {
        // Shows the locked balance as plain text: no underline and no clicks. showWarning does the
        // opposite.
        underlineView.setVisibility(View.GONE);
        lockedBalanceTv.setClickable(false);
        lockedBalanceTv.setText(text);
    }

    @Override
    public void showConfirmation(String text, String availableBalance, String lockedBalance) {
        aggregatedBalanceTv.setText(text);
        aggregatedAvailableBalanceTv.setText(availableBalance);
        aggregatedLockedBalanceTv.setText(lockedBalance);
    }

    @Override
    public void showOrders(List<BaseEntity> list) {
        // Hides the empty state and shows the list, the reverse of hideLoading.
        emptyViews.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.replaceItems(list);
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showDetails(WalletAccount currencyInfo) {
        adapter.setCurrencyInfo(currencyInfo);
    }

    @Override
    public void showTrade(ConfigSettings configSettings, WalletAccount currencyInfo) {
        // The reserved-balance type depends on whether the account is fiat.
        AppUtils.showDialogIfNotAdded(LockedBalanceDetailFragment.newInstance(
                currencyInfo.isFiat() ? ReservedBalanceType.Fiat : ReservedBalanceType.Crypto, false, configSettings,
                currencyInfo), getSupportFragmentManager());
    }

    @Override
    public void showOrderEvent(Currency accountInfo, UserInfo userInfo) {
        IntentNavigator.openWithdraw(this, accountInfo, userInfo);
    }

    @Override
    public void showUrl(String cryptoCurrency) {
        headerView.setTitle(cryptoCurrency);
    }

    @Override
    public void showWarning(String text) {
        underlineView.setVisibility(View.VISIBLE);
        lockedBalanceTv.setClickable(true);
        lockedBalanceTv.setOnClickListener(new ReservedBalanceClickListener(this));
        lockedBalanceTv.setText(text);
    }

    @Override
    public void showPosition(Currency accountInfo, UserInfo userInfo) {
        // Sets the tracker's screen name before leaving for the deposit flow.
        getTracker().screenName = "balances_details_100";
        IntentNavigator.openDeposit(this, accountInfo, userInfo, false);
    }

    @Override
    public void showOrderDetails(BaseEntity position, WalletAccount currencyInfo) {
        getTracker().screenName = "balances_details_100";
        FragmentManager fragmentManager = getSupportFragmentManager();
        RequestDialogListener listener = new RequestDialogListener(this);
        TransactionRequestDetailDialog dialog = new TransactionRequestDetailDialog();
        dialog.listener = listener;
        Bundle bundle = new Bundle();
        // Types are tested in order, so an object matching several classes takes the first branch.
        // If none match, no transaction_key is set and the dialog only gets the account.
        if (position instanceof BankTransfer) {
            bundle.putParcelable("transaction_key", (BankTransfer) position);
        } else if (position instanceof Withdrawal) {
            bundle.putParcelable("transaction_key", (Withdrawal) position);
        } else if (position instanceof Transaction) {
            bundle.putParcelable("transaction_key", (Transaction) position);
        }
        bundle.putParcelable("base_account_key", currencyInfo);
        dialog.setArguments(bundle);
        AppUtils.showDialogIfNotAdded(dialog, fragmentManager);
    }

    @Override
    public void showMessage(String currency) {
        Intent intent = new Intent(this, AccountHistoryActivity.class);
        // Opens the account history screen for the given currency, despite the method's name.
        intent.putExtra("currency_key", currency);
        startActivity(intent);
    }

    @Override
    public void navigateBack() {
        // Appends the load-more row. loadNextPage uses it after the first page, and refreshData
        // removes it.
        adapter.addLoadMore();
    }

    @Override
    public void showEmptyState() {
        dataHolderView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadNextPage() {
        FundingPresenter presenter = this.presenter;
        // All three queries move forward together: the fund and withdrawal queries by their field,
        // the transaction query through nextPage().
        presenter.fundsQuery.pageNumber++;
        presenter.withdrawalsQuery.pageNumber++;
        presenter.transactionQuery.nextPage();
        // The pull spinner is shown only when all three queries report the first page. Otherwise
        // the load-more row is shown.
        if (presenter.fundsQuery.isFirstPage() && presenter.withdrawalsQuery.isFirstPage()
                && presenter.transactionQuery.isFirstPage()) {
            presenter.view.showLoading();
        } else {
            presenter.view.navigateBack();
        }
        ((AccountDetailInteractor) presenter.interactor).loadTransactions(presenter.fundsQuery,
                presenter.withdrawalsQuery, presenter.transactionQuery, presenter.account.isFiat());
    }

    @Override
    public void clearInput() {
        adapter.clearItems();
    }

    @Override
    public void hideLoading() {
        // Shows the empty-state views in place of the list.
        emptyViews.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String message) {
        AppUtils.showWarningOrPermissionDialog(this, message);
    }

    @Override
    public void dismiss() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean hasMorePages() {
        FundingPresenter presenter = this.presenter;
        BasePaginationResponse fundsResponse = presenter.fundsResponse;
        boolean hasMore = true;
        // Reports more pages unless every response exists and is either marked last or holds fewer
        // than the page size of 10. For example, funds on their last page but 10 withdrawals that
        // are not last gives true. Any response still missing also gives true.
        if (fundsResponse != null
                && (fundsResponse.isLastPage() || presenter.fundsResponse.fundInfoList.size() < 10)) {
            BasePaginationResponse withdrawalsResponse = presenter.withdrawalsResponse;
            if (withdrawalsResponse != null && (withdrawalsResponse.isLastPage()
                    || presenter.withdrawalsResponse.withdrawInfoList.size() < 10)) {
                BasePaginationResponse transactionsResponse = presenter.transactionsResponse;
                if (transactionsResponse != null && (transactionsResponse.isLastPage()
                        || presenter.transactionsResponse.transactionInfos.size() < 10)) {
                    hasMore = false;
                }
            }
        }
        return hasMore;
    }

    @Override
    public void refreshData() {
        // Removes the load-more row that navigateBack adds.
        adapter.removeLoadMore();
    }

    @Override
    public void showTitledMessage(String orderNumber, String status) {
        // Writes the two strings into the total and available balance fields.
        totalValueTv.setText(orderNumber);
        availableBalanceTv.setText(status);
    }
}
