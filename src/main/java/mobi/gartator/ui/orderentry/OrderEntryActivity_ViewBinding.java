/*
 * Looks up the header and the margin settings button on the activity, wires three click handlers,
 * and undoes all of it in unbind. The settings button opens the margin, infinity or perpetual
 * settings screen matching the presenter's order data, checked in that order. The main title and
 * the subtitle both open the order-type dialog with the presenter's current type. Handlers read
 * target.presenter at click time, so clicks expect onDeferredInit to have set it.
 */
package mobi.gartator.ui.orderentry;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.OrderEntryPresenter;
import unnamed.OrderEntryScreenView;

public class OrderEntryActivity_ViewBinding implements Unbinder {
  private OrderEntryActivity target;

  /**
   * The bound views are kept so unbind can remove their listeners.
   */
  private View view7f0a066a;

  private View view7f0a0702;

  private View view7f0a0584;

  public OrderEntryActivity_ViewBinding(OrderEntryActivity target) {
    // Uses the window's decor view as the root for finding the views.
    this(target, target.getWindow().getDecorView());
  }

  public OrderEntryActivity_ViewBinding(final OrderEntryActivity target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
    view = Utils.findRequiredView(source, R.id.right_title_view, "field 'marginSettingTv' and method 'onMarginSettingClicked'");
    target.marginSettingTv = Utils.castView(view, R.id.right_title_view, "field 'marginSettingTv'", GartatorButton.class);
    view7f0a066a = view;
    // If the order data is none of the three kinds, a click does nothing.
    // DebouncingOnClickListener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        OrderEntryPresenter presenter = target.presenter;
        if (presenter.orderData.isMargin()) {
          presenter.view.openMarginSettings(presenter.orderData.product);
        } else if (presenter.orderData.isInfinity()) {
          presenter.view.openInfinitySettings(presenter.orderData.product);
        } else if (presenter.orderData.isPerpetual()) {
          presenter.view.openPerpetualSettings(presenter.orderData.product);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_title_tv, "method 'onOrderTypeClicked'");
    view7f0a0702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        OrderEntryPresenter presenter = target.presenter;
        presenter.view.showOrderTypesDialog(presenter.orderType);
      }
    });
    view = Utils.findRequiredView(source, R.id.multistyle_main_title_tv, "method 'onOrderTypeClicked'");
    view7f0a0584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        OrderEntryPresenter presenter = target.presenter;
        presenter.view.showOrderTypesDialog(presenter.orderType);
      }
    });
  }

  @Override
  public void unbind() {
    OrderEntryActivity target = this.target;
    // unbind works once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.marginSettingTv = null;

    view7f0a066a.setOnClickListener(null);
    view7f0a066a = null;
    view7f0a0702.setOnClickListener(null);
    view7f0a0702 = null;
    view7f0a0584.setOnClickListener(null);
    view7f0a0584 = null;
  }
}
