package unnamed;

/**
 * Profile screen callbacks: show a message and toggle loading.
 */
public interface ProfileView extends BaseView2 {
    void showMessage(String usernameRequired);

    void setLoading(boolean loading);
}
