/*
 * Display callbacks for bank-account lists, a single Currency item, fund position data and two
 * separate error paths.
 */
package unnamed;

import java.util.List;

public interface OrderHistoryView extends BaseInteractorOutput {
    void showOrders(List<BankAccount> bankAccounts);

    void showOrder(Currency order);

    void showError(Throwable throwable);

    void showPosition(FundInfoResponse fundInfoResponse);

    void showLoadError(Throwable throwable);
}
