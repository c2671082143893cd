/*
 * Binds the select-bank dialog's views with ButterKnife. It fills the dialog's recycler view field
 * and attaches debounced click handlers to the open-manager and add-bank icons; unbind reverses
 * all three. Both handlers start the next screen and then close the sheet with collapseOrDismiss.
 * Each handler does nothing once the dialog has no host.
 */
package mobi.gartator.ui.mybank.selectbank;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.ui.mybank.managebank.ManageBankActivity;

import androidx.fragment.app.FragmentActivity;
import unnamed.AppConfig;
import unnamed.IntentNavigator;

public class SelectBankDialog_ViewBinding implements Unbinder {
    private SelectBankDialog target;

    private View openManagerView;

    private View addBankView;

    public SelectBankDialog_ViewBinding(SelectBankDialog target, View view) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

        // The view is kept so unbind can remove its listener; findRequiredView throws, naming the
        // quoted method, if the layout lacks this id.
        openManagerView = Utils.findRequiredView(view, R.id.imv_open_manager, "method 'onOpenManagerClicked'");
        openManagerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // getActivity is null once the dialog is detached, so a late click is dropped
                // instead of starting an activity.
                if (target.getActivity() != null) {
                    FragmentActivity activity = target.getActivity();
                    int requestCode = target.requestCode;
                    long selectedBankAccountId = target.selectedBankAccountId;
                    Uri baseUri = AppConfig.BASE_URI;
                    Intent intent = new Intent(activity, ManageBankActivity.class);
                    // The current selection travels as an extra, and the result returns to the
                    // host activity under the dialog's requestCode, so that field must be set
                    // first.
                    intent.putExtra("selected_bank_account_id", selectedBankAccountId);
                    activity.startActivityForResult(intent, requestCode);
                    target.collapseOrDismiss();
                }
            }
        });

        addBankView = Utils.findRequiredView(view, R.id.imv_add_bank, "method 'onAddBankClicked'");
        addBankView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Same guard as above, using the context instead of the activity.
                if (target.getContext() != null) {
                    IntentNavigator.openAddBank(target.getContext());
                    target.collapseOrDismiss();
                }
            }
        });
    }

    @Override
    public void unbind() {
        SelectBankDialog target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;

        // Removing the listeners drops the anonymous handlers, which hold the dialog, from the
        // views.
        openManagerView.setOnClickListener(null);
        openManagerView = null;

        addBankView.setOnClickListener(null);
        addBankView = null;
    }
}
