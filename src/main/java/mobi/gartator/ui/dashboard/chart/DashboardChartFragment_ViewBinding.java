/*
 * Connects the chart dashboard fragment to its layout by looking up each required view by id,
 * storing it in the fragment's fields and attaching debounced click handlers. Four header buttons
 * (time, chart style, indicator, overlay) each call toggleConfig with the id of the settings panel
 * they control. The retry button asks the presenter to reload the chart at the last ticker's
 * interval. The reset button lazily builds a confirmation dialog once, caches it on the fragment
 * and shows it. unbind reverses all of this, and works only once per instance.
 */
package mobi.gartator.ui.dashboard.chart;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.widgets.chart.mainchart.Chart;
import mobi.gartator.widgets.viewGroup.TagLayout;

import unnamed.AppUtils;
import unnamed.OverlaysClearListener;

public class DashboardChartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, so a second unbind call finds
   * null and throws.
   */
  private DashboardChartFragment target;

  /**
   * Each clickable view is kept here only so unbind can detach its click listener; these fields
   * are nulled during unbind.
   */
  private View timeButton;

  private View retryButton;

  private View chartStyleButton;

  private View indicatorButton;

  private View overlayButton;

  private View resetButton;

  public DashboardChartFragment_ViewBinding(final DashboardChartFragment chartFragment,
      View source) {
    this.target = chartFragment;

    // Utils.findRequiredView fails when the id is missing from the source layout, and the quoted
    // text names the field in that failure message.
    chartFragment.mainChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mainChart'", Chart.class);
    chartFragment.loadingProgress = Utils.findRequiredView(source, R.id.loading_progress, "field 'loadingProgress'");
    View view;
    // The same view becomes both the fragment's TextView field and the click target, so the
    // description string names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.time_button, "field 'timeBtnTv' and method 'onButtonTimeClicked'");
    chartFragment.timeBtnTv = Utils.castView(view, R.id.time_button, "field 'timeBtnTv'", TextView.class);
    this.timeButton = view;
    // The debounced listener drops a click that arrives right after another, so rapid taps run
    // toggleConfig once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        chartFragment.toggleConfig(R.id.chart_time_layout);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'retryBtnTv' and method 'onBtnRetryClicked'");
    chartFragment.retryBtnTv = Utils.castView(view, R.id.tv_retry, "field 'retryBtnTv'", TextView.class);
    this.retryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses presenter.lastTicker at click time, so a ticker must have been loaded before retry
        // is tapped.
        chartFragment.presenter.reloadChart(chartFragment.presenter.lastTicker.getInterval());
      }
    });
    chartFragment.intervalMenu = Utils.findRequiredViewAsType(source, R.id.chart_time_interval_list, "field 'intervalMenu'", TagLayout.class);
    chartFragment.overlaysMenu = Utils.findRequiredViewAsType(source, R.id.chart_overlays_list, "field 'overlaysMenu'", TagLayout.class);
    chartFragment.indicatorMenu = Utils.findRequiredViewAsType(source, R.id.chart_indicator_list, "field 'indicatorMenu'", TagLayout.class);
    chartFragment.chartTypeMenu = Utils.findRequiredViewAsType(source, R.id.chart_style_list, "field 'chartTypeMenu'", TagLayout.class);
    chartFragment.constraintLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'constraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_chart_style, "field 'chartStyleTv' and method 'onChartStyleClick'");
    chartFragment.chartStyleTv = Utils.castView(view, R.id.tv_chart_style, "field 'chartStyleTv'", TextView.class);
    this.chartStyleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        chartFragment.toggleConfig(R.id.chart_style_layout);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_indicator, "field 'indicatorTv' and method 'onChartIndicatorClick'");
    chartFragment.indicatorTv = Utils.castView(view, R.id.tv_indicator, "field 'indicatorTv'", TextView.class);
    this.indicatorButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        chartFragment.toggleConfig(R.id.chart_indicator_layout);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_overlay, "field 'overlayTv' and method 'onChartOverlayClick'");
    chartFragment.overlayTv = Utils.castView(view, R.id.tv_overlay, "field 'overlayTv'", TextView.class);
    this.overlayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        chartFragment.toggleConfig(R.id.chart_overlay_layout);
      }
    });
    // The reset button gets only a listener; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.reset_button, "method 'onButtonResetClicked'");
    this.resetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The dialog is created on the first click and stored in chartFragment.confirmDialog;
        // later clicks skip this block and reuse the same instance.
        if (chartFragment.confirmDialog == null) {
          ConfirmDialog.Options options = new ConfirmDialog.Options();
          options.title = chartFragment.getString(R.string.confirmation_chart_reset_config_title);
          options.message = chartFragment.getString(R.string.confirmation_chart_reset_config_content);
          options.negativeText = chartFragment.getString(R.string.confirmation_chart_reset_config_button_no_go_back);
          options.positiveText = chartFragment.getString(R.string.alert_confirmation_button_yes);
          // Not cancelable, so the user must pick a button; the positive button runs
          // OverlaysClearListener, which receives the fragment.
          options.cancelable = false;
          options.positiveListener = new OverlaysClearListener(chartFragment);
          ConfirmDialog dialog = new ConfirmDialog();
          dialog.options = options;
          dialog.setCancelable(options.cancelable);
          DialogInterface.OnCancelListener cancelListener = options.cancelListener;
          dialog.options.cancelListener = cancelListener;
          chartFragment.confirmDialog = dialog;
        }
        // Runs on every click, cached or new, passing the fragment's manager to
        // AppUtils.showDialogIfNotAdded.
        AppUtils.showDialogIfNotAdded(chartFragment.confirmDialog, chartFragment.getFragmentManager());
      }
    });
  }

  @Override
  public void unbind() {
    DashboardChartFragment target = this.target;
    // Guards against double unbinding: the first call clears target, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views so they are not reachable through it after
    // unbinding.
    target.mainChart = null;
    target.loadingProgress = null;
    target.timeBtnTv = null;
    target.retryBtnTv = null;
    target.intervalMenu = null;
    target.overlaysMenu = null;
    target.indicatorMenu = null;
    target.chartTypeMenu = null;
    target.constraintLayout = null;
    target.chartStyleTv = null;
    target.indicatorTv = null;
    target.overlayTv = null;

    // Clearing each listener removes the anonymous handlers that capture the fragment, and then
    // the stored view reference is dropped.
    this.timeButton.setOnClickListener(null);
    this.timeButton = null;
    this.retryButton.setOnClickListener(null);
    this.retryButton = null;
    this.chartStyleButton.setOnClickListener(null);
    this.chartStyleButton = null;
    this.indicatorButton.setOnClickListener(null);
    this.indicatorButton = null;
    this.overlayButton.setOnClickListener(null);
    this.overlayButton = null;
    this.resetButton.setOnClickListener(null);
    this.resetButton = null;
  }
}
