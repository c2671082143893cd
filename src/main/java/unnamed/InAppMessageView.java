package unnamed;

/**
 * The in-app message screen.
 */
public interface InAppMessageView extends BaseView {

    /**
     * Shows the message's HTML; null or empty closes the screen.
     */
    void showHtml(String contentHtml);
}
