/*
 * Callbacks the quick exchange interactor reports to its presenter: loaded currency lists, account
 * and balance updates, the currency filter, FIO address outcomes and the errors of each request.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;

/**
 * What the quick exchange interactor reports to its presenter.
 */
public interface QuickExchangeContract extends BaseInteractorOutput {

    void setView(UserInfo view);

    /**
     * QuickExchangeInteractor.loadExchange passes null here when no fresh list can be had.
     */
    void onAddressesLoaded(List<Currency> list);

    void onLoadError(Throwable e);

    void onExchangeError(Throwable e);

    void onAccountSelected(Currency currency);

    void onDepositError(Throwable e);

    void onAccountsUpdated(AccountsResponse data);

    void onBalanceChanged(AccountsResponse accountsResponse);

    void loadAccountInformation(AccountsResponse accountsResponse);

    void applyCurrencyFilter(HashSet<String> currencyListFiltering);

    void onFioAddressError(Throwable error);

    void onNoFioAddress(CurrencyAddress address);

    void onHideLoading(Throwable throwable);
}
