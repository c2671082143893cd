/*
 * Runs the wallet screen: a list of accounts with pull-to-refresh, a search box, a hide-zero
 * toggle and an embedded BalancesFragment. The presenter (BalanceState) and the adapter come from
 * the injected component in onCreate. The presenter is attached in onCreateView and detached in
 * onDestroyView. onViewCreated wires the listeners, starts the first account fetch on an IO thread
 * with results delivered on the main thread, and sets the hide-zero label from the stored
 * preference. The presenter then calls back through the BalanceDetailView methods to fill the
 * list, toggle the spinner or open other screens.
 */
package mobi.gartator.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.gartator.liquid.R;

import java.util.List;

import mobi.gartator.ui.base.BaseMainFragment;
import mobi.gartator.ui.deposit.SelectAccountActivity;
import mobi.gartator.ui.wallet.accountdetail.AccountDetailActivity;
import mobi.gartator.ui.wallet.balances.BalancesFragment;
import mobi.gartator.widgets.viewGroup.GartatorSearchView;

import unnamed.BalanceConsumer;
import unnamed.AccountListAdapter;
import unnamed.AccountListHelper;
import unnamed.DaggerFragmentComponent;
import unnamed.AppUtils;
import unnamed.WalletScrollListener;
import unnamed.BalanceDetailView;
import unnamed.BalanceState;
import unnamed.WalletAccount;
import unnamed.ReservedBalanceListener;
import unnamed.SearchViewListener;
import unnamed.SwipeRefreshListener;
import unnamed.ValueSource;
import unnamed.WalletInteractor;
import unnamed.WalletRepository;
import unnamed.IntentNavigator;

public class WalletFragment extends BaseMainFragment implements BalanceDetailView, AccountListAdapter.Listener {

    /**
     * Set in onCreate and null before that, which is why onStart checks it before loading.
     */
    public BalanceState presenter;

    public BalancesFragment balancesFragment;

    /**
     * Created in onViewCreated, so showAccounts quietly does nothing for results that arrive while
     * it is still null.
     */
    public AccountListHelper accountListHelper;

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView accountsRv;
    @BindView(R.id.search_accounts)
    public GartatorSearchView accountsSv;
    @BindView(R.id.hide_zero)
    public TextView hideZeroBtn;
    public static final int initialValue = 0;
    /**
     * Comes from the component in onCreate and is handed to AccountListHelper in onViewCreated.
     */
    public AccountListAdapter adapter;

    @Override
    public void openWithdraw() {
        // getContext() is null once the fragment is detached, and then no activity is started.
        if (getContext() != null) {
            Context context = getContext();
            context.startActivity(SelectAccountActivity.createIntent(context, "withdraw"));
        }
    }

    @Override
    public void onSearchQueryChanged() {
        // Passes the whole current query on every change and leaves the filtering to the
        // presenter.
        presenter.filterAccounts(accountsSv.getQuery().toString());
    }

    @Override
    public void showAccounts(List<ValueSource> accounts, boolean hideBalance) {
        AccountListHelper accountListHelper = this.accountListHelper;
        if (accountListHelper != null) {
            AccountListAdapter adapter = accountListHelper.adapter;
            adapter.hideBalance = hideBalance;
            // Clearing before addAll replaces the list outright instead of appending, and
            // notifyDataSetChanged redraws every row because no diff is computed.
            adapter.accounts.clear();
            adapter.accounts.addAll(accounts);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setHideZeroLabel(String hideAll) {
        hideZeroBtn.setText(hideAll);
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showWarningOrPermissionDialog(getActivity(), message);
    }

    @Override
    public void setZeroBalanceHidden(boolean hide) {
        // Only the hideBalance flag changes, not the list, so every row is redrawn with the
        // current items.
        AccountListAdapter adapter = this.adapter;
        adapter.hideBalance = hide;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void openAccountDetail(WalletAccount accountCurrency, String homeCurrency) {
        // Uses the context without a check, so this must run while the fragment is attached.
        Context context = getContext();
        Intent intent = new Intent(context, AccountDetailActivity.class);
        // AccountDetailActivity reads both keys and finishes at once if the account is null or the
        // home currency is null or empty.
        intent.putExtra("account_currency_key", accountCurrency);
        intent.putExtra("home_currency_key", homeCurrency);
        context.startActivity(intent);
    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerFragmentComponent component = this.component;
        // Both objects are obtained here so the presenter exists before onCreateView attaches it.
        this.presenter = component.balanceStateProvider.get();
        this.adapter = component.accountListAdapterProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        presenter.attachView(this);
        return inflater.inflate(R.layout.fragment_wallet, container, false);
    }

    @Override
    public void onDestroyView() {
        // Detaching before super.onDestroyView stops presenter callbacks from reaching views that
        // are being torn down.
        presenter.detachView();
        super.onDestroyView();
        if (getActivity() != null) {
            // Puts back ADJUST_PAN, undoing the ADJUST_NOTHING set in onViewCreated.
            getActivity().getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BalanceState presenter = this.presenter;
        if (presenter != null) {
            // Reloads accounts on every start, so data is refreshed when the user returns to the
            // screen.
            presenter.loadAccounts();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        balancesFragment = new BalancesFragment();
        // The listener lets the child balances fragment call back into this fragment.
        balancesFragment.listener = new ReservedBalanceListener(this);
        replaceFragment(R.id.balance_fragment, balancesFragment);
        accountListHelper = new AccountListHelper(accountsRv, adapter, this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        accountsSv.setOnSearchViewListener(new SearchViewListener(this));
        accountsRv.addOnScrollListener(new WalletScrollListener(this));
        if (getActivity() != null) {
            // With ADJUST_NOTHING the keyboard neither resizes nor pans this screen while the
            // search box is in use.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        // Start loading the screen
        BalanceState presenter = this.presenter;
        // The spinner is shown first. fetchAccounts then runs on the IO scheduler, its result goes
        // to BalanceConsumer on the main thread, and errors are only printed.
        presenter.view.showRefreshing();
        WalletInteractor interactor = presenter.interactor;
        Disposable disposable = interactor.dataManager.fetchAccounts().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BalanceConsumer(interactor), Throwable::printStackTrace);
        // Adding the disposable to the interactor's container lets it be released together with
        // the interactor's other work.
        interactor.disposables.add(disposable);
        // The stored preference is copied into presenter.hideZero. The label names the opposite
        // action: when true it offers to show zero balances, otherwise to hide them all.
        boolean hideZero = presenter.hideZero =
                presenter.interactor.dataManager.preferences.getHideAllZeroBalances();
        presenter.view.setHideZeroLabel(presenter.getString(
                hideZero ? R.string.wallet_main_label_show_zero_balance : R.string.wallet_main_label_hide_all));
    }

    @Override
    public void openDeposit() {
        if (getContext() != null) {
            // Skipped when detached, for the same reason as openWithdraw.
            IntentNavigator.openDepositAccountSelect(getContext());
        }
    }

    @Override
    public void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }
}
