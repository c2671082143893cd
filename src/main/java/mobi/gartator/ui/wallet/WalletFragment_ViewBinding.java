/*
 * Binds WalletFragment's views by id and installs debounced click handlers for the hide-zero,
 * deposit and withdraw buttons. The hide-zero handler flips the presenter's flag, saves it to
 * preferences, updates the label and rebuilds the shown list from the loaded fiat and crypto
 * accounts. unbind clears the fragment's view fields and removes every listener.
 */
package mobi.gartator.ui.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mobi.gartator.widgets.viewGroup.GartatorSearchView;

import unnamed.AccountComparator;
import unnamed.BalanceDetailView;
import unnamed.BalanceState;
import unnamed.WalletAccount;
import unnamed.Currency;
import unnamed.WalletInteractor;
import unnamed.WalletRepository;

public class WalletFragment_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until unbind, and null afterwards marks the bindings as cleared.
   */
  private WalletFragment target;

  private View hideZeroView;

  private View depositButtonView;

  private View withdrawButtonView;

  @UiThread
  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text goes into that error message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.accountsRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'accountsRv'", RecyclerView.class);
    target.accountsSv = Utils.findRequiredViewAsType(source, R.id.search_accounts, "field 'accountsSv'", GartatorSearchView.class);
    view = Utils.findRequiredView(source, R.id.hide_zero, "field 'hideZeroBtn' and method 'hideZero'");
    target.hideZeroBtn = Utils.castView(view, R.id.hide_zero, "field 'hideZeroBtn'", TextView.class);
    hideZeroView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        BalanceState presenter = target.presenter;
        // Before accounts are loaded, the click is ignored entirely.
        if (presenter.accountsData != null) {
          // XOR with true flips the flag, for example from false to true. It is saved so
          // onViewCreated reads the same state next time.
          boolean hideZero = presenter.hideZero ^= true;
          presenter.interactor.dataManager.preferences.setHideAllZeroBalances(hideZero);
          presenter.view
              .setHideZeroLabel(presenter.getString(presenter.hideZero ? R.string.wallet_main_label_show_zero_balance
                  : R.string.wallet_main_label_hide_all));
          // A raw list, because it can later hold both WalletAccount and Currency items.
          ArrayList list = new ArrayList<>();
          if (presenter.hideZero) {
            for (WalletAccount account : presenter.accountsData.fiatAccounts) {
              // Strictly greater than zero, so accounts with a zero or negative balance are
              // dropped.
              if (account.balance > 0.0) {
                list.add(account);
              }
            }
            for (WalletAccount account : presenter.accountsData.cryptoAccounts) {
              if (account.balance > 0.0) {
                list.add(account);
              }
            }
          } else {
            // Fiat accounts are added before crypto ones, but the sort below sets the final order.
            list.addAll(presenter.accountsData.fiatAccounts);
            list.addAll(presenter.accountsData.cryptoAccounts);
          }
          // Only the accounts are sorted. The currencies are appended afterwards in their own
          // order.
          Collections.sort(list, AccountComparator.INSTANCE);
          ArrayList allItems = new ArrayList<>(list);
          List<Currency> currencies = presenter.currencies;
          // When zeros are hidden, only positive-balance accounts are shown. Otherwise all
          // accounts come first, followed by the currencies if they are loaded.
          if (currencies != null && !presenter.hideZero) {
            allItems.addAll(currencies);
          }
          // Passes presenter.hideBalance, not hideZero, as the adapter's balance flag.
          presenter.view.showAccounts(allItems, presenter.hideBalance);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.deposit_button, "method 'onDepositButtonClicked'");
    depositButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Goes through the presenter's view, which is the fragment's openDeposit with its context
        // check.
        target.presenter.view.openDeposit();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_button, "method 'onWithdrawButtonClicked'");
    withdrawButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.presenter.view.openWithdraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletFragment target = this.target;
    // Calling unbind a second time throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.accountsRv = null;
    target.accountsSv = null;
    target.hideZeroBtn = null;

    // Removing the listeners drops the anonymous handlers, which hold a reference to target.
    hideZeroView.setOnClickListener(null);
    hideZeroView = null;
    depositButtonView.setOnClickListener(null);
    depositButtonView = null;
    withdrawButtonView.setOnClickListener(null);
    withdrawButtonView = null;
  }
}
