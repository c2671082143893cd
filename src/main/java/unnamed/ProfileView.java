/*
 * Profile screen callbacks for showing a message and toggling a loading state.
 */
package unnamed;

public interface ProfileView extends BaseInteractorOutput {
    void showMessage(String usernameRequired);

    void setLoading(boolean loading);
}
