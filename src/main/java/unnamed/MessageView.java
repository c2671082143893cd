package unnamed;

/**
 * A screen that shows a message to the user.
 */
public interface MessageView {
    void showMessage(String message);
}
