/*
 * Reads the dashboard market type from a remote config string each time it is subscribed and emits
 * it as an int.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * The trading type the remote config opens the dashboard on; -1 when it sets none.
 */
public final class ConfigFetchOnSubscribe implements SingleOnSubscribe<Integer> {
    public final RemoteConfigManager apiClient;

    public ConfigFetchOnSubscribe(RemoteConfigManager apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void subscribe(SingleEmitter<Integer> emitter) {
        String value = apiClient.remoteConfig.config.getString("android_dashboard_market_type");
        int type = -1;
        // Text that is missing, empty or not a whole number, such as "spot", gives -1 instead of
        // an error; spaces are trimmed first, so " 2 " gives 2.
        if (!FormatUtils.isNullOrEmpty(value)) {
            try {
                type = Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                type = -1;
            }
        }
        emitter.onSuccess(type);
    }
}
