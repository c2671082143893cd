package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A button of an in-app message: its label, and the action run on a tap ("quit_app", "logout",
 * "deeplink" with its url).
 */
public class MessageButton {

    @SerializedName("title")
    public String title;

    @SerializedName("action")
    public String action;

    @SerializedName("url")
    public String url;

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }
}
