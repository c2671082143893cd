/*
 * ButterKnife binding that assigns the loading indicator, currency list, header and search view of
 * SelectAccountActivity, and nulls them on unbind.
 */
package mobi.gartator.ui.selectaccount.manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;
import mobi.gartator.widgets.viewGroup.GartatorSearchView;

public class SelectAccountActivity_ViewBinding implements Unbinder {
  private SelectAccountActivity target;

  public SelectAccountActivity_ViewBinding(SelectAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectAccountActivity_ViewBinding(SelectAccountActivity target, View source) {
    this.target = target;

    // The loading indicator is fetched as a plain View, with no type check.
    target.loadingPb = Utils.findRequiredView(source, R.id.loading_progress, "field 'loadingPb'");
    target.currencyListRv = Utils.findRequiredViewAsType(source, R.id.currency_list, "field 'currencyListRv'", RecyclerView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
    target.searchSv = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchSv'", GartatorSearchView.class);
  }

  @Override
  public void unbind() {
    SelectAccountActivity target = this.target;
    // Calling unbind twice throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingPb = null;
    target.currencyListRv = null;
    target.headerView = null;
    target.searchSv = null;
  }
}
