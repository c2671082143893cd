/*
 * AccountDataRepository subclass that adds nothing. Its constructor passes the api, local and
 * config services to the parent in the same order.
 */
package unnamed;

public class SessionPresenter extends AccountDataRepository
{
    public SessionPresenter(NetworkService apiService, LocalService localService,
                            RemoteConfigManager remoteConfigManager) {
        super(apiService, localService, remoteConfigManager);
    }
}
