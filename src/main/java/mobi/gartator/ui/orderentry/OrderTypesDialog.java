/*
 * Bottom sheet listing the four order types. On view creation it reads the current type from its
 * arguments and puts a checkmark on the matching row. A click maps the row's view id back to a
 * type code through orderTypeIds. Choosing the current type only dismisses the sheet, while
 * another type is written to the activity's presenter and order-type store, the presenter
 * refreshes, and the sheet closes. listener must be an OrderTypeClickHandler, since clicks cast it
 * to that type and do nothing while it is null.
 */
package mobi.gartator.ui.orderentry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.gartator.liquid.R;

import unnamed.AppUtils;
import unnamed.BaseBottomSheetDialog;
import unnamed.OrderEntryPresenter;
import unnamed.OrderTypeClickHandler;
import unnamed.OrderTypePresenter;
import unnamed.OrderTypeView;

public class OrderTypesDialog extends BaseBottomSheetDialog {

  public OrderTypeListener listener;

  /**
   * Each row pairs a type code with its row's view id; the codes match the categories
   * showOrderForm switches on.
   */
  public static final int[][] orderTypeIds = new int[][] {
      { 0, R.id.order_type_limit },
      { 1, R.id.order_type_market },
      { 2, R.id.order_type_stop },
      { 3, R.id.order_type_trailing_stop }
  };

  public int currentOrderType;

  /**
   * Declares no methods; listener is cast to OrderTypeClickHandler when used.
   */
  public interface OrderTypeListener {
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_order_type, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if(getArguments()!=null){
      // A missing key reads as 0, the limit type.
      currentOrderType = getArguments().getInt("CURRENT_ORDER_TYPE");
      // Find current order type and show its checkmark icon
      for(int[] orderTypeId : orderTypeIds){
        if(currentOrderType == orderTypeId[0]){
          TextView v = (TextView) getView().findViewById(orderTypeId[1]);
          if(v!=null) {
            AppUtils.setEndDrawableWithTint(getContext(), v, R.drawable.ic_market_type_checkmark,
                AppUtils.getThemeColor(getContext(), R.attr.icon_primary));
          }
          // The codes are unique, so the first match ends the search.
          break;
        }
      }
    }
  }

  @OnClick({ R.id.order_type_limit, R.id.order_type_market, R.id.order_type_stop, R.id.order_type_trailing_stop })
  public void onOrderTypeClick(View view) {
    for(int[] orderTypeId : orderTypeIds) {
      if (view.getId() == orderTypeId[1]) {
        if (listener != null) {
          // Picking the type already shown changes nothing and just closes the sheet.
          if (currentOrderType == orderTypeId[0]) {
            dismiss();
            return;
          }

          OrderTypeClickHandler orderTypeClickHandler = (OrderTypeClickHandler) listener;
          OrderEntryActivity activity = orderTypeClickHandler.activity;
          BaseBottomSheetDialog dialog = orderTypeClickHandler.dialog;

          OrderEntryPresenter presenter = activity.presenter;
          // Same update order as at launch: presenter type, then store, then refresh.
          presenter.orderType = orderTypeId[0];
          presenter.orderTypePresenter.view.orderTypeStore.setOrderType(orderTypeId[0]);
          presenter.refreshView();
          dialog.dismiss();
          return;
        }
      }
    }
  }

  @Override public int getContainerId() {
    return R.id.order_type_menu_layout;
  }
}
