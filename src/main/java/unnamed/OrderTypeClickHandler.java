package unnamed;

import mobi.gartator.ui.orderentry.OrderEntryActivity;
import mobi.gartator.ui.orderentry.OrderTypesDialog;

/**
 * Ties the order type dialog to the order entry screen that opened it; the dialog reads both to
 * switch the form.
 */
public final class OrderTypeClickHandler implements OrderTypesDialog.OrderTypeListener {
    public final OrderEntryActivity activity;
    public final BaseBottomSheetDialog dialog;

    public OrderTypeClickHandler(OrderEntryActivity activity, BaseBottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
