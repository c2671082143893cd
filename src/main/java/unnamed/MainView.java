package unnamed;

/**
 * The main screen, as its presenter and its drawer fragments talk to it.
 */
public interface MainView extends BaseView {

    void openUrl(String url);

    void showAlert(UserInfo userInfo);

    void closeDrawer();

    void onSupportClicked();

    void onChatClicked();

    void showPrivacyPolicy();

    void showResetPasswordDialog(boolean isCancelable);

    void showReset2faDialog(String userId, boolean isCancelable);

    void showEnable2faDialog(String uid, boolean isCancelable);
}
