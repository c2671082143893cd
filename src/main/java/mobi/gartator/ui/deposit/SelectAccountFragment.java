/*
 * Lists the user's accounts for one of several flows and sends a tapped account into that flow.
 * onViewCreated reads the arguments, and configure pushes them into the presenter while also
 * setting the header title and analytics screen name. The SelectAccountView methods show loading,
 * replace the list, show warnings and toggle the FIO banner. onStart fetches account data through
 * the presenter's interactor and stores the handle in that interactor's subscription list. The
 * presenter is attached in onCreateView and detached in onDestroyView, which brackets the lifetime
 * of the bound views.
 */
package mobi.gartator.ui.deposit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartator.liquid.R;

import java.util.List;

import mobi.gartator.data.models.quickexchange.QEXType;
import mobi.gartator.ui.base.BaseMainFragment;
import mobi.gartator.widgets.viewGroup.GartatorHeader;
import mobi.gartator.widgets.viewGroup.GartatorSearchView;

import unnamed.AppUtils;
import unnamed.SelectAccountScrollListener;
import unnamed.AccountSearchListener;
import unnamed.AccountSearchPresenter;
import unnamed.AccountSelectionTask;
import unnamed.AccountsResultConsumer;
import unnamed.DaggerFragmentComponent;
import unnamed.Currency;
import unnamed.IntentNavigator;
import unnamed.InfoDialogFragment;
import unnamed.SelectAccountAdapter;
import unnamed.SelectAccountPresenter;
import unnamed.SelectAccountView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.UserInfo;
import unnamed.ValueSource;

public class SelectAccountFragment extends BaseMainFragment implements SelectAccountView, SelectAccountAdapter.Listener {
    public static final int DEFAULT_STATE = 0;

    @BindView(R.id.loading_progress)
    public View loadingPb;

    @BindView(R.id.recycler_view)
    public RecyclerView accountRv;

    @BindView(R.id.header_view)
    public GartatorHeader headerView;

    @BindView(R.id.search_accounts)
    public GartatorSearchView accountsSv;

    @BindView(R.id.fio_register_banner)
    public ConstraintLayout fioRegisterBanner;

    public SelectAccountPresenter presenter;

    public SelectAccountAdapter adapter;
    /**
     * Stays null unless configure sees a RECEIVE or EXCHANGE screen type.
     */
    public QEXType qexType = null;
    /**
     * Replaced by configure with the value taken from the arguments.
     */
    public String screenType = "deposit";

    /**
     * Holds the most recent tooltip built by the info icon; each tap replaces it.
     */
    public InfoDialogFragment fioTooltip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.screenName = "deposit_crypto_search_000";
        // component must be non-null here, because both the presenter and the adapter come from
        // its providers.
        final DaggerFragmentComponent activityComponent = component;
        presenter = activityComponent.selectAccountPresenterProvider.get();
        adapter = activityComponent.selectAccountAdapterProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attaching before inflation means the presenter already holds this view when
        // onViewCreated calls loadAccounts.
        presenter.attachView(this);
        return inflater.inflate(R.layout.fragment_deposit_list, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed in the background, delivered on the main thread; kept so it can be disposed later
        AccountSearchPresenter searchPresenter = presenter.interactor;
        // A new subscription is made on every onStart, so each return to the foreground loads the
        // data again. Results go to AccountsResultConsumer and errors are only printed.
        Disposable subscription = searchPresenter.dataManager.loadData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountsResultConsumer(searchPresenter), Throwable::printStackTrace);
        // Adding the handle lets the search presenter dispose it. The casts require
        // presenter.interactor to be an AccountSearchPresenter, or a ClassCastException follows.
        searchPresenter.subscriptions.add(subscription);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These defaults apply only when the fragment has no arguments at all. When arguments
        // exist, a missing key gives null for the strings and false for the flag.
        String screenType = "deposit";
        String[] excludedCurrency = null;
        boolean isQuickExchange = false;
        if (getArguments() != null) {
            screenType = getArguments().getString("screen_type");
            excludedCurrency = getArguments().getStringArray("excluded_currency");
            isQuickExchange = getArguments().getBoolean("is_qex_card");
        }

        // configure runs before the adapter and listeners are set and before loadAccounts, so the
        // presenter already has the screen type and excluded currencies when loading starts.
        configure(screenType, excludedCurrency, isQuickExchange);
        // The listener is set before the adapter is attached, so every row is shown with it
        // already in place.
        this.adapter.listener = this;
        accountRv.setAdapter(adapter);

        accountsSv.setOnSearchViewListener(new AccountSearchListener(this));

        accountRv.addOnScrollListener(new SelectAccountScrollListener(this));

        presenter.loadAccounts();
    }

    /**
     * Example: "EXCHANGE" with isQuickExchange true gives the buy-crypto "from" title and sets
     * presenter.qexType to EXCHANGE. "RECEIVE" with false gives the exchange "to" title. Any other
     * value picks its title in the switch and leaves qexType, presenter.qexType and
     * presenter.isQuickExchange unchanged.
     */
    public void configure(String screenType, String[] excludedCurrency, boolean isQuickExchange) {
        this.screenType = screenType;
        presenter.screenType = screenType;
        presenter.excludedCurrency = excludedCurrency;

        // The enum names are compared first, so valueOf below only ever sees a valid constant and
        // cannot throw.
        if (QEXType.RECEIVE.name().equals(this.screenType)
                || QEXType.EXCHANGE.name().equals(this.screenType)) {
            qexType = QEXType.valueOf(this.screenType);
            presenter.qexType = qexType;
            presenter.isQuickExchange = isQuickExchange;
            if (qexType == QEXType.EXCHANGE) {
                if (isQuickExchange) {
                    headerView.setTitle(getString(R.string.select_currency_buy_crypto_from_header_title));
                } else {
                    headerView.setTitle(getString(R.string.select_currency_exchange_from_header_title));
                }
            } else if (qexType == QEXType.RECEIVE) {
                if (isQuickExchange) {
                    headerView.setTitle(getString(R.string.select_currency_buy_crypto_to_header_title));
                } else {
                    headerView.setTitle(getString(R.string.select_currency_exchange_to_header_title));
                }
            }
        } else {
            // "transaction" sets only the title and keeps the screen name from onCreate. Any other
            // value sets no title and tracks nothing.
            switch (this.screenType) {
                case "transaction":
                    headerView.setTitle(getString(R.string.select_currency_transactions_header_title));
                    break;
                case "deposit":
                    headerView.setTitle(getString(R.string.select_currency_deposit_header_title));
                    this.screenName = "deposit_crypto_search_000";
                    trackScreen(screenName);
                    break;
                case "withdraw":
                    headerView.setTitle(getString(R.string.select_currency_withdrawals_header_title));
                    this.screenName = "withdraw_search_000";
                    trackScreen(screenName);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching before super mirrors the attach in onCreateView.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        loadingPb.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingPb.setVisibility(View.GONE);
    }

    @Override
    public void updateAccounts(List<ValueSource> accounts) {
        // The null check covers a call that arrives when no adapter exists. Otherwise the list is
        // replaced whole and every row is redrawn.
        SelectAccountAdapter accountAdapter = this.adapter;
        if (accountAdapter != null) {
            accountAdapter.accounts.clear();
            accountAdapter.accounts.addAll(accounts);
            accountAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showWarning(String message) {
        AppUtils.showWarningOrPermissionDialog(getActivity(), message);
    }

    @Override
    public void trackSessionEnd() {
        // Uses the screenName that configure chose last, or the one set in onCreate if configure
        // changed nothing.
        trackEvent("Session End", AppUtils.createScreenNameParams(screenName));
    }

    @Override
    public void onAccountSelectedInFlow(Currency currency, UserInfo userInfo) {
        setAnalyticsScreen(screenName);
        hideKeyboard2();
        // Posting to the header view runs the selection on the main thread after the current work,
        // so the keyboard hide is handled first. The last argument is false here and true for a
        // deposit, which is the only difference between the two paths.
        headerView.post(new AccountSelectionTask(this, currency, userInfo, false));
    }

    @Override
    public void onDepositAccountSelected(Currency currency, UserInfo userInfo) {
        setAnalyticsScreen(this.screenName);
        hideKeyboard2();
        headerView.post(new AccountSelectionTask(this, currency, userInfo, true));
    }

    @Override
    public void onWithdrawAccountSelected(Currency currency, UserInfo userInfo) {
        setAnalyticsScreen(this.screenName);
        hideKeyboard2();
        // A detached fragment has no activity, so the withdraw screen opens only while the
        // fragment is attached.
        if (getActivity() != null) {
            IntentNavigator.openWithdraw(getActivity(), currency, userInfo);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes 200 and 201 are handled, but only when the result is RESULT_OK.
        if ((requestCode == 200 || requestCode == 201) && resultCode == Activity.RESULT_OK) {
            // Clearing isDepositStarted before loading keeps a second result from repeating the
            // FIO address load.
            if (presenter != null && presenter.hasActiveSubscriptions() && presenter.isDepositStarted) {
                presenter.isDepositStarted = false;
                presenter.loadFioAddressDeposit();
            }
        }
    }

    @Override
    public void setFioBannerVisible(boolean isVisible) {
        // Animates only when the request differs from the current state. Showing a GONE or
        // INVISIBLE banner, or hiding a VISIBLE one, runs the transition; a repeated request does
        // nothing.
        if (isVisible && fioRegisterBanner.getVisibility() != View.VISIBLE ||
                !isVisible && fioRegisterBanner.getVisibility() == View.VISIBLE) {
            AppUtils.animateViewTransition(AppUtils.getAncestor(fioRegisterBanner, 1), fioRegisterBanner, isVisible, 300L);
        }
    }
}
