/*
 * Connects AccountHistoryActivity to its layout by filling its five view fields and giving the
 * withdraw and deposit buttons debouncing click listeners. A click reads the presenter's currency
 * and userInfo and forwards to the presenter's view only when both are non-null. unbind nulls the
 * fields and detaches both listeners. It can run once; a second call throws IllegalStateException.
 */
package mobi.gartator.ui.wallet.accounthistory;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.LoadMoreRecyclerView;
import mobi.gartator.widgets.viewGroup.GartatorHeader;
import mobi.gartator.widgets.viewGroup.GartatorTabLayout;

import unnamed.Currency;
import unnamed.TransactionHistoryPresenter;
import unnamed.UserInfo;

public class AccountHistoryActivity_ViewBinding implements Unbinder {
  private AccountHistoryActivity target;

  private View view7f0a096f;

  private View view7f0a0227;

  public AccountHistoryActivity_ViewBinding(AccountHistoryActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AccountHistoryActivity_ViewBinding(final AccountHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or has another type, and the message
    // names the field.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
    target.filterTab = Utils.findRequiredViewAsType(source, R.id.filter_tab, "field 'filterTab'", GartatorTabLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.dataListRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'dataListRv'", LoadMoreRecyclerView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_button, "method 'onWithdrawButtonClicked'");
    // Kept so that unbind can remove this button's listener.
    view7f0a096f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The presenter is read at click time, not bind time, so it only has to be set before the
        // first click.
        TransactionHistoryPresenter presenter = target.presenter;
        Currency currency = presenter.currency;
        if (currency != null) {
          UserInfo userInfo = presenter.userInfo;
          if (userInfo != null) {
            presenter.view.onWithdrawClicked(currency, userInfo);
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.deposit_button, "method 'onDepositButtonClicked'");
    view7f0a0227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        TransactionHistoryPresenter presenter = target.presenter;
        Currency currency = presenter.currency;
        if (currency != null) {
          UserInfo userInfo = presenter.userInfo;
          if (userInfo != null) {
            presenter.view.onDepositClicked(currency, userInfo);
          }
        }
      }
    });
  }

  @Override
  public void unbind() {
    AccountHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind throw.
    this.target = null;

    target.headerView = null;
    target.filterTab = null;
    target.swipeRefreshLayout = null;
    target.dataListRv = null;
    target.emptyTv = null;

    view7f0a096f.setOnClickListener(null);
    view7f0a096f = null;
    view7f0a0227.setOnClickListener(null);
    view7f0a0227 = null;
  }
}
