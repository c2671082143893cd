/*
 * Binds the live-orders list, empty text and loading view into the fragment's fields, and makes
 * the header title open OrdersActivity through a debounced click. unbind clears these fields and
 * the listener, and throws if called a second time.
 */
package mobi.gartator.ui.dashboard.liveorder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.ui.order.OrdersActivity;

import unnamed.GeneralUtils;
import unnamed.IntentNavigator;

public class LiveOrdersFragment_ViewBinding implements Unbinder {
  private LiveOrdersFragment target;

  private View headerTitleButton;

  public LiveOrdersFragment_ViewBinding(final LiveOrdersFragment liveOrdersFragment,
      View source) {
    this.target = liveOrdersFragment;

    liveOrdersFragment.orderListRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'orderListRv'", RecyclerView.class);
    liveOrdersFragment.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'emptyTv'", TextView.class);
    liveOrdersFragment.loadingV = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingV'");
    View view;
    // Only a click handler is bound for the header title; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.header_title, "method 'onOpenPositionManagerClicked'");
    this.headerTitleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        Context context = liveOrdersFragment.getContext();
        Uri uri = IntentNavigator.BASE_URI;
        // Uses the fragment's current context, read at click time.
        GeneralUtils.startActivityFor(context, OrdersActivity.class);
      }
    });
  }

  @Override
  public void unbind() {
    LiveOrdersFragment target = this.target;
    // The first unbind clears target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderListRv = null;
    target.emptyTv = null;
    target.loadingV = null;

    // Removing the listener drops the handler that captures the fragment.
    this.headerTitleButton.setOnClickListener(null);
    this.headerTitleButton = null;
  }
}
