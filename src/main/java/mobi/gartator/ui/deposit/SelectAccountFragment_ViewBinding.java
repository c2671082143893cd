/*
 * Binds the fragment's loading indicator, account list, header, search view and FIO banner, and
 * wires three click targets. The banner and its arrow both mark the presenter's next deposit as
 * new and select the "FIO" currency through the interactor. The info icon builds a tooltip and
 * shows it. unbind clears every field and listener set here, and a second unbind throws.
 */
package mobi.gartator.ui.deposit;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.GartatorHeader;
import mobi.gartator.widgets.viewGroup.GartatorSearchView;

import unnamed.AppUtils;
import unnamed.InfoDialogFragment;
import mobi.gartator.ui.wallet.accounthistory.InfoDialog;
import unnamed.SelectAccountPresenter;
import unnamed.AccountSearchPresenter;

public class SelectAccountFragment_ViewBinding implements Unbinder {
  private SelectAccountFragment target;

  private View header0;

  private View header1;

  private View header2;

  public SelectAccountFragment_ViewBinding(final SelectAccountFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the layout lacks the id, so the layout must hold all five
    // fields' views plus the arrow and info icons.
    target.loadingPb = Utils.findRequiredView(source, R.id.loading_progress, "field 'loadingPb'");
    target.accountRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'accountRv'", RecyclerView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
    target.accountsSv = Utils.findRequiredViewAsType(source, R.id.search_accounts, "field 'accountsSv'", GartatorSearchView.class);
    // The same view is assigned to fioRegisterBanner and kept in header0, so its listener can be
    // removed on unbind.
    view = Utils.findRequiredView(source, R.id.fio_register_banner, "field 'fioRegisterBanner' and method 'onFioBannerClicked'");
    target.fioRegisterBanner = Utils.castView(view, R.id.fio_register_banner, "field 'fioRegisterBanner'", ConstraintLayout.class);
    header0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        SelectAccountPresenter presenter = target.presenter;
        // isNewDeposit is set before selectCurrency, so the flag is already in place when the
        // selection runs.
        presenter.isNewDeposit = true;
        presenter.interactor.selectCurrency("FIO");
      }
    });
    // The arrow repeats the banner's action, so a tap on either one behaves the same.
    view = Utils.findRequiredView(source, R.id.imv_arrow, "method 'onFioBannerClicked'");
    header1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        SelectAccountPresenter presenter = target.presenter;
        presenter.isNewDeposit = true;
        presenter.interactor.selectCurrency("FIO");
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_info, "method 'onFioInfoClicked'");
    header2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The builder carries the tooltip title in id and the message in name. label and reference
        // hold the learn-more text and its URL string.
        // The dialog is kept in fioTooltip and shown on the child fragment manager, so it belongs
        // to this fragment.
        target.fioTooltip = InfoDialog.tooltip(
            target.getString(R.string.fio_deposit_register_tooltip_title),
            target.getString(R.string.fio_deposit_register_tooltip_message),
            target.getString(R.string.fio_deposit_register_tooltip_learn_more),
            target.getString(R.string.fio_deposit_register_tooltip_learn_more_url));
        AppUtils.showDialogIfNotAdded(target.fioTooltip, target.getChildFragmentManager());
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable for clearing its fields after this.target is set
    // to null.
    SelectAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the view hierarchy being torn down.
    target.loadingPb = null;
    target.accountRv = null;
    target.headerView = null;
    target.accountsSv = null;
    target.fioRegisterBanner = null;

    // Removing each listener first releases the anonymous classes, which keep a reference to the
    // fragment.
    header0.setOnClickListener(null);
    header0 = null;
    header1.setOnClickListener(null);
    header1 = null;
    header2.setOnClickListener(null);
    header2 = null;
  }
}
