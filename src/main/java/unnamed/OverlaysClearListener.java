/*
 * Runs when the clear-overlays confirmation is accepted: hides any pending config, deselects every
 * overlay tag in the menu, then shows loading and asks the presenter to reload with fresh chart
 * settings.
 */
package unnamed;

import android.widget.TextView;

import mobi.gartator.ui.dashboard.chart.DashboardChartFragment;
import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.widgets.viewGroup.TagLayout;

public final class OverlaysClearListener implements ConfirmDialog.PositiveCallback {
    public final DashboardChartFragment fragment;

    @Override
    public final void onPositiveClick() {
        DashboardChartFragment localMenu = this.fragment;

        // -1 marks that no config is pending; it is reset after hiding so the same config is not
        // hidden twice.
        if (localMenu.pendingConfigId != -1) {
            localMenu.hideConfig(localMenu.pendingConfigId);
            localMenu.pendingConfigId = -1;
        }

        TagLayout menu = localMenu.overlaysMenu;

        for (TextView v : menu.selectedViews) {
            menu.deselectView(v);
        }

        menu.selectedViews.clear();
        menu.selectedLabels.clear();

        DashboardChartPresenter chartPresenter = localMenu.presenter;
        chartPresenter.view.showLoading();
        // The fresh settings are built only from whether the current product is perpetual.
        chartPresenter.onRangeChanged(new ChartSettings(chartPresenter.product.isPerpetual()));
    }

    public OverlaysClearListener(DashboardChartFragment fragment) {
        this.fragment = fragment;
    }
}
