package unnamed;

import javax.inject.Provider;

/**
 * The realtime socket on the module's pusher key and host; a blank host leaves it unconnected.
 */
public final class RealtimeSocketManagerProvider implements Provider<RealtimeSocketManager> {
    public final Module module;

    public RealtimeSocketManagerProvider(Module module) {
        this.module = module;
    }

    @Override
    public RealtimeSocketManager get() {
        String pusherKey = module.pusherKey == null ? "" : module.pusherKey;
        String host = module.pusherHostKey == null ? "" : module.pusherHostKey;
        return new RealtimeSocketManager(pusherKey, host, module.context);
    }
}
