/*
 * Gson model with two nested configs, each defaulting to a fresh instance and read-only from
 * outside.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ApiConfig {

    @SerializedName("nonce_config")
    var nonceConfig: SyncConfig = SyncConfig()
        private set

    @SerializedName("cache_config")
    var cacheConfig: ExpiryConfig = ExpiryConfig()
        private set

}
