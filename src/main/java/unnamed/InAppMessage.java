package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * An in-app message as pushed in the data of a push message, under the message key, as JSON: its
 * kind, content, buttons, optional schedule ("HH:mm dd/MM/yyyy") and minimum app version, and
 * whether it was shown and may be shown again.
 */
public class InAppMessage {

    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public String type;

    @SerializedName("content_source")
    public ContentSource contentSource;

    @SerializedName("buttons")
    public MessageButton[] buttons;

    @SerializedName("schedule")
    public Schedule schedule;

    @SerializedName("min_version")
    public String minVersion;

    @SerializedName("repeatable")
    public boolean isRepeatable;

    @SerializedName("expired")
    public boolean isExpired;

    @SerializedName("shown")
    public boolean isShown;

    public String getId() {
        return id;
    }

    public ContentSource getContentSource() {
        return contentSource;
    }

    public MessageButton[] getButtons() {
        return buttons;
    }

    public boolean isRepeatable() {
        return isRepeatable;
    }

    public void setRepeatable(boolean repeatable) {
        this.isRepeatable = repeatable;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public boolean isShown() {
        return isShown;
    }

    public void setShown(boolean shown) {
        this.isShown = shown;
    }

    /** When the message is due. */
    public static class Schedule {
        @SerializedName("time")
        public String time;
    }
}
