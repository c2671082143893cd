/*
 * Wires each of the four order-type rows to the dialog's onOrderTypeClick, passing the clicked
 * view so the dialog can match its id, and removes those listeners in unbind. Unlike the activity
 * binding, it binds no fields, only click handlers, each wrapped in DebouncingOnClickListener to
 * ignore rapid repeat taps.
 */
package mobi.gartator.ui.orderentry;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

public class OrderTypesDialog_ViewBinding implements Unbinder {
  private OrderTypesDialog target;

  /**
   * The rows are kept so unbind can clear their listeners.
   */
  private View view7f0a05be;

  private View view7f0a05bf;

  private View view7f0a05c1;

  private View view7f0a05c3;

  public OrderTypesDialog_ViewBinding(final OrderTypesDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.order_type_limit, "method 'onOrderTypeClick'");
    view7f0a05be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_type_market, "method 'onOrderTypeClick'");
    view7f0a05bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_type_stop, "method 'onOrderTypeClick'");
    view7f0a05c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_type_trailing_stop, "method 'onOrderTypeClick'");
    view7f0a05c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderTypeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderTypesDialog target = this.target;
    // unbind works once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a05be.setOnClickListener(null);
    view7f0a05be = null;
    view7f0a05bf.setOnClickListener(null);
    view7f0a05bf = null;
    view7f0a05c1.setOnClickListener(null);
    view7f0a05c1 = null;
    view7f0a05c3.setOnClickListener(null);
    view7f0a05c3 = null;
  }
}
