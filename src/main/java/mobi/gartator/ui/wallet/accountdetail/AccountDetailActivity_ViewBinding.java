/*
 * Wires an AccountDetailActivity to its inflated layout. The constructor looks up each required
 * view by resource id and stores it in the activity's fields. It also attaches debounced click
 * listeners to the history icon, the deposit button and the withdraw button; each listener reads
 * state from the activity's presenter when tapped. The binding keeps its own references to those
 * three clickable views so that unbind can detach their listeners. Construction must happen after
 * the layout is set, because lookups throw for absent views, and unbind may run only once.
 */
package mobi.gartator.ui.wallet.accountdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.LoadMoreRecyclerView;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.Currency;
import unnamed.FundingPresenter;
import unnamed.ScreenView;

public class AccountDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AccountDetailActivity target;

  /**
   * These are held only so unbind can remove the listeners; the activity never receives these
   * three views as fields.
   */
  private View rightTitleIconView;
  private View depositButtonView;
  private View withdrawButtonView;

  public AccountDetailActivity_ViewBinding(AccountDetailActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AccountDetailActivity_ViewBinding(final AccountDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing under source or the view is of
    // another type; the quoted text names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", LoadMoreRecyclerView.class);
    target.stickyScrollView = Utils.findRequiredViewAsType(source, R.id.stickyScrollView, "field 'stickyScrollView'", NestedScrollView.class);
    target.emptyViews = Utils.findRequiredViewAsType(source, R.id.view_holder_empty, "field 'emptyViews'", ViewGroup.class);
    target.dataHolderView = Utils.findRequiredViewAsType(source, R.id.list_data_holder, "field 'dataHolderView'", ViewGroup.class);
    target.availableBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance_available, "field 'availableBalanceTv'", TextView.class);
    target.totalValueTv = Utils.findRequiredViewAsType(source, R.id.tv_balance_total, "field 'totalValueTv'", TextView.class);
    target.lockedBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance_locked, "field 'lockedBalanceTv'", TextView.class);
    target.underlineView = Utils.findRequiredViewAsType(source, R.id.underline_view, "field 'underlineView'", ImageView.class);
    target.aggregatedBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance_aggregated, "field 'aggregatedBalanceTv'", TextView.class);
    target.aggregatedAvailableBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance_available_aggregated, "field 'aggregatedAvailableBalanceTv'", TextView.class);
    target.aggregatedLockedBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance_locked_aggregated, "field 'aggregatedLockedBalanceTv'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
    View view;
    // The handler reads target.presenter on every click rather than once at binding time, so a
    // presenter assigned after construction is still the one used.
    view = Utils.findRequiredView(source, R.id.right_title_icon, "method 'onHistoryButtonCLicked'");
    rightTitleIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        FundingPresenter presenter = target.presenter;
        presenter.view.showMessage(presenter.currency);
      }
    });
    view = Utils.findRequiredView(source, R.id.deposit_button, "method 'onDepositButtonClicked'");
    depositButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        FundingPresenter presenter = target.presenter;
        Currency currency = presenter.baseCurrency;
        // Navigation happens only when the base currency, account and trade settings are all
        // non-null; a tap before all three are set does nothing and shows no message.
        if (currency != null && presenter.account != null && presenter.tradeSettings != null) {
          presenter.view.showPosition(currency, presenter.tradeSettings);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_button, "method 'onWithdrawButtonClicked'");
    withdrawButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        FundingPresenter presenter = target.presenter;
        Currency currency = presenter.baseCurrency;
        // This is the same three-way guard as the deposit button; only the view method called
        // differs.
        if (currency != null && presenter.account != null && presenter.tradeSettings != null) {
          presenter.view.showOrderEvent(currency, presenter.tradeSettings);
        }
      }
    });
  }

  @Override
  public void unbind() {
    AccountDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind throw instead of nulling a
    // detached activity again.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.stickyScrollView = null;
    target.emptyViews = null;
    target.dataHolderView = null;
    target.availableBalanceTv = null;
    target.totalValueTv = null;
    target.lockedBalanceTv = null;
    target.underlineView = null;
    target.aggregatedBalanceTv = null;
    target.aggregatedAvailableBalanceTv = null;
    target.aggregatedLockedBalanceTv = null;
    target.headerView = null;

    // Removing each listener drops the anonymous class, which holds the activity through the
    // captured target.
    rightTitleIconView.setOnClickListener(null);
    rightTitleIconView = null;
    depositButtonView.setOnClickListener(null);
    depositButtonView = null;
    withdrawButtonView.setOnClickListener(null);
    withdrawButtonView = null;
  }
}
