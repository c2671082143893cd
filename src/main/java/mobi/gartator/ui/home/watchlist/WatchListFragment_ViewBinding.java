/*
 * Wires a watch list fragment to its layout. The constructor looks up each required view, stores
 * most of them on the fragment, and attaches debounced click listeners to three views; unbind
 * clears those fields and listeners. The call-to-action button and the add-favorite button both
 * open the add-favorite screen for the market type the toggle currently holds. The toggle opens a
 * market type dialog that the fragment keeps and reuses. Unbind may be called only once.
 */
package mobi.gartator.ui.home.watchlist;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.ui.market.markettype.MarketTypeDialog;
import mobi.gartator.widgets.MarketTypeToggle;
import mobi.gartator.widgets.GartatorButton;

import unnamed.AppUtils;
import unnamed.GeneralUtils;
import unnamed.IntentNavigator;
import unnamed.MarketTypeSelectionListener;

public class WatchListFragment_ViewBinding implements Unbinder {
  private WatchListFragment target;

  /**
   * Clicked views are kept here so unbind can detach their listeners after the fragment's fields
   * are cleared.
   */
  private View ctaButtonView;

  private View marketTypeToggleView;

  private View addFavoriteButtonView;

  public WatchListFragment_ViewBinding(final WatchListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.favorite_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingPb = Utils.findRequiredView(source, R.id.loading_progress, "field 'loadingPb'");
    // Fails fast if the empty text view is missing from the layout
    Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'emptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cta_button, "field 'ctaBtn' and method 'onAddNewFavoriteClicked'");
    target.ctaBtn = Utils.castView(view, R.id.cta_button, "field 'ctaBtn'", GartatorButton.class);
    ctaButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Skips navigation when the fragment is no longer attached, since getActivity then returns
        // null.
        if (target.getActivity() != null) {
          IntentNavigator.openAddFavorite(target.getActivity(), target.marketTypeToggleTv.getMarketType());
        }
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.market_type_toggle, "field 'marketTypeToggleTv' and method 'onClickSwitchMarket'");
    target.marketTypeToggleTv = Utils.castView(view, R.id.market_type_toggle, "field 'marketTypeToggleTv'", MarketTypeToggle.class);
    marketTypeToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The toggle's visible text is passed to the dialog under current_item_key so the dialog
        // knows the current item.
        String currentItem = target.marketTypeToggleTv.getText().toString();
        // The dialog and its selection listener are built only on the first click. Later clicks
        // only replace its arguments with the current text, so the same instance is shown again.
        if (target.marketTypeDialog == null) {
          Bundle bundle = GeneralUtils.createStringBundle("current_item_key", currentItem);
          MarketTypeDialog dialog = new MarketTypeDialog();
          dialog.setArguments(bundle);
          target.marketTypeDialog = dialog;
          dialog.listener = new MarketTypeSelectionListener(target);
        } else {
          Bundle bundle = GeneralUtils.createStringBundle("current_item_key", currentItem);
          target.marketTypeDialog.setArguments(bundle);
        }
        AppUtils.showDialog(target.marketTypeDialog, target.getFragmentManager());
      }
    });
    // This button has no field on the fragment. Its view is kept only so its listener can be
    // cleared.
    view = Utils.findRequiredView(source, R.id.add_favorite_button, "method 'onAddNewFavoriteClicked'");
    addFavoriteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (target.getActivity() != null) {
          IntentNavigator.openAddFavorite(target.getActivity(), target.marketTypeToggleTv.getMarketType());
        }
      }
    });
  }

  @Override
  public void unbind() {
    WatchListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingPb = null;
    target.ctaBtn = null;
    target.emptyView = null;
    target.marketTypeToggleTv = null;

    // Removing the listeners stops a late click from reaching a fragment whose view fields are now
    // null.
    ctaButtonView.setOnClickListener(null);
    ctaButtonView = null;
    marketTypeToggleView.setOnClickListener(null);
    marketTypeToggleView = null;
    addFavoriteButtonView.setOnClickListener(null);
    addFavoriteButtonView = null;
  }
}
