package unnamed;

import io.reactivex.functions.Action;

/**
 * Runs once the stored user data is deleted: drops the signed-out user's data held in memory.
 */
public final class ClearSessionAction implements Action {
    public final SessionState session;

    public ClearSessionAction(SessionState session) {
        this.session = session;
    }

    @Override
    public void run() {
        RemoteConfigManager cache = session.cache;
        cache.userInfo = null;
        cache.accounts = null;
        cache.pendingAccounts = null;
        cache.cachedAccounts = null;
        cache.accountInfo = null;
        cache.ordersById = null;
        cache.flag = false;
    }
}
