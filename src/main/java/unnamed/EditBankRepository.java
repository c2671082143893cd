/*
 * Passes both services straight to AccountDataRepository, adding nothing of its own.
 */
package unnamed;

public class EditBankRepository extends AccountDataRepository {
    public EditBankRepository(NetworkService apiService, LocalService localService) {
        super(apiService, localService);
    }
}
