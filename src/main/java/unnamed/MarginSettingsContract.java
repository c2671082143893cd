package unnamed;

import java.util.List;

/**
 * The margin settings presenter as its interactor reports to it.
 */
public interface MarginSettingsContract extends BaseInteractorOutput {
    void onTradingConfigLoaded(TradingConfig accountSettings);

    void onAccountsLoaded(AccountsResponse accounts);

    void onLeverageLimits(List<LeverageLimit> limits);

    void onAccountsError(Throwable throwable);

    void onCurrencyError(Throwable throwable);

    void onCurrencySelected(Currency currency);
}
