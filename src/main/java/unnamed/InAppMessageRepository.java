package unnamed;

/**
 * Services of the in-app message screen; storage keeps the last message with its shown and
 * repeat state.
 */
public class InAppMessageRepository {

    public final NetworkService apiService;
    public final MessageStorage storage;
    public final RemoteConfigManager configManager;

    public InAppMessageRepository(NetworkService apiService, LocalService localService, RemoteConfigManager configManager) {
        this.apiService = apiService;
        this.storage = new MessageStorage(localService);
        this.configManager = configManager;
    }

    public static class MessageStorage {
        public final LocalService localService;

        public MessageStorage(LocalService localService) {
            this.localService = localService;
        }

        public void saveMessage(String messageJson) {
            localService.setFcmMessage(messageJson);
        }
    }
}
