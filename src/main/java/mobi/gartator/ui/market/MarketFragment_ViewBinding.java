/*
 * Connects MarketFragment's views to its fields and attaches the market-type toggle's click
 * handler. Every lookup is required, so a layout missing any listed id fails at construction.
 * unbind nulls the six fields and detaches the toggle listener, and it may run only once.
 */
package mobi.gartator.ui.market;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gartator.liquid.R;

import mobi.gartator.widgets.MarketTypeToggle;
import mobi.gartator.widgets.viewGroup.GartatorSearchView;

import unnamed.MarketSwitchRunnable;

public class MarketFragment_ViewBinding implements Unbinder {
  private MarketFragment target;

  private View marketTypeToggleView;

  public MarketFragment_ViewBinding(final MarketFragment target, View source) {
    this.target = target;

    View view;
    target.emptyMarketTv = Utils.findRequiredViewAsType(source, R.id.empty_market, "field 'emptyMarketTv'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.marketListRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'marketListRv'", RecyclerView.class);
    // The toggle is first looked up as a plain View so the same view can be cast into the field
    // and also kept in marketTypeToggleView for unbind.
    view = Utils.findRequiredView(source, R.id.market_type_toggle, "field 'marketTypeToggleTv' and method 'onClickSwitchMarket'");
    target.marketTypeToggleTv = Utils.castView(view, R.id.market_type_toggle, "field 'marketTypeToggleTv'", MarketTypeToggle.class);
    marketTypeToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // prepareMarketSwitch runs at once on the click, but the switch itself is posted to the
        // toggle's message queue, so it runs only after the current click handling returns.
        target.prepareMarketSwitch();
        target.marketTypeToggleTv.post(new MarketSwitchRunnable(target));
      }
    });
    target.currenciesTabLayout = Utils.findRequiredViewAsType(source, R.id.currencies_tab_layout, "field 'currenciesTabLayout'", TabLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_currencies, "field 'searchView'", GartatorSearchView.class);
  }

  @Override
  public void unbind() {
    MarketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyMarketTv = null;
    target.swipeRefreshLayout = null;
    target.marketListRv = null;
    target.marketTypeToggleTv = null;
    target.currenciesTabLayout = null;
    target.searchView = null;

    // The listener is removed through the saved view because target.marketTypeToggleTv was set to
    // null just above.
    marketTypeToggleView.setOnClickListener(null);
    marketTypeToggleView = null;
  }
}
