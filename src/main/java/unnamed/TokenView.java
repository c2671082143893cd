package unnamed;

/**
 * Screen contract of TokenPresenter (two-factor setup).
 */
public interface TokenView extends BaseView {

    void hideLoading();

    void onEnableSuccess();

    void showError(String message);

    void showRequestError(String message);

    void showToken(String token);
}
