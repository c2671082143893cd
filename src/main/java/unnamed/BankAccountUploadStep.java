package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

/**
 * After a bank account is created: the bank list is loaded again so the new account is known
 * before the flow ends.
 */
public class BankAccountUploadStep implements CompletableSource {
    public final BankRepository repository;
    public final BankInfo request;

    public BankAccountUploadStep(BankRepository repository, BankInfo request) {
        this.repository = repository;
        this.request = request;
    }

    @Override
    public void subscribe(CompletableObserver observer) {
        repository.getBanks().ignoreElement().subscribe(observer);
    }
}
