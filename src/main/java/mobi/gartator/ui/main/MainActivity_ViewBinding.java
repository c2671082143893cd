/*
 * Looks up MainActivity's views by id, stores them in the activity's fields, and gives the menu
 * icon a debounced click handler that opens the drawer. unbind clears those fields and the
 * listener, and throws if called a second time.
 */
package mobi.gartator.ui.main;

import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.CustomDrawerLayout;

import unnamed.PostOpenRunnable;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View menuButtonView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so the whole content hierarchy is covered.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'menuButton' and method 'onNavigateMenuIconClicked'");
    menuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawerLayout.openDrawer(target.navigateDrawer);
        new Handler().postDelayed(new PostOpenRunnable(target), 300L);
        target.trackEvent("Hamburger Menu");
      }
    });
    // A missing view fails here, with the quoted field name in the error.
    target.navigateDrawer = Utils.findRequiredView(source, R.id.nav_view_left, "field 'navigateDrawer'");
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", CustomDrawerLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.activity_layout_main, "field 'mainLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateDrawer = null;
    target.drawerLayout = null;
    target.mainLayout = null;

    // The icon's listener captures target, so clearing it releases the activity.
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
  }
}
