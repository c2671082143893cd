/*
 * Connects the sheet's three option views to onCloseOnOptionClicked, passing the clicked view so
 * the handler can tell the options apart by id. It keeps each view so unbind can detach its
 * listener. unbind can run only once.
 */
package mobi.gartator.ui.dialog.closeallpositions;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

public class CloseAllPositionsDialog_ViewBinding implements Unbinder {
  private CloseAllPositionsDialog target;

  private View viewCloseAll;

  private View viewCloseLong;

  private View viewCloseShort;

  public CloseAllPositionsDialog_ViewBinding(CloseAllPositionsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The quoted text is used only in
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_close_all_positions, "method 'onCloseOnOptionClicked'");
    viewCloseAll = view;
    // The debouncing listener drops further clicks that arrive before the next frame, so a double
    // tap opens one confirm flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseOnOptionClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_all_long_positions, "method 'onCloseOnOptionClicked'");
    viewCloseLong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseOnOptionClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_all_short_positions, "method 'onCloseOnOptionClicked'");
    viewCloseShort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseOnOptionClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops clicks on views that outlive the binding from reaching the
    // dialog.
    viewCloseAll.setOnClickListener(null);
    viewCloseAll = null;
    viewCloseLong.setOnClickListener(null);
    viewCloseLong = null;
    viewCloseShort.setOnClickListener(null);
    viewCloseShort = null;
  }
}
