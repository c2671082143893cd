/*
 * Wires the two buttons on the order confirmation screen. Back to home finishes the host activity
 * with RESULT_OK. Create new order opens order entry for the fragment's market type and then
 * finishes the activity. Both do nothing while the fragment has no activity. unbind may run only
 * once.
 */
package mobi.gartator.ui.order.review.confirm;

import android.app.Activity;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import unnamed.IntentNavigator;

public class SubmitOrderSuccessfulFragment_ViewBinding implements Unbinder {
  private SubmitOrderSuccessfulFragment target;

  private View backToHomeView;

  private View createNewOrderView;

  public SubmitOrderSuccessfulFragment_ViewBinding(final SubmitOrderSuccessfulFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_to_home_tv, "method 'onBackToHomeScreen'");
    backToHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // getActivity returns null when the fragment is detached, so a late tap is ignored rather
        // than crashing.
        if (target.getActivity() != null) {
          target.getActivity().setResult(Activity.RESULT_OK);
          target.getActivity().finish();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.create_new_order, "method 'onCreateNewOrderClicked'");
    createNewOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (target.getActivity() != null) {
          // marketType was read in onViewCreated; finishing afterwards leaves the new order entry
          // in place of this screen.
          IntentNavigator.openOrderEntry(target.getActivity(), target.marketType, -1, null);
          target.getActivity().finish();
        }
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backToHomeView.setOnClickListener(null);
    backToHomeView = null;
    createNewOrderView.setOnClickListener(null);
    createNewOrderView = null;
  }
}
