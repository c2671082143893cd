package unnamed;

/**
 * The drawer menu: account header, fee tier, theme switch.
 */
public interface MainMenuView extends BaseView {

    void showFeeTier(int i);

    void trackThemeUsage(String str);

    void showGuestAccount();

    void showMessage(String text);

    void showLoggedAccount(UserInfo userInfo);

    void runSecurityChecks(UserInfo userInfo);

    void restartForTheme();
}
