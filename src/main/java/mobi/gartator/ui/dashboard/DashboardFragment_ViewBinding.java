/*
 * ButterKnife binding for DashboardFragment: the constructor assigns its view fields and wires
 * five click targets, and unbind nulls the fields and detaches every listener. Buy and sell pass
 * through isTradeAllowed before calling presenter.openTrade with "buy" or "sell"; otherwise a
 * not-allowed notice appears. The star toggles the favourite by subscribing to observeFavorites
 * with an add or remove consumer, and the title and subtitle both lead to onMarketPairClick.
 */
package mobi.gartator.ui.dashboard;

import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import io.reactivex.internal.functions.Functions;

import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.NoConflictNestedScrollView;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.AddFavoriteConsumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AppUtils;
import unnamed.DashboardPresenter;
import unnamed.MarketDashboardPresenter;
import unnamed.DashboardView;
import io.reactivex.disposables.Disposable;
import unnamed.FavoriteCompleteAction;
import unnamed.RemoveFavoriteConsumer;
import unnamed.RxSchedulers;

public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  /**
   * Each clicked view is kept so unbind can clear its listener, since each listener captures
   * target.
   */
  private View view7f0a014d;

  private View view7f0a06b8;

  private View view7f0a0669;

  private View view7f0a0584;

  private View view7f0a0702;

  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    View view;
    target.frameChartView = Utils.findRequiredView(source, R.id.dashboard_chart_layout, "field 'frameChartView'");
    // One lookup serves both the buyButton field and its click listener; castView fails if the
    // view is not a GartatorButton.
    view = Utils.findRequiredView(source, R.id.buy_button, "field 'buyButton' and method 'onBuyButtonClicked'");
    target.buyButton = Utils.castView(view, R.id.buy_button, "field 'buyButton'", GartatorButton.class);
    view7f0a014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        DashboardFragment fragment = target;
        // When trading is not allowed, no trade opens and AppUtils shows the not-allowed notice
        // instead.
        if (fragment.isTradeAllowed()) {
          fragment.presenter.openTrade("buy");
        } else {
          AppUtils.showTradeNotAllowed(fragment.getContext());
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.sell_button, "field 'sellButton' and method 'onSellButtonClicked'");
    target.sellButton = Utils.castView(view, R.id.sell_button, "field 'sellButton'", GartatorButton.class);
    view7f0a06b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        DashboardFragment fragment = target;
        if (fragment.isTradeAllowed()) {
          fragment.presenter.openTrade("sell");
        } else {
          AppUtils.showTradeNotAllowed(fragment.getContext());
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.right_title_icon, "field 'favoriteImv' and method 'onFavoriteClick'");
    target.favoriteImv = Utils.castView(view, R.id.right_title_icon, "field 'favoriteImv'", ImageView.class);
    view7f0a0669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        DashboardFragment fragment = target;
        MarketDashboardPresenter presenter = fragment.presenter;
        // The branch is chosen from isFavorite before it flips below: a favourite pair gets
        // RemoveFavoriteConsumer with an empty completion action, any other gets
        // AddFavoriteConsumer plus FavoriteCompleteAction.
        if (fragment.isFavorite) {
          DashboardPresenter interactor = presenter.interactor;
          String currencyPairCode = presenter.currentPair.currencyPairCode;
          // Favourites are read on the computation scheduler and handled on the main thread; the
          // disposable is kept in the interactor's disposables.
          Disposable disposable = interactor.dataManager.observeFavorites().subscribeOn(RxSchedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread())
              .subscribe(new RemoveFavoriteConsumer(interactor, currencyPairCode), Throwable::printStackTrace, Functions.EMPTY_ACTION);
          interactor.disposables.add(disposable);
        } else {
          DashboardPresenter interactor = presenter.interactor;
          String currencyPairCode = presenter.currentPair.currencyPairCode;
          Disposable disposable = interactor.dataManager.observeFavorites().subscribeOn(RxSchedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread())
              .subscribe(new AddFavoriteConsumer(interactor, currencyPairCode), Throwable::printStackTrace,
                  new FavoriteCompleteAction(interactor, currencyPairCode));
          interactor.disposables.add(disposable);
        }
        // The star changes at once, not after the subscription delivers. Example: isFavorite false
        // on click subscribes the add path, shows ic_star_active and sets isFavorite true, so the
        // next click takes the remove path.
        if (fragment.isFavorite) {
          fragment.setNotFavorite();
        } else {
          fragment.favoriteImv.setImageResource(R.drawable.ic_star_active);
          fragment.isFavorite = true;
        }
      }
    });
    // These fields get no listeners; findRequiredViewAsType checks the view's type as it looks it
    // up.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.app_toolbar, "field 'headerView'", GartatorHeader.class);
    target.stickyNestedScrollView = Utils.findRequiredViewAsType(source, R.id.stickyScrollView, "field 'stickyNestedScrollView'", NoConflictNestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_db_view, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.buySellLayout = Utils.findRequiredView(source, R.id.buy_sell_layout, "field 'buySellLayout'");
    // Title and subtitle are both tap targets for the same market-pair action, each with its own
    // listener kept for unbind.
    view = Utils.findRequiredView(source, R.id.multistyle_main_title_tv, "method 'onMarketPairClick'");
    view7f0a0584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarketPairClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_title_tv, "method 'onMarketPairClick'");
    view7f0a0702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarketPairClick();
      }
    });
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields keeps the fragment from holding views after unbind.
    target.frameChartView = null;
    target.buyButton = null;
    target.sellButton = null;
    target.favoriteImv = null;
    target.headerView = null;
    target.stickyNestedScrollView = null;
    target.refreshLayout = null;
    target.buySellLayout = null;

    // Clearing each listener removes its capture of the fragment.
    view7f0a014d.setOnClickListener(null);
    view7f0a014d = null;
    view7f0a06b8.setOnClickListener(null);
    view7f0a06b8 = null;
    view7f0a0669.setOnClickListener(null);
    view7f0a0669 = null;
    view7f0a0584.setOnClickListener(null);
    view7f0a0584 = null;
    view7f0a0702.setOnClickListener(null);
    view7f0a0702 = null;
  }
}
