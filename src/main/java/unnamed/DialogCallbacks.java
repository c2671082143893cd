package unnamed;

/**
 * One label/value row of a detail sheet (DisplayInfoAdapter): optionally a link, and optionally
 * an icon button that runs an action (copy, info).
 */
public class DialogCallbacks {
    public final String label;
    public final String value;
    public final Integer iconRes;
    public final Action action;
    public final boolean isLinkable;
    public final String link;

    public DialogCallbacks(Builder builder) {
        this.label = builder.title;
        this.value = builder.value;
        this.iconRes = builder.iconRes;
        this.action = builder.action;
        this.link = builder.link;
        this.isLinkable = builder.isClickable || builder.isLink;
    }

    /** The action of the row's icon button. */
    public Action getCallback() {
        return action;
    }

    public String getUrl() {
        return link;
    }

    /** What a row's icon button does. */
    public interface Action {
        void onAction();
    }

    /** An info icon that explains the row. */
    public interface Callback extends Action {
        void onInfoRequested();

        @Override
        default void onAction() {
            onInfoRequested();
        }
    }

    /** A copy icon. */
    public interface OnCopyListener extends Action {
        void onCopy();

        @Override
        default void onAction() {
            onCopy();
        }
    }

    /** A copy icon for an address. */
    public interface Listener extends Action {
        void copyAddress();

        @Override
        default void onAction() {
            copyAddress();
        }
    }

    public static class Builder {
        public String title;
        public String value;
        public Integer iconRes;
        public Action action;
        public String link;
        public boolean isClickable;
        public boolean isLink;

        public Builder setIcon(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            return setIcon(iconRes);
        }

        public Builder setAction(Action action) {
            this.action = action;
            return this;
        }

        public Builder setOnClickListener(Action action) {
            return setAction(action);
        }

        public Builder setLink(String link) {
            this.link = link;
            return this;
        }

        public Builder setUrl(String url) {
            return setLink(url);
        }

        public Builder setLabel(String label) {
            this.title = label;
            return this;
        }
    }

    /** The builder GeneralUtils chains rows with. */
    public static class InfoRowBuilder extends Builder {
    }
}
