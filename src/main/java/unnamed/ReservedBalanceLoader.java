/*
 * Takes an amount as a Double and returns the repository's reserved-balance stream for the
 * account's currency. That stream is mapped through ReservedBalanceMapper with the amount and the
 * ConfigSettings.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class ReservedBalanceLoader implements Function {

    public final BalancesInteractor walletRepository;
    public final WalletAccount account;
    public final ConfigSettings balanceCallback;
    public ReservedBalanceLoader(BalancesInteractor walletRepository, WalletAccount account, ConfigSettings balanceCallback) {
        this.walletRepository = walletRepository;
        this.account = account;
        this.balanceCallback = balanceCallback;
    }

    @Override
    public final Object apply(Object o) {
        Double amount = (Double) o;
        // The interactor field is cast to BalancesUseCase to reach its repository.
        BalancesUseCase useCase = (BalancesUseCase) walletRepository.interactor;
        return useCase.repository.getReservedBalances(account.currency).map(new ReservedBalanceMapper(balanceCallback, amount));
    }

}
