/*
 * Click listener that finishes the article web view activity it was built with, whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import io.intercom.android.sdk.articles.IntercomArticleWebViewActivity;

public final class ArticleCloseListener implements View.OnClickListener {

  public final IntercomArticleWebViewActivity activity;

  public ArticleCloseListener(IntercomArticleWebViewActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    activity.finish();
  }
}
