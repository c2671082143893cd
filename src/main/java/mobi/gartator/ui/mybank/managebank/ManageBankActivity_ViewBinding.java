/*
 * Assigns the manage-bank screen's four view fields from its layout and wires the add-bank button
 * to open the add-bank screen through IntentNavigator. The button is the only view given a
 * listener, so it alone is kept for unbind to detach, and unbind clears the fields and fails if
 * run twice.
 */
package mobi.gartator.ui.mybank.managebank;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.IntentNavigator;

public class ManageBankActivity_ViewBinding implements Unbinder {
    private ManageBankActivity target;

    private View addBankButton;

    public ManageBankActivity_ViewBinding(ManageBankActivity target) {
        // Uses the decor view, so the activity's content must already be set, as onCreate does
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ManageBankActivity_ViewBinding(final ManageBankActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or of another type, so the activity never runs
        // with a null required view.
        target.bankRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'bankRecyclerView'", RecyclerView.class);
        target.noBankLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_bank, "field 'noBankLayout'", Group.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
        view = Utils.findRequiredView(source, R.id.btn_add_bank, "method 'onAddButtonClicked'");
        addBankButton = view;
        // The debouncing listener ignores a further click that arrives before the view's next
        // frame, so a fast double tap opens a single add-bank screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                IntentNavigator.openAddBank(target);
            }
        });
    }

    @Override
    public void unbind() {
        ManageBankActivity target = this.target;
        // A null target means unbind already ran; failing here avoids calling into a button field
        // that is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bankRecyclerView = null;
        target.noBankLayout = null;
        target.swipeLayout = null;
        target.headerView = null;

        // Detaching the listener drops its captured reference to the activity.
        addBankButton.setOnClickListener(null);
        addBankButton = null;
    }
}
