/*
 * Binds the order review screen's views to the fragment's fields by resource id, and wires the
 * place-order button to submit the order. A tap shows loading and, for limit and stop orders,
 * copies the entered price into the order. It then picks the repository call that matches the
 * order type and zips it with a follow-up request. Success or failure goes to the submit
 * presenter's handlers. unbind may run only once; it nulls the fields and detaches the click
 * listener.
 */
package mobi.gartator.ui.order.review;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.BaseDataView;
import unnamed.ParcelableItem;
import unnamed.MarketOrder;
import unnamed.OrderPreviewPresenter;
import unnamed.OrderReviewView;
import unnamed.OrderSubmitPresenter;
import unnamed.OrderSubmitView;
import unnamed.TrailingStopOrderParcel;
import io.reactivex.Single;
import unnamed.SubmitOrderError;
import unnamed.SubmitOrderSuccess;
import io.reactivex.disposables.Disposable;
import unnamed.TradeOrder;
import unnamed.TrailingStopOrder;
import unnamed.ValuePair;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderReviewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also marks whether bindings are still live.
   */
  private OrderReviewFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View placeOrderBtnView;

  public OrderReviewFragment_ViewBinding(final OrderReviewFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has another type,
    // and the quoted text names the field in that error.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
    // One lookup serves both the placeOrderBtn field and the click handler, so the listener is
    // attached to exactly the view the field holds.
    view = Utils.findRequiredView(source, R.id.place_order_btn, "field 'placeOrderBtn' and method 'onPlaceOrderButtonClicked'");
    target.placeOrderBtn = Utils.castView(view, R.id.place_order_btn, "field 'placeOrderBtn'", GartatorButton.class);
    placeOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        OrderPreviewPresenter presenter = target.presenter;
        // Loading is shown before the request is built, so the view is already in its loading
        // state when the success or error handler runs.
        presenter.view.showLoading();
        // Only limit and stop orders take the user's typed price; other types keep whatever price
        // the order already has.
        if ("limit".equals(presenter.orderType) || "stop".equals(presenter.orderType)) {
          TradeOrder order = presenter.order;
          order.price = order.inputPrice;
        }
        OrderSubmitPresenter submitPresenter = presenter.submitPresenter;
        TradeOrder order = presenter.order;
        BaseDataView submitView = submitPresenter.view;
        // Unknown order types are submitted as market orders.
        int orderKind;
        // For example, "trailing_stop" maps to 2 and reaches createTrailingStopOrder, while
        // "limit" maps to 0 and reaches createLimitOrder in the nested choice below.
        switch (order.orderType) {
          case "trailing_stop":
            orderKind = 2;
            break;
          case "market":
            orderKind = 3;
            break;
          case "stop":
            orderKind = 1;
            break;
          case "limit":
            orderKind = 0;
            break;
          default:
            orderKind = -1;
            break;
        }
        // The zip emits a ValuePair only when both the create call and the follow-up request
        // succeed, and an error from either goes to SubmitOrderError. Work runs on the io
        // scheduler, and results are delivered on the Android main thread.
        Disposable subscription = Single.zip(orderKind != 0
            ? orderKind != 1
            ? orderKind != 2 ? submitView.repository.createMarketOrder((MarketOrder) order) : submitView.repository.createTrailingStopOrder((TrailingStopOrder) order)
            : submitView.repository.createStopOrder((TrailingStopOrderParcel) order) : submitView.repository.createLimitOrder((ParcelableItem) order),
            submitPresenter.view.followUpRequest(),
            ValuePair::new).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SubmitOrderSuccess(submitPresenter), new SubmitOrderError(submitPresenter));
        // The submit presenter owns the subscription through its disposables, so disposing that
        // container cancels an in-flight submit.
        submitPresenter.disposables.add(subscription);
      }
    });
    target.warningTv = Utils.findRequiredViewAsType(source, R.id.warning_text, "field 'warningTv'", TextView.class);
    target.productRv = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'productRv'", RecyclerView.class);
    target.qtyPriceRv = Utils.findRequiredViewAsType(source, R.id.rv_qty_price, "field 'qtyPriceRv'", RecyclerView.class);
    target.stopLossTakeProfitRv = Utils.findRequiredViewAsType(source, R.id.rv_stoploss_takeprofit, "field 'stopLossTakeProfitRv'", RecyclerView.class);
    target.feeRv = Utils.findRequiredViewAsType(source, R.id.rv_fee, "field 'feeRv'", RecyclerView.class);
    target.marginRv = Utils.findRequiredViewAsType(source, R.id.rv_margin, "field 'marginRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderReviewFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.placeOrderBtn = null;
    target.warningTv = null;
    target.productRv = null;
    target.qtyPriceRv = null;
    target.stopLossTakeProfitRv = null;
    target.feeRv = null;
    target.marginRv = null;

    // Detaching the listener drops the anonymous class's reference to the fragment held by the
    // button.
    placeOrderBtnView.setOnClickListener(null);
    placeOrderBtnView = null;
  }
}
