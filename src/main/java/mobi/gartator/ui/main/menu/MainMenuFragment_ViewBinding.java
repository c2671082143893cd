/*
 * Binds views from the main menu layout to fields of a MainMenuFragment and attaches ButterKnife
 * debouncing click listeners to the clickable ones. Most listeners pass a fixed integer to
 * target.onMenuItemClicked. The trade item instead toggles an animated sub-group, guarded by the
 * fragment's tradeAnimating flag. The chat and support items notify target.host, schedule a
 * runnable 500 ms later and open their screen at once. The constructor must run before unbind,
 * which nulls every bound field, detaches every listener and rejects a second call.
 */
package mobi.gartator.ui.main.menu;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import io.intercom.android.sdk.Intercom;

import mobi.gartator.widgets.viewGroup.MainMenuItemView;

import unnamed.AppUtils;
import unnamed.IntentNavigator;
import unnamed.ChatOpenRunnable;
import unnamed.TradeGroupRunnable;
import unnamed.SupportOpenRunnable;

public class MainMenuFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in by the constructor; it is set to null in unbind, which is
   * how a repeated unbind is detected.
   */
  private MainMenuFragment target;

  /**
   * Each clickable view is kept here, even when the fragment has no field for it, so unbind can
   * remove its listener.
   */
  private View feeTierClickable;
  private View userNameClickable;
  private View userIdClickable;
  private View accountStatusClickable;
  private View qexClickable;
  private View earnClickable;
  private View tradeClickable;
  private View spotClickable;
  private View marginClickable;
  private View infinityClickable;
  private View perpetualClickable;
  private View chatClickable;
  private View homeClickable;
  private View marketsClickable;
  private View balancesClickable;
  private View settingsClickable;
  private View supportClickable;
  private View joinNowClickable;
  private View signInClickable;
  private View iconThemeClickable;
  private View guestThemeClickable;

  /**
   * Lookups run in a fixed order, and findRequiredView throws if an id is absent from source, so a
   * layout missing any of these ids fails here, partway through binding.
   */
  public MainMenuFragment_ViewBinding(final MainMenuFragment target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the id is not found; the
    // click itself calls onMenuItemClicked(1).
    view = Utils.findRequiredView(source, R.id.tv_user_fee_tier, "field 'feeTierTv' and method 'onFeeTierClicked'");
    target.feeTierTv = Utils.castView(view, R.id.tv_user_fee_tier, "field 'feeTierTv'", TextView.class);
    feeTierClickable = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuItemClicked(1);
      }
    });
    // The user name, user id and account status views all send 0, so the three header views act as
    // one click target.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'userNameTv' and method 'onAccountInfoClicked'");
    target.userNameTv = Utils.castView(view, R.id.tv_user_name, "field 'userNameTv'", TextView.class);
    userNameClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuItemClicked(0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_id, "field 'userIdTv' and method 'onAccountInfoClicked'");
    target.userIdTv = Utils.castView(view, R.id.tv_user_id, "field 'userIdTv'", TextView.class);
    userIdClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuItemClicked(0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_status, "field 'accountStatusIv' and method 'onAccountInfoClicked'");
    target.accountStatusIv = Utils.castView(view, R.id.account_status, "field 'accountStatusIv'", ImageView.class);
    accountStatusClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuItemClicked(0);
      }
    });
    // These three views are bound as fields only and get no click handling here.
    target.loggedAccountTopLayout = Utils.findRequiredView(source, R.id.logged_account_top_layout, "field 'loggedAccountTopLayout'");
    target.guestAccountTopLayout = Utils.findRequiredView(source, R.id.guest_account_top_layout, "field 'guestAccountTopLayout'");
    // findRequiredViewAsType does the lookup and the cast to LinearLayout in one call.
    target.tradeGroup = Utils.findRequiredViewAsType(source, R.id.menu_trade_group, "field 'tradeGroup'", LinearLayout.class);
    // Sends 9 to onMenuItemClicked.
    view = Utils.findRequiredView(source, R.id.menu_item_qex, "field 'menuItemQex' and method 'onQexClicked'");
    target.menuItemQex = Utils.castView(view, R.id.menu_item_qex, "field 'menuItemQex'", MainMenuItemView.class);
    qexClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuItemClicked(9);
      }
    });
    // Sends 13 to onMenuItemClicked.
    view = Utils.findRequiredView(source, R.id.menu_item_earn, "field 'menuItemEarn' and method 'onEarnClicked'");
    target.menuItemEarn = Utils.castView(view, R.id.menu_item_earn, "field 'menuItemEarn'", MainMenuItemView.class);
    earnClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuItemClicked(13);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_trade, "field 'menuItemTrade' and method 'onTradeClicked'");
    target.menuItemTrade = Utils.castView(view, R.id.menu_item_trade, "field 'menuItemTrade'", MainMenuItemView.class);
    tradeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Expand or collapse the trade group, ignoring clicks while an animation runs
        if (!target.tradeAnimating) {
          // The flag is set before any animation starts, so clicks arriving while the transition
          // runs are ignored by the check above.
          target.tradeAnimating = true;
          // The direction follows the group's current visibility: VISIBLE collapses it, and any
          // other state expands it.
          if (target.tradeGroup.getVisibility() == View.VISIBLE) {
            target.tradeExpanded = false;
            // The arrow icon animates over 300 ms, slightly longer than the 250 ms group
            // transition.
            target.animateExpandIcon(target.menuItemTrade.iconIv, false, 300L);
            LinearLayout trade = target.tradeGroup;
            // The transition is driven from the ancestor one level up returned by
            // AppUtils.getAncestor, with false meaning hide.
            AppUtils.animateViewTransition(AppUtils.getAncestor(trade, 1), trade, false, 250L);
            // When collapsed, the trade row's bottom divider is removed.
            target.menuItemTrade.setBottomDividerVisibility(View.GONE);
          } else {
            // Expanding mirrors the branch above with true and makes the divider visible again.
            target.tradeExpanded = true;
            target.animateExpandIcon(target.menuItemTrade.iconIv, true, 300L);
            LinearLayout trade = target.tradeGroup;
            AppUtils.animateViewTransition(AppUtils.getAncestor(trade, 1), trade, true, 250L);
            target.menuItemTrade.setBottomDividerVisibility(View.VISIBLE);
          }
          // The runnable is posted on the trade row 250 ms later, matching the group transition;
          // this listener never resets tradeAnimating itself.
          target.menuItemTrade.postDelayed(new TradeGroupRunnable(target), 250L);
        }
      }
    });
    // Sends 5; margin, infinity and perpetual below send 6, 7 and 8 in that order.
    view = Utils.findRequiredView(source, R.id.menu_item_spot, "field 'menuItemSpot' and method 'onSpotClicked'");
    target.menuItemSpot = Utils.castView(view, R.id.menu_item_spot, "field 'menuItemSpot'", MainMenuItemView.class);
    spotClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuItemClicked(5);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_margin, "field 'menuItemMargin' and method 'onMarginClicked'");
    target.menuItemMargin = Utils.castView(view, R.id.menu_item_margin, "field 'menuItemMargin'", MainMenuItemView.class);
    marginClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuItemClicked(6);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_infinity, "field 'menuItemInfinity' and method 'onInfinityClicked'");
    target.menuItemInfinity = Utils.castView(view, R.id.menu_item_infinity, "field 'menuItemInfinity'", MainMenuItemView.class);
    infinityClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuItemClicked(7);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_perpetual, "field 'menuItemPerpetual' and method 'onPerpetualClicked'");
    target.menuItemPerpetual = Utils.castView(view, R.id.menu_item_perpetual, "field 'menuItemPerpetual'", MainMenuItemView.class);
    perpetualClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuItemClicked(8);
      }
    });
    // Chat is bound both to a fragment field and to a click handler that does not go through
    // onMenuItemClicked.
    view = Utils.findRequiredView(source, R.id.menu_item_chat, "field 'menuItemChatIntercom' and method 'onChatClicked'");
    target.menuItemChatIntercom = Utils.castView(view, R.id.menu_item_chat, "field 'menuItemChatIntercom'", MainMenuItemView.class);
    chatClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The host is told first, before the delayed runnable is scheduled and before the
        // messenger opens.
        target.host.onChatClicked();
        // A no-argument Handler uses the looper of the calling thread, which here is the click's
        // thread, and it runs ChatOpenRunnable after 500 ms.
        new Handler().postDelayed(new ChatOpenRunnable(target), 500L);
        // Intercom's messenger is shown immediately, so the runnable runs after it has opened.
        Intercom.client().displayMessenger();
      }
    });
    // Stored as a field only, with no listener.
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    // From here on the views have no fragment field; only the matching clickable field keeps the
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.menu_item_home, "method 'onHomeClicked'");
    homeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuItemClicked(2);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_markets, "method 'onMarketsClicked'");
    marketsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Home sends 2, markets 3, balances 10 and settings 11.
        target.onMenuItemClicked(3);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_balances, "method 'onBalancesClicked'");
    balancesClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuItemClicked(10);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_settings, "method 'onSettingClicked'");
    settingsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuItemClicked(11);
      }
    });
    // Support follows the chat pattern but opens the in-app browser, using the menu_row_support
    // string as the title and the help_center_webpage string as the address.
    view = Utils.findRequiredView(source, R.id.menu_item_support, "method 'onSupportClicked'");
    supportClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.host.onSupportClicked();
        new Handler().postDelayed(new SupportOpenRunnable(target), 500L);
        IntentNavigator.openInAppBrowser(target.getContext(), target.getString(R.string.menu_row_support), target.getString(R.string.help_center_webpage));
      }
    });
    // Sign-up and sign-in each start their own screen from the fragment's context instead of going
    // through onMenuItemClicked.
    view = Utils.findRequiredView(source, R.id.join_now_btn, "method 'onSignUpClicked'");
    joinNowClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        IntentNavigator.openSignUp(target.getContext());
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "method 'onSignInClicked'");
    signInClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        IntentNavigator.openSignIn(target.getContext());
      }
    });
    // Both theme views, the icon and the guest image, call the same onIconThemeClicked.
    view = Utils.findRequiredView(source, R.id.ic_theme, "method 'onIconThemeClicked'");
    iconThemeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconThemeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.guest_change_theme_img, "method 'onIconThemeClicked'");
    guestThemeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconThemeClicked();
      }
    });
  }

  /**
   * Releases the view references taken by the constructor; it can be called only once per binding.
   */
  @Override
  public void unbind() {
    MainMenuFragment target = this.target;
    // A second call finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above also catches a repeat call made while the rest
    // of the cleanup runs.
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view tree; views used only for
    // clicks have no fragment field to clear.
    target.feeTierTv = null;
    target.userNameTv = null;
    target.userIdTv = null;
    target.accountStatusIv = null;
    target.loggedAccountTopLayout = null;
    target.guestAccountTopLayout = null;
    target.tradeGroup = null;
    target.menuItemQex = null;
    target.menuItemEarn = null;
    target.menuItemTrade = null;
    target.menuItemSpot = null;
    target.menuItemMargin = null;
    target.menuItemInfinity = null;
    target.menuItemPerpetual = null;
    target.menuItemChatIntercom = null;
    target.divider1 = null;

    // Each anonymous listener captures target, so removing the listeners drops the views'
    // references back to the fragment.
    feeTierClickable.setOnClickListener(null);
    feeTierClickable = null;
    userNameClickable.setOnClickListener(null);
    userNameClickable = null;
    userIdClickable.setOnClickListener(null);
    userIdClickable = null;
    accountStatusClickable.setOnClickListener(null);
    accountStatusClickable = null;
    qexClickable.setOnClickListener(null);
    qexClickable = null;
    earnClickable.setOnClickListener(null);
    earnClickable = null;
    tradeClickable.setOnClickListener(null);
    tradeClickable = null;
    spotClickable.setOnClickListener(null);
    spotClickable = null;
    marginClickable.setOnClickListener(null);
    marginClickable = null;
    infinityClickable.setOnClickListener(null);
    infinityClickable = null;
    perpetualClickable.setOnClickListener(null);
    perpetualClickable = null;
    chatClickable.setOnClickListener(null);
    chatClickable = null;
    homeClickable.setOnClickListener(null);
    homeClickable = null;
    marketsClickable.setOnClickListener(null);
    marketsClickable = null;
    balancesClickable.setOnClickListener(null);
    balancesClickable = null;
    settingsClickable.setOnClickListener(null);
    settingsClickable = null;
    supportClickable.setOnClickListener(null);
    supportClickable = null;
    joinNowClickable.setOnClickListener(null);
    joinNowClickable = null;
    signInClickable.setOnClickListener(null);
    signInClickable = null;
    iconThemeClickable.setOnClickListener(null);
    iconThemeClickable = null;
    guestThemeClickable.setOnClickListener(null);
    guestThemeClickable = null;
  }
}
