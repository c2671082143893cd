/*
 * Assigns HistoryPositionActivity's view fields from its layout and wires the funding-account
 * button; unbind undoes both. The one-argument constructor searches the window's decor view. Each
 * required lookup throws if the id is absent or the view has another type. unbind may run only
 * once; a second call throws.
 */
package mobi.gartator.ui.positions.history;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.LoadMoreRecyclerView;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.HistoryPositionView;
import unnamed.PositionListPresenter;

public class HistoryPositionActivity_ViewBinding implements Unbinder {
  private HistoryPositionActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View fundingAccountView;

  public HistoryPositionActivity_ViewBinding(HistoryPositionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryPositionActivity_ViewBinding(final HistoryPositionActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", LoadMoreRecyclerView.class);
    target.emptyDataTv = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'emptyDataTv'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
    View view = Utils.findRequiredView(source, R.id.tv_funding_account, "field 'fundingAccountTv' and method 'onFundingAccountDropdownClicked'");
    target.fundingAccountTv = Utils.castView(view, R.id.tv_funding_account, "field 'fundingAccountTv'", GartatorButton.class);
    fundingAccountView = view;
    // A debouncing listener, so rapid repeat taps do not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        PositionListPresenter presenter = target.presenter;
        // The presenter is read at click time. The call asks its view to open the currency picker,
        // passing the current filter key to preselect and the currency list the presenter holds.
        presenter.view.showGroup(presenter.filter.filterKey, presenter.currencies);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryPositionActivity target = this.target;
    // A second unbind fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.emptyDataTv = null;
    target.headerView = null;
    target.fundingAccountTv = null;

    // The listener is removed so the button no longer refers to this binding or the activity.
    fundingAccountView.setOnClickListener(null);
    fundingAccountView = null;
  }
}
