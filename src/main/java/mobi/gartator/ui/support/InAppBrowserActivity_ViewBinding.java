/*
 * Binds the browser activity's six view fields by id and wires the retry button to reload the
 * page, undoing both in unbind. The one-argument constructor uses the window's decor view as the
 * search root, as ButterKnife.bind(this) does for an activity.
 */
package mobi.gartator.ui.support;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;

public class InAppBrowserActivity_ViewBinding implements Unbinder {
  private InAppBrowserActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after the target fields are
   * cleared.
   */
  private View retryBtnView;

  public InAppBrowserActivity_ViewBinding(InAppBrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InAppBrowserActivity_ViewBinding(final InAppBrowserActivity target, View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", ConstraintLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    View view;
    target.retryBtn = view = Utils.findRequiredView(source, R.id.retry_button, "field 'retryBtn' and method 'onRetryButtonClicked'");
    retryBtnView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one tap triggers a single
    // loadPage.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.loadPage();
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error, "field 'errorTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InAppBrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.webView = null;
    target.loadingView = null;
    target.retryBtn = null;
    target.headerView = null;
    target.errorTv = null;

    // Removing the listener drops the view's reference to the activity captured in the anonymous
    // class.
    retryBtnView.setOnClickListener(null);
    retryBtnView = null;
  }
}
