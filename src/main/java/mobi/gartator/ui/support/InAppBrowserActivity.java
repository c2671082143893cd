/*
 * Shows a web page in a WebView, taking its title and URL from the "screen_title" and "web_url"
 * intent extras. onCreate inflates and binds the layout. onDeferredInit wires the header back
 * action, reads and normalises the URL, configures the WebView and loads the page. A new intent
 * goes through the same readIntentUrl and then loadPage. The inner WebClient switches the loading
 * view, error text and retry button as pages start, finish or fail. The retry button reloads
 * through loadPage, and the shared webUrl field is read again on every page finish.
 */
package mobi.gartator.ui.support;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import java.util.Locale;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.FormatUtils;
import unnamed.GeneralUtils;
import unnamed.HeaderBackClickListener;

public class InAppBrowserActivity extends BaseLoggedActivity {
  public static final int DEFAULT_FLAG = 0;

  @BindView(R.id.main_layout)
  public ConstraintLayout mainLayout;

  @BindView(R.id.webview)
  public WebView webView;
  @BindView(R.id.loading_view)
  public View loadingView;
  @BindView(R.id.retry_button)
  public View retryBtn;
  @BindView(R.id.header_view)
  public GartatorHeader headerView;
  @BindView(R.id.error)
  public TextView errorTv;

  public String screenTitle;
  public String webUrl;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_in_app_browser);
    ButterKnife.bind(this);
    // Enter animation; finish pairs it with the matching exit animation.
    overridePendingTransition(R.anim.activity_popup_in, R.anim.activity_popup_stay);
  }

  @Override
  public void onDeferredInit() {
    headerView.setOnLeftIconClickListener(new HeaderBackClickListener(this));
    // finish does not return early, so the WebView is still configured. The load below is skipped
    // because webUrl is then null or empty.
    if (!readIntentUrl(getIntent())) {
      finish();
    }
    webView.setWebViewClient(new WebClient());
    webView.getSettings().setLoadsImagesAutomatically(true);
    webView.getSettings().setAppCacheEnabled(true);
    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    webView.getSettings().setJavaScriptEnabled(true);
    if (!FormatUtils.isNullOrEmpty(webUrl)) {
      webView.loadUrl(webUrl);
    }
  }

  public final boolean readIntentUrl(Intent data) {
    if (data == null) return false;
    Bundle bundle = data.getExtras();
    if (bundle == null) return false;
    screenTitle = bundle.getString("screen_title", "");
    webUrl = bundle.getString("web_url", "");
    if (FormatUtils.isNullOrEmpty(webUrl)) return false;
    // PDFs are shown through the Google Docs viewer
    if (webUrl.endsWith(".pdf")) {
      webUrl = GeneralUtils.newStringBuilder("http://docs.google.com/viewerng/viewer?url=").append(webUrl).toString();
    }
    if (!webUrl.startsWith("http")) {
      webUrl = GeneralUtils.newStringBuilder("https://").append(webUrl).toString();
    }
    headerView.setTitle(screenTitle);
    return true;
  }

  /**
   * Clears any previous error and retry state before reloading; it is used by the retry button and
   * by onNewIntent.
   */
  public final void loadPage() {
    errorTv.setVisibility(View.GONE);
    retryBtn.setVisibility(View.GONE);
    loadingView.setVisibility(View.VISIBLE);
    webView.loadUrl(webUrl);
  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.activity_popup_stay, R.anim.activity_popup_out);
  }

  @Override
  public void onBackPressed() {
    // Back steps through the WebView history first and leaves the screen only when there is none.
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public boolean isSessionActive() {
    return true;
  }

  @Override
  public void onDestroy() {
    // The views are detached from the layout before the WebView is destroyed.
    mainLayout.removeAllViews();
    webView.destroy();
    super.onDestroy();
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (readIntentUrl(intent)) {
      loadPage();
    }
  }

  public class WebClient extends WebViewClient {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      errorTv.setVisibility(View.GONE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      loadingView.setVisibility(View.GONE);
      // The page is shown only if no main-frame error made the error text visible during this
      // load.
      webView.setVisibility(errorTv.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
      // The PDF viewer sometimes finishes with an empty page; try again
      if (webUrl.endsWith(".pdf") && webView.getContentHeight() == 0) {
        webView.reload();
      }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);
      // Only main-frame failures change the UI; failed sub-resources such as images are ignored.
      if (request != null && request.isForMainFrame()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          errorTv.setText(String.format(Locale.getDefault(), "%s (%s)", getStringRes(R.string.web_view_error_unavailable), error.getDescription()));
        } else {
          errorTv.setText(getStringRes(R.string.web_view_error_unavailable));
        }
        errorTv.setVisibility(View.VISIBLE);
        retryBtn.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
      }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Every navigation is loaded in this same WebView with the loading view shown. Returning
      // true tells the WebView the load was handled here.
      view.loadUrl(url);
      loadingView.setVisibility(View.VISIBLE);
      return true;
    }
  }

}
