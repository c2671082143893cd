/*
 * Wires MarketActivity's back button: the constructor looks it up, stores it in backBtn and sends
 * debounced clicks to onBackButtonClicked, and unbind reverses this once.
 */
package mobi.gartator.ui.market;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

public class MarketActivity_ViewBinding implements Unbinder {
  private MarketActivity target;

  private View backButtonView;

  public MarketActivity_ViewBinding(MarketActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MarketActivity_ViewBinding(final MarketActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backBtn' and method 'onBackButtonClicked'");
    target.backBtn = Utils.castView(view, R.id.back_button, "field 'backBtn'", ImageView.class);
    // Kept so unbind can remove the listener after the target's field has been cleared.
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MarketActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
