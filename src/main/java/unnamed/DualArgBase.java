/*
 * Exposes the two-service constructor of AccountDataRepository under this class name.
 */
package unnamed;

public class DualArgBase extends AccountDataRepository {
    public DualArgBase(NetworkService networkService, LocalService localService) {
        super(networkService, localService);
    }
}
