/*
 * Binds the positions screen's views and click handlers to a PositionsFragment, and releases them
 * again in unbind. The constructor looks up each required view in the inflated layout, stores it
 * on the fragment, and keeps its own reference to each clickable view. It then attaches debounced
 * listeners that call straight into the fragment and its presenter: close-all, funding-account
 * dropdown, go-trade and position history. unbind must run exactly once, after the constructor,
 * and it clears both the fragment's fields and the listeners.
 */
package mobi.gartator.ui.positions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.ui.dialog.closeallpositions.CloseAllPositionsDialog;
import mobi.gartator.ui.positions.history.HistoryPositionActivity;
import mobi.gartator.widgets.LoadMoreRecyclerView;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.MarginSnapshotView;

import unnamed.AppUtils;
import unnamed.IntentNavigator;
import unnamed.PositionManagerPresenter;
import unnamed.PositionsCloseListener;
import unnamed.PositionsScreenView;
import unnamed.Position;

public class PositionsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private PositionsFragment target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners.
   */
  private View closeAllButtonView;

  private View fundingAccountView;

  private View goTradeMarginButtonView;

  private View positionHistoryView;

  public PositionsFragment_ViewBinding(final PositionsFragment target, View source) {
    this.target = target;

    View view;
    target.marginSnapshotView = Utils.findRequiredViewAsType(source, R.id.margin_snapshot_view, "field 'marginSnapshotView'", MarginSnapshotView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", LoadMoreRecyclerView.class);
    target.stickyScrollView = Utils.findRequiredViewAsType(source, R.id.stickyScrollView, "field 'stickyScrollView'", NestedScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // findRequiredView throws if the id is missing from the layout, so a layout change that drops
    // a view fails here at bind time rather than later on click.
    view = Utils.findRequiredView(source, R.id.close_all_button, "field 'closeAllTradesBtn' and method 'onCloseAllButtonClicked'");
    target.closeAllTradesBtn = Utils.castView(view, R.id.close_all_button, "field 'closeAllTradesBtn'", GartatorButton.class);
    closeAllButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        PositionsFragment fragment = target;
        // The dialog is created lazily and reused, so the long and short flags below must be
        // recomputed on every click.
        if (fragment.closeAllPositionsDialog == null) {
          fragment.closeAllPositionsDialog = new CloseAllPositionsDialog(new PositionsCloseListener(fragment));
        }
        int itemCount = fragment.positionsAdapter.getItemCount();
        boolean hasFlaggedPosition = false;
        boolean hasShortPosition = false;
        // Scan the listed positions for the sides the close-all dialog offers
        for (int i = 0; i < itemCount; i++) {
          // Adapter rows that are not Position (other row kinds) are skipped and do not affect
          // either flag.
          if (fragment.positionsAdapter.getItem(i) instanceof Position) {
            Position position = (Position) fragment.positionsAdapter.getItem(i);
            // Matching is a case-insensitive substring test, so "Short" and "SHORT_X" both count;
            // a side containing both words sets both flags, and an empty list leaves both false.
            if (position.side.toLowerCase().contains("short")) {
              hasShortPosition = true;
            }
            if (position.side.toLowerCase().contains("long")) {
              hasFlaggedPosition = true;
            }
          }
        }
        CloseAllPositionsDialog dialog = fragment.closeAllPositionsDialog;
        // Each side is enabled only if at least one open position of that side is listed.
        dialog.longEnabled = hasFlaggedPosition;
        dialog.shortEnabled = hasShortPosition;
        AppUtils.showDialog(dialog, fragment.getFragmentManager());
      }
    });
    target.emptyViews = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyViews'");
    target.headerLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    view = Utils.findRequiredView(source, R.id.tv_funding_account, "field 'fundingAccountTv' and method 'onFundingAccountDropdownClicked'");
    target.fundingAccountTv = Utils.castView(view, R.id.tv_funding_account, "field 'fundingAccountTv'", GartatorButton.class);
    fundingAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        PositionManagerPresenter presenter = target.positionsPresenter;
        // The flag is set on the presenter before the view is asked to show the accounts with the
        // current selection highlighted.
        presenter.fundingDropdownOpened = true;
        presenter.view.showFundingAccountDropdown(presenter.fundingAccounts.items, presenter.selectedFundingCurrency);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_trade_margin_button, "method 'onGoTradeMarginButtonClicked'");
    goTradeMarginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        Fragment fragment = target;
        // getActivity is null once the fragment is detached, and in that case the click does
        // nothing.
        if (fragment.getActivity() != null) {
          IntentNavigator.openTradeScreen(fragment.getActivity(), 1);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_position_history, "method 'onPositionHistoryClick'");
    positionHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        PositionsFragment fragment = target;
        Context context = fragment.getContext();
        // The fragment's current funding account name is what the history screen receives as its
        // "funding_currency" extra.
        String fundingCurrency = fragment.fundingAccountName;
        Uri uri = IntentNavigator.baseUri;
        Intent intent = new Intent(context, HistoryPositionActivity.class);
        intent.putExtra("funding_currency", fundingCurrency);
        context.startActivity(intent);
      }
    });
  }

  @Override
  public void unbind() {
    PositionsFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marginSnapshotView = null;
    target.recyclerView = null;
    target.stickyScrollView = null;
    target.swipeRefreshLayout = null;
    target.closeAllTradesBtn = null;
    target.emptyViews = null;
    target.headerLayout = null;
    target.fundingAccountTv = null;

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // fragment.
    closeAllButtonView.setOnClickListener(null);
    closeAllButtonView = null;
    fundingAccountView.setOnClickListener(null);
    fundingAccountView = null;
    goTradeMarginButtonView.setOnClickListener(null);
    goTradeMarginButtonView = null;
    positionHistoryView.setOnClickListener(null);
    positionHistoryView = null;
  }
}
