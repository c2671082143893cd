/*
 * AccountDataRepository subclass that only forwards its network and local services to the parent
 * constructor.
 */
package unnamed;

public class WithdrawalPresenter extends AccountDataRepository {
  public WithdrawalPresenter(NetworkService apiService, LocalService localService) {
    super(apiService, localService);
  }
}
