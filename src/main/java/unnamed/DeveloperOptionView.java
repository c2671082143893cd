package unnamed;

/**
 * The developer options screen: backend endpoint and pusher settings.
 */
public interface DeveloperOptionView extends BaseView {

    void setGgAnalyticsEnabled(boolean isEnabled);

    void setAnalyticsEnabled(boolean isEnabled);

    void showConfig(String endpoint, String pusherKey, String pusherHostKey);

    void showFillAllFieldsError();

    void openStartScreen();

    void hideOtherSetup();
}
