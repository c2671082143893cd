/*
 * Binds views from the activity's layout into MarginSettingActivity's fields and attaches
 * debounced click handlers to five views, and unbind undoes both. The two info icons open a new
 * MarginTypeInfoDialog whose "margin_type" argument is "cross" or "isolated". The two menu items
 * switch the check marks on marginTypeMenuLayout, record the chosen type, and pass it to the
 * presenter together with modeForm's current mode. The funding currency row asks the presenter's
 * view to show the list. The constructor must finish before any handler fires, because every
 * handler reads target fields that are bound here.
 */
package mobi.gartator.ui.orderentry.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewGroup.InfinityLeverageView;
import mobi.gartator.widgets.viewGroup.MarginModeMenuLayout;
import mobi.gartator.widgets.viewGroup.MarginTypeMenuLayout;
import mobi.gartator.widgets.viewGroup.GartatorHeader;
import mobi.gartator.widgets.viewGroup.SelectionLayout;

import unnamed.AppUtils;
import unnamed.GeneralUtils;
import unnamed.MarginSettingsPresenter;
import unnamed.MarginSettingView;

public class MarginSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind hits the guard and throws.
   */
  private MarginSettingActivity target;

  /**
   * Each of these click views is kept only so unbind can remove its listener and drop the
   * reference.
   */
  private View crossInfoIcView;

  private View isolatedInfoIcView;

  private View crossItemView;

  private View isolatedItemView;

  private View fundingCurrencyLayoutView;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * window.
   */
  public MarginSettingActivity_ViewBinding(MarginSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarginSettingActivity_ViewBinding(final MarginSettingActivity target, View source) {
    this.target = target;

    View view;
    // The Butterknife lookup throws if the id is missing or the view has the wrong type; the
    // quoted text only names the field in that error.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
    target.selectionLayout = Utils.findRequiredViewAsType(source, R.id.leverage_layout, "field 'selectionLayout'", SelectionLayout.class);
    target.fundingCurrencyTv = Utils.findRequiredViewAsType(source, R.id.funding_currency_tv, "field 'fundingCurrencyTv'", TextView.class);
    target.moreFundingCurrencyIc = Utils.findRequiredViewAsType(source, R.id.more_ic, "field 'moreFundingCurrencyIc'", ImageView.class);
    target.marginTypeMenuLayout = Utils.findRequiredViewAsType(source, R.id.market_type_menu_layout, "field 'marginTypeMenuLayout'", MarginTypeMenuLayout.class);
    target.modeForm = Utils.findRequiredViewAsType(source, R.id.mode_form, "field 'modeForm'", MarginModeMenuLayout.class);
    target.infinityLeverageView = Utils.findRequiredViewAsType(source, R.id.infinity_leverage_view, "field 'infinityLeverageView'", InfinityLeverageView.class);
    target.marginViewsGroup = Utils.findRequiredViewAsType(source, R.id.margin_views_group, "field 'marginViewsGroup'", Group.class);
    target.fundingCurrencyMessageTv = Utils.findRequiredViewAsType(source, R.id.funding_currency_message_tv, "field 'fundingCurrencyMessageTv'", TextView.class);
    // The quoted method name is used only in the lookup error; the listener below does its work
    // inline and does not call that method.
    view = Utils.findRequiredView(source, R.id.cross_info_ic, "method 'onClickShowCrossInfo'");
    crossInfoIcView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so one fast
    // double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // MarginTypeInfoDialog switches text only for "isolated", so this "cross" argument leaves
        // the dialog's default layout text.
        Bundle arguments = GeneralUtils.createBundle("margin_type", "cross");
        MarginTypeInfoDialog dialog = new MarginTypeInfoDialog();
        dialog.setArguments(arguments);
        // A new dialog instance is built on every tap, and the helper is given the activity's
        // fragment manager.
        AppUtils.showDialogIfNotAdded(dialog, target.getSupportFragmentManager());
      }
    });
    view = Utils.findRequiredView(source, R.id.isolated_info_ic, "method 'onClickShowIsolatedInfo'");
    isolatedInfoIcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        Bundle arguments = GeneralUtils.createBundle("margin_type", "isolated");
        MarginTypeInfoDialog dialog = new MarginTypeInfoDialog();
        dialog.setArguments(arguments);
        AppUtils.showDialogIfNotAdded(dialog, target.getSupportFragmentManager());
      }
    });
    view = Utils.findRequiredView(source, R.id.cross_item, "method 'onCrossTypeSelected'");
    crossItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        MarginTypeMenuLayout marginTypeMenuLayout = target.marginTypeMenuLayout;
        // Showing the cross check and unchecking the isolated one leaves one check visible, and
        // currentType then matches it.
        marginTypeMenuLayout.crossCheckedIv.setVisibility(View.VISIBLE);
        marginTypeMenuLayout.uncheck(marginTypeMenuLayout.isolatedCheckedIv);
        marginTypeMenuLayout.currentType = "cross";
        // The presenter gets the new type plus modeForm's current mode; if the form holds mode M,
        // it receives ("cross", M).
        target.presenter.onMarginModeChanged("cross", target.modeForm.getCurrentMode());
      }
    });
    view = Utils.findRequiredView(source, R.id.isolated_item, "method 'onIsolatedTypeSelected'");
    isolatedItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        MarginTypeMenuLayout marginTypeMenuLayout = target.marginTypeMenuLayout;
        // Mirror of the cross handler: the isolated check is shown, the cross check is cleared,
        // and ("isolated", current mode) goes to the presenter.
        marginTypeMenuLayout.isolatedCheckedIv.setVisibility(View.VISIBLE);
        marginTypeMenuLayout.uncheck(marginTypeMenuLayout.crossCheckedIv);
        marginTypeMenuLayout.currentType = "isolated";
        target.presenter.onMarginModeChanged("isolated", target.modeForm.getCurrentMode());
      }
    });
    view = Utils.findRequiredView(source, R.id.funding_currency_layout, "method 'onClickShowFundingCurrencyList'");
    fundingCurrencyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The list shown is
        // whatever fundingCurrencies holds at tap time.
        MarginSettingsPresenter presenter = target.presenter;
        // Calls presenter.view directly, so the presenter must have its view attached when the row
        // is tapped.
        presenter.view.showFundingCurrencyList(presenter.fundingCurrencies);
      }
    });
  }

  @Override
  public void unbind() {
    MarginSettingActivity target = this.target;
    // This guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so any later unbind throws.
    this.target = null;

    target.headerView = null;
    target.selectionLayout = null;
    target.fundingCurrencyTv = null;
    target.moreFundingCurrencyIc = null;
    target.marginTypeMenuLayout = null;
    target.modeForm = null;
    target.infinityLeverageView = null;
    target.marginViewsGroup = null;
    target.fundingCurrencyMessageTv = null;

    // Removing the listeners matters because each anonymous handler captures target; without this,
    // the views would keep referencing the activity.
    crossInfoIcView.setOnClickListener(null);
    crossInfoIcView = null;
    isolatedInfoIcView.setOnClickListener(null);
    isolatedInfoIcView = null;
    crossItemView.setOnClickListener(null);
    crossItemView = null;
    isolatedItemView.setOnClickListener(null);
    isolatedItemView = null;
    fundingCurrencyLayoutView.setOnClickListener(null);
    fundingCurrencyLayoutView = null;
  }
}
