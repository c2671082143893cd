package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Interactor of the balance views: the wallet's balance cards (data from BalancesRepository) and
 * the earn dashboard's balances (rates from BalanceCalculator). It keeps the balance rows the
 * earn dashboard adds and the live rate streams, so they can be dropped with the view.
 */
public class BalancesInteractor extends BaseInteractor<Object, Object> {
    /** The earn dashboard presenter that receives rates and balances. */
    public EarnDashboardPresenter presenter;
    public BalanceCalculator calculator;
    /** The calculator (or balances use case) the balance mappers read through. */
    public Object interactor;
    public Object callback;
    public Disposable subscription;
    public Disposable ratesDisposable;
    public Disposable earnRatesDisposable;
    public boolean earnEnabled = true;
    public final List<WalletAccount> balances = new ArrayList<>();

    public BalancesInteractor(BalancesRepository repository) {
        this.dataManager = repository;
    }

    public BalancesInteractor(BalanceCalculator calculator) {
        this.dataManager = calculator;
        this.calculator = calculator;
        this.interactor = calculator;
    }

    public boolean isBalanceHidden() {
        return dataManager instanceof BalancesRepository && ((BalancesRepository) dataManager).isBalanceHidden();
    }

    public boolean isEarnEnabled() {
        return earnEnabled;
    }

    /** The reserved balance breakdown of a currency, for the earn dashboard. */
    public void requestCurrency(CurrencyRequest request, String currency) {
        if (calculator == null) {
            return;
        }
        ConfigSettings config = calculator.getApiClient().getReservedBalanceConfig();
        Disposable disposable = calculator.getRemoteApi().getReservedBalances(currency)
                .map(new ReservedBalanceMapper(config, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(quote -> {
                    if (presenter != null) presenter.onQuoteReceived(quote);
                }, throwable -> {
                    if (presenter != null) presenter.onBalancesError(throwable);
                });
        subscriptions.add(disposable);
    }

    public void reset() {
        balances.clear();
    }

    public void addBalance(WalletAccount account, AccountsResponse response, WalletAccount fiatAccount, WalletAccount cryptoAccount) {
        balances.add(account);
    }

    public void clearEarnRates() {
        dispose(earnRatesDisposable);
        earnRatesDisposable = null;
    }

    /** The view is gone: the live rate streams stop. */
    public void onViewDestroy() {
        dispose(ratesDisposable);
        dispose(earnRatesDisposable);
        ratesDisposable = null;
        earnRatesDisposable = null;
    }

    public void clearSubscriptions() {
        dispose();
    }
}
