package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Presenter of the position edit dialog. Edit types: 0 all, 1 margin, 2 take profit, 3 stop
 * loss. Submit modes: 0 margin with take profit / stop loss, 1 margin only, 2 take profit / stop
 * loss only.
 */
public class PositionEditPresenter extends BasePresenter<PositionEditView, PositionEditModel> {
    public int editType;
    public OrderRecord position;
    public int submitMode;
    public boolean marginChanged;
    public boolean takeProfitChanged;
    public boolean stopLossChanged;
    public boolean confirmTakeProfit = true;
    public boolean confirmStopLoss = true;
    public boolean confirmMargin = true;

    public PositionEditPresenter(Context context, PositionEditModel interactor) {
        this.context = context;
        this.interactor = interactor;
        interactor.view = this;
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }

    /**
     * Whether the entered text differs from the stored value. An empty field (left untouched, its
     * value only a hint) and text that is not a number are no change.
     */
    public boolean isValueChanged(String text, double value) {
        double entered;
        if (FormatUtils.isNullOrEmpty(text)) {
            return false;
        } else {
            try {
                entered = Double.parseDouble(text);
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return Double.compare(entered, value) != 0;
    }

    /**
     * Sends the changed values; unchanged ones arrive empty.
     */
    public void submitEdit(String marginText, String tpText, String slText) {
        view.clearErrors();
        view.showLoading();
        interactor.submitEdit(position.id, submitMode, marginText, tpText, slText);
    }

    public void onConfirmationSettingsLoaded(boolean takeProfit, boolean stopLoss, boolean margin) {
        confirmTakeProfit = takeProfit;
        confirmStopLoss = stopLoss;
        confirmMargin = margin;
    }

    public void onMarketPrice(double price) {
        view.setMarketPrice(price, position);
    }

    public void onEditSuccess(OrderRecord record) {
        view.hideLoading();
        if (submitMode != 2) {
            view.trackIsolatedMarginEdit(record.id, record.currencyPairCode, "isolated".equalsIgnoreCase(record.marginType));
        }
        if (submitMode != 1) {
            view.trackStopTakeProfitEdit(record.tradingType, record.id, record.currencyPairCode,
                    stopLossChanged, takeProfitChanged);
        }
        view.onEditSuccess(record, editType);
    }

    public void onEditError(Throwable error) {
        view.hideLoading();
        view.showMessage(AppUtils.getErrorMessage(context, error));
    }
}
