/*
 * AccountDataRepository built on a LocalService, adding no behaviour of its own.
 */
package unnamed;

public class CurrencyRepositoryImpl extends AccountDataRepository {

    public CurrencyRepositoryImpl(LocalService local) {
        super(local);
    }
}
