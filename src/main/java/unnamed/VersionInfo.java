package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The app version part of the remote config: the config's version and whether the app should
 * fetch a newer one, and the minimum app version required with the store URL to update from.
 */
public class VersionInfo {

    @SerializedName("version")
    public Integer version;

    @SerializedName("refresh")
    public boolean refresh;

    @SerializedName("min_required_version")
    public String minRequiredVersion;

    @SerializedName("app_url")
    public String appUrl;

    public Integer getVersion() {
        return version;
    }

    public boolean shouldRefresh() {
        return refresh;
    }
}
