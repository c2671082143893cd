/*
 * Shows the confirmation screen after an order is submitted and keeps the market type passed in
 * the arguments for the binding's create-new-order button.
 */
package mobi.gartator.ui.order.review.confirm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartator.liquid.R;

import unnamed.BaseFragment;

public class SubmitOrderSuccessfulFragment extends BaseFragment {

  public static final int DEFAULT_MARKET_TYPE = 0;

  /**
   * Stays 0 when there are no arguments, and also when the key is absent, since the default is 0
   * as well.
   */
  public int marketType;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_confirm_order, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      marketType = args.getInt("market_type", DEFAULT_MARKET_TYPE);
    }
  }

}
