/*
 * Connects DashboardPositionFragment's layout to its fields with ButterKnife and attaches
 * debounced click handlers to the close all button, the funding account button and the header
 * title. The close all handler builds the confirm dialog once, scans the listed positions to
 * decide which sides it may offer, and shows it. The funding account handler flags the presenter
 * before opening the currency picker, so the fragment's next onStart skips its reload. The header
 * handler opens PositionsActivity. unbind clears the six fields and removes the three listeners,
 * and throws if called twice.
 */
package mobi.gartator.ui.dashboard.position;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.ui.dialog.closeallpositions.CloseAllPositionsDialog;
import mobi.gartator.ui.positions.PositionsActivity;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.MarginSnapshotView;

import unnamed.AppUtils;
import unnamed.CloseAllPositionsListener;
import unnamed.DashboardPositionPresenter;
import unnamed.DashboardPositionView;
import unnamed.GeneralUtils;
import unnamed.IntentNavigator;
import unnamed.Position;

public class DashboardPositionFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private DashboardPositionFragment target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View view7f0a01a2;
    private View view7f0a083b;
    private View view7f0a038f;

    public DashboardPositionFragment_ViewBinding(final DashboardPositionFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type makes these lookups fail with the quoted field
        // description.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.marginSnapshotView = Utils.findRequiredViewAsType(source, R.id.margin_snapshot_view, "field 'marginSnapshotView'", MarginSnapshotView.class);
        target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'emptyTv'", TextView.class);
        // loadingV is a plain View, so no cast is needed.
        target.loadingV = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingV'");
        view = Utils.findRequiredView(source, R.id.close_all_button, "field 'closeAllBtn' and method 'onCloseAllTrades'");
        target.closeAllBtn = Utils.castView(view, R.id.close_all_button, "field 'closeAllBtn'", GartatorButton.class);
        view7f0a01a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                DashboardPositionFragment fragment = target;
                // The dialog is created on the first click and reused afterwards; its listener
                // wraps this fragment.
                if (fragment.closeAllDialog == null) {
                    fragment.closeAllDialog = new CloseAllPositionsDialog(new CloseAllPositionsListener(fragment));
                }
                int itemCount = fragment.positionsAdapter.getItemCount();
                boolean hasHedged = false;
                boolean hasShort = false;
                boolean hasLong = false;
                // Every row is cast to Position. A side containing "short" in any case counts as
                // short, and any other side counts as long; hedging is tracked separately. For
                // example, rows "SHORT" and "long" set both flags, while a single "Short" row sets
                // only hasShort.
                for (int index = 0; index < itemCount; index++) {
                    Position position = (Position) fragment.positionsAdapter.getItem(index);
                    if (position.side.toLowerCase().contains("short")) {
                        hasShort = true;
                    } else {
                        hasLong = true;
                    }
                    if (position.isHedged()) {
                        hasHedged = true;
                    }
                }
                CloseAllPositionsDialog dialog = fragment.closeAllDialog;
                // The short option needs a short position; the long option a long one (all rows
                // short and none hedged leaves no long position).
                dialog.shortEnabled = hasShort;
                dialog.longEnabled = hasHedged || hasLong;
                // Shown through the fragment manager on every click, with the side flags just
                // computed.
                AppUtils.showDialog(dialog, fragment.getFragmentManager());
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_funding_account, "field 'fundingAccountTv' and method 'onFundingAccountDropdownClicked'");
        target.fundingAccountTv = Utils.castView(view, R.id.tv_funding_account, "field 'fundingAccountTv'", GartatorButton.class);
        view7f0a083b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                DashboardPositionPresenter presenter = target.presenter;
                // Set before the picker opens, so when the fragment returns to the foreground its
                // onStart keeps the current list instead of rebuilding the filter.
                presenter.returningFromPicker = true;
                presenter.view.showCurrencyPicker(presenter.fundingCurrency, presenter.currencies);
            }
        });
        // The header has no field; only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.header_title, "method 'onOpenPositionManagerClicked'");
        view7f0a038f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Opens the positions screen from the fragment's current context.
                Context context = target.getContext();
                Uri uri = IntentNavigator.baseUri;
                GeneralUtils.startActivity(context, PositionsActivity.class);
            }
        });
    }

    @Override
    public void unbind() {
        DashboardPositionFragment target = this.target;
        // A second call fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.marginSnapshotView = null;
        target.emptyTv = null;
        target.loadingV = null;
        target.closeAllBtn = null;
        target.fundingAccountTv = null;

        // Listeners are removed so the views no longer hold this binding or the fragment it points
        // to.
        view7f0a01a2.setOnClickListener(null);
        view7f0a01a2 = null;
        view7f0a083b.setOnClickListener(null);
        view7f0a083b = null;
        view7f0a038f.setOnClickListener(null);
        view7f0a038f = null;
    }
}
