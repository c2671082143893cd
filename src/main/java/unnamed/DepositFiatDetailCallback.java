package unnamed;

/**
 * Results of DepositFiatDetailInteractor: the bank to transfer a fiat deposit to.
 */
public interface DepositFiatDetailCallback extends BaseInteractorOutput {
    void onEmpty();

    void onSuccess(BankDetails details);

    void onError(Throwable e);
}
