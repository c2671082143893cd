/*
 * View callbacks for progress, messages, showing an address, clearing input and offering a retry.
 */
package unnamed;

public interface LoadingView2
extends BaseView {
    public void clearInput();

    public void hideProgress();

    public void showAddress(String address);

    public void showMessage(String message);

    public void showProgress();

    public void showRetry();
}
