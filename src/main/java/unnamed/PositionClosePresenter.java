package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Presenter of the position close dialog. The dialog submits the close; this presenter turns the
 * interactor's results into the dialog's states.
 */
public class PositionClosePresenter extends BasePresenter<WalletView, OrderRepositoryImpl> implements PositionCloseView {
    public Position position;
    /**
     * Whether a close is confirmed first; read from the settings when the dialog opens.
     */
    public boolean confirmClose;
    /**
     * The close dialog's binding reads the flag under this name (the same value as confirmClose).
     */
    public boolean confirmationRequired;

    public PositionClosePresenter(Context context, OrderRepositoryImpl interactor) {
        this.context = context;
        this.interactor = interactor;
        interactor.view = this;
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }

    @Override
    public void showLoadError(Throwable error) {
        view.showError(AppUtils.getErrorMessage(context, error));
    }

    @Override
    public void showCloseError(Throwable error) {
        view.showContent();
        view.showError(AppUtils.getErrorMessage(context, error));
    }

    @Override
    public void showPositionInfo(Position position) {
        this.position = position;
        view.showTransaction(position);
    }

    @Override
    public void setCloseEnabled(boolean enabled) {
        confirmClose = enabled;
        confirmationRequired = enabled;
    }

    /**
     * The whole position was closed: the close is tracked and the dialog leaves.
     */
    @Override
    public void onCloseSuccess() {
        view.showContent();
        view.showConfirmation(String.valueOf(position.id), String.valueOf(position.productId));
        view.showRetry();
    }

    /**
     * Part of the position was closed: the dialog leaves and the row shows what stays open.
     */
    @Override
    public void onOrderUpdated(OrderRecord order) {
        view.showContent();
        if (order instanceof Position) {
            view.showDetails((Position) order);
        } else {
            position.openQuantity = order.openQuantity;
            position.closeQuantity = order.closeQuantity;
            view.showDetails(position);
        }
    }

    @Override
    public void onPartialClose(OrderRecord order) {
        view.showConfirmation(String.valueOf(position.id), String.valueOf(position.productId));
    }
}
