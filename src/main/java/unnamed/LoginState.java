package unnamed;

/**
 * What the login needs: the API, and the refresher run once a session exists (the realtime socket
 * authorises its private channels again for the new user).
 */
public class LoginState {

    public final NetworkService api;
    public final SessionRefresher sessionRefresher;

    public LoginState(NetworkService api, RealtimeSocketManager socketManager) {
        this.api = api;
        this.sessionRefresher = new SessionRefresher(socketManager);
    }

    public static class SessionRefresher {
        public final RealtimeSocketManager socketManager;

        public SessionRefresher(RealtimeSocketManager socketManager) {
            this.socketManager = socketManager;
        }

        public void refresh() {
            if (socketManager != null) {
                socketManager.sendAuth();
            }
        }
    }
}
