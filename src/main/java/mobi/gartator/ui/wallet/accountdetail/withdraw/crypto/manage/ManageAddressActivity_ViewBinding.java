/*
 * Binds the address list screen's five views to the activity's fields and wires the add-address
 * button, and unbind clears them and removes the listener. Each required lookup throws if its id
 * is missing from the layout.
 */
package mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.manage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.ManageAddressPresenter;
import unnamed.ManageAddressView;

public class ManageAddressActivity_ViewBinding implements Unbinder {

    private ManageAddressActivity target;

    private View addAddressBtn;

    public ManageAddressActivity_ViewBinding(ManageAddressActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public ManageAddressActivity_ViewBinding(final ManageAddressActivity activity, View source) {
        target = activity;

        activity.addressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'addressList'", RecyclerView.class);
        activity.emptyAddressLayout = Utils.findRequiredView(source, R.id.empty_address_layout, "field 'emptyAddressLayout'");
        activity.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
        activity.refreshAddressList = Utils.findRequiredViewAsType(source, R.id.refresh_address_list, "field 'refreshAddressList'", SwipeRefreshLayout.class);
        activity.emptyTitleTv = Utils.findRequiredViewAsType(source, R.id.empty_title_tv, "field 'emptyTitleTv'", TextView.class);
        addAddressBtn = Utils.findRequiredView(source, R.id.add_address_btn, "method 'onAddAddressButtonClicked'");
        // The debouncing listener ignores rapid repeated taps.
        addAddressBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The click goes through the presenter's view, which is the activity after
                // attachView, and calls openVerifyingAddress with the currency the presenter was
                // given in onStart.
                ManageAddressPresenter presenter = activity.presenter;
                presenter.view.openVerifyingAddress(presenter.currency);
            }
        });
    }

    @Override
    public void unbind() {
        ManageAddressActivity target = this.target;
        // Clearing target first lets a repeated unbind be detected and rejected with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addressList = null;
        target.emptyAddressLayout = null;
        target.headerView = null;
        target.refreshAddressList = null;
        target.emptyTitleTv = null;

        // Removing the listener stops the button from keeping a reference to the activity.
        addAddressBtn.setOnClickListener(null);
        addAddressBtn = null;
    }
}
