/*
 * Connects a TransactionRequestDetailDialog to its inflated views. The constructor looks up each
 * required view by id, stores it in the dialog's fields, and attaches debounced click handlers to
 * the transfer-detail and cancel-request buttons. Those two button views are also kept in this
 * binding so unbind can detach their listeners. unbind clears every bound field and kept view, and
 * calling it a second time throws IllegalStateException.
 */
package mobi.gartator.ui.wallet.accountdetail.request;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.widgets.GartatorButton;

import unnamed.AppUtils;
import unnamed.CancelWithdrawListener;
import unnamed.IntentNavigator;
import unnamed.Transaction;
import unnamed.Withdrawal;

public class TransactionRequestDetailDialog_ViewBinding implements Unbinder {
    /**
     * The dialog whose fields are filled in. It becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private TransactionRequestDetailDialog target;
    /**
     * Transfer-detail button, kept only so unbind can remove its click listener.
     */
    private View view7f0a078e;
    private View view7f0a0157;

    public TransactionRequestDetailDialog_ViewBinding(final TransactionRequestDetailDialog transactionRequestDetailDialog, View view) {
        this.target = transactionRequestDetailDialog;
        transactionRequestDetailDialog.statusTv = Utils.findRequiredViewAsType(view, R.id.status_tv, "field 'statusTv'", TextView.class);
        transactionRequestDetailDialog.currencyTitleTv = Utils.findRequiredViewAsType(view, R.id.currency_title_tv, "field 'currencyTitleTv'", TextView.class);
        transactionRequestDetailDialog.currencyTypeTv = Utils.findRequiredViewAsType(view, R.id.currency_type_tv, "field 'currencyTypeTv'", TextView.class);
        // Looked up as a plain View first so the same instance can both be cast into the field and
        // receive the click listener. The description string is used in the error raised when the
        // id is not found.
        View findRequiredView = Utils.findRequiredView(view, R.id.transfer_detail_button, "field 'transferDetailBtn' and method 'setTransferDetailBtnClick'");
        transactionRequestDetailDialog.transferDetailBtn = Utils.castView(findRequiredView, R.id.transfer_detail_button, "field 'transferDetailBtn'", GartatorButton.class);
        this.view7f0a078e = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Opens the deposit detail screen with the depositTransaction id as a string, its
                // currency and true. The dialog's fields are read at click time, not at bind time.
                IntentNavigator.openDepositFiatDetail(transactionRequestDetailDialog.getActivity(), String.valueOf(transactionRequestDetailDialog.depositTransaction.id), transactionRequestDetailDialog.depositTransaction.currency, true);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.cancel_request_button, "field 'cancelRequestBtn' and method 'onCancelWithdrawRequestClicked'");
        transactionRequestDetailDialog.cancelRequestBtn = Utils.castView(findRequiredView2, R.id.cancel_request_button, "field 'cancelRequestBtn'", GartatorButton.class);
        this.view7f0a0157 = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                String str;
                TransactionRequestDetailDialog dialog = transactionRequestDetailDialog;
                Withdrawal withdraw = dialog.withdrawRequest;
                // A withdrawal request wins over a transfer request. If neither is set, str stays
                // null and the click does nothing.
                if (withdraw != null) {
                    str = String.valueOf(withdraw.id);
                } else {
                    Transaction transaction = dialog.transferRequest;
                    str = transaction != null ? String.valueOf(transaction.id) : null;
                }
                if (str != null) {
                    ConfirmDialog.Options options = new ConfirmDialog.Options();
                    options.title = dialog.getString(R.string.confirmation_wallet_request_info_cancel_title);
                    options.message = dialog.getString(R.string.confirmation_wallet_request_info_cancel_message);
                    options.positiveText = dialog.getString(R.string.alert_confirmation_button_yes);
                    options.negativeText = dialog.getString(R.string.confirmation_wallet_request_info_button_no_go_back);
                    // Confirming with the positive button hands the dialog and the chosen id to
                    // CancelWithdrawListener.
                    options.positiveListener = new CancelWithdrawListener(dialog, str);
                    ConfirmDialog confirmDialog = new ConfirmDialog();
                    confirmDialog.options = options;
                    // Cancelability is taken from whatever value the options already hold, since
                    // none is assigned here.
                    confirmDialog.setCancelable(options.cancelable);
                    DialogInterface.OnCancelListener cancelListener = options.cancelListener;
                    confirmDialog.options.cancelListener = cancelListener;
                    AppUtils.showDialog(confirmDialog, dialog.getFragmentManager());
                }
            }
        });
        transactionRequestDetailDialog.infoListRv = Utils.findRequiredViewAsType(view, R.id.info_list, "field 'infoListRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and clearing it first means a second unbind finds null and
        // falls through to the exception.
        TransactionRequestDetailDialog transactionRequestDetailDialog = this.target;
        if (transactionRequestDetailDialog != null) {
            this.target = null;
            transactionRequestDetailDialog.statusTv = null;
            transactionRequestDetailDialog.currencyTitleTv = null;
            transactionRequestDetailDialog.currencyTypeTv = null;
            transactionRequestDetailDialog.transferDetailBtn = null;
            transactionRequestDetailDialog.cancelRequestBtn = null;
            transactionRequestDetailDialog.infoListRv = null;
            // Listeners are removed before the view references are dropped, so the views stop
            // holding the anonymous handlers that capture the dialog.
            this.view7f0a078e.setOnClickListener(null);
            this.view7f0a078e = null;
            this.view7f0a0157.setOnClickListener(null);
            this.view7f0a0157 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
