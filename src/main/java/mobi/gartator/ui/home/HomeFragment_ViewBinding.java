/*
 * Binds HomeFragment's views and two click handlers to the inflated layout and clears them in
 * unbind. The header click runs a developer-options countdown on the fragment's
 * developerClicksEnabled and developerClicksLeft fields. It shows toasts for the last few clicks
 * and opens developer options once the count runs out. The get-started button opens the
 * get-started screen, but only while the fragment still has a context.
 */
package mobi.gartator.ui.home;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.HideValueTextView;
import mobi.gartator.widgets.viewGroup.NoConflictNestedScrollView;

import unnamed.HomeFragmentRunnable;
import unnamed.IntentNavigator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so that unbind can detach the listeners.
   */
  private View homeHeaderClickView;
  private View getStartedClickView;


  public HomeFragment_ViewBinding(final HomeFragment homeFragment, View source) {
    target = homeFragment;

    View view;
    homeFragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.home_header_view, "field 'headerTv' and method 'onHomeHeaderClick'");
    homeFragment.headerTv = Utils.castView(view, R.id.home_header_view, "field 'headerTv'", TextView.class);
    homeHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        HomeFragment fragment = homeFragment;
        // Each click while enabled decrements developerClicksLeft, and feedback starts once the
        // count reaches 3. If it starts at 7, clicks one to three are silent and the fourth shows
        // 3. The fifth and sixth show 2 and 1, and the seventh shows the welcome text and opens
        // developer options.
        if (fragment.developerClicksEnabled) {
          if (--fragment.developerClicksLeft <= 3) {
            // On Huawei devices a new toast is shown for every click instead of updating one
            if (Build.MANUFACTURER.equalsIgnoreCase("Huawei")) {
              // On this branch a fresh toast is made on every counted click. Developer options
              // open only when the count is exactly 0.
              Toast.makeText(fragment.getActivity().getApplicationContext(),
                  fragment.getString(R.string.developer_option_clicks, Integer.valueOf(fragment.developerClicksLeft)),
                  Toast.LENGTH_SHORT).show();
              if (fragment.developerClicksLeft == 0) {
                Toast.makeText(fragment.getActivity().getApplicationContext(),
                    fragment.getString(R.string.developer_option_welcome), Toast.LENGTH_SHORT).show();
                IntentNavigator.openDeveloperOptions(fragment.getContext());
              }
            } else {
              int clicksLeft = fragment.developerClicksLeft;
              // The toast is created at 3 and reused for later clicks, so setText at 2, 1 and 0
              // depends on that earlier step. Counts of 0 or below take the last branch, so
              // further clicks keep reopening developer options.
              if (clicksLeft == 3) {
                fragment.developerToast = Toast.makeText(fragment.getActivity().getApplicationContext(),
                    fragment.getString(R.string.developer_option_clicks,
                    Integer.valueOf(fragment.developerClicksLeft)), Toast.LENGTH_SHORT);
              } else if (clicksLeft > 0) {
                fragment.developerToast.setText(fragment.getString(R.string.developer_option_clicks,
                    Integer.valueOf(clicksLeft)));
              } else {
                fragment.developerToast.setText(fragment.getString(R.string.developer_option_welcome));
                IntentNavigator.openDeveloperOptions(fragment.getContext());
              }
              fragment.developerToast.show();
            }
          }
          // One runnable is posted for each click while the countdown is enabled, so several can
          // be pending at the same time.
          new Handler().postDelayed(new HomeFragmentRunnable(fragment), 3500L);
        }
      }
    });
    homeFragment.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NoConflictNestedScrollView.class);
    homeFragment.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", ConstraintLayout.class);
    homeFragment.totalAccountTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_total_account_title, "field 'totalAccountTitleTv'", TextView.class);
    homeFragment.totalAccountTv = Utils.findRequiredViewAsType(source, R.id.total_account, "field 'totalAccountTv'", HideValueTextView.class);
    homeFragment.startedBtn = Utils.findRequiredView(source, R.id.get_started_button_layout, "field 'startedBtn'");
    // Only the click is bound here. The layout around the button is held separately in startedBtn.
    view = Utils.findRequiredView(source, R.id.get_started_button, "method 'onGetStartedButtonClicked'");
    getStartedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        Fragment fragment = homeFragment;
        // getContext is null once the fragment is detached, so a late click does nothing.
        if (fragment.getContext() != null) {
          IntentNavigator.openGetStarted(fragment.getContext());
        }
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.headerTv = null;
    target.scrollView = null;
    target.headerView = null;
    target.totalAccountTitleTv = null;
    target.totalAccountTv = null;
    target.startedBtn = null;

    homeHeaderClickView.setOnClickListener(null);
    homeHeaderClickView = null;
    getStartedClickView.setOnClickListener(null);
    getStartedClickView = null;
  }
}
