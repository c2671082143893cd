/*
 * Presenter that only stores the crypto currency repository as its data manager.
 */
package unnamed;

public class DepositPresenter extends BaseInteractor<ErrorView, CryptoCurrencyRepository> {
   public DepositPresenter(CryptoCurrencyRepository repository) {
      this.dataManager = repository;
   }
}
