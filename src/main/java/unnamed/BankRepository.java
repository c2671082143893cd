package unnamed;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The user's bank accounts: list (GET bank_accounts), add (POST bank_accounts, with or without a
 * joint holder), delete (DELETE bank_accounts/{id}), and the manage-bank tutorial flag.
 */
public class BankRepository extends AccountDataRepository {
    /** File types a bank statement or ID document may be uploaded as. */
    public static final List<String> ALLOWED_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "pdf");

    public final NetworkService apiService;
    /** The same network service, as the add-bank screen names it. */
    public final BankRepository api = this;

    public BankRepository(NetworkService apiService, LocalService localService, RemoteConfigManager remoteConfigManager) {
        super(apiService, localService, remoteConfigManager);
        this.apiService = apiService;
    }

    public List<String> getAllowedExtensions() {
        return ALLOWED_EXTENSIONS;
    }

    public Single<List<BankAccount>> getBanks() {
        return apiService.getListBankAccounts().map(response -> response.getBankAccounts());
    }

    /** Whether the manage-bank tutorial was already seen. */
    public Single<Boolean> fetch() {
        return getUserSession().observeTutorialManageBank();
    }

    public Completable addBankAccount(BankInfo request) {
        return apiService.getOrderQuote(request).ignoreElement();
    }

    public Completable addJointBankAccount(BankInfo request) {
        return apiService.getOrderSummary(request).ignoreElement();
    }

    public Completable deleteBank(String bankId) {
        return apiService.deleteBank(bankId);
    }
}
