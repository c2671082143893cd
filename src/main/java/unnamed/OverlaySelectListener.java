package unnamed;

import android.view.View;

import java.util.Map;

import mobi.gartator.ui.dashboard.chart.DashboardChartFragment;
import mobi.gartator.widgets.viewGroup.TagLayout;

/**
 * A picked overlay (SMA, EMA, Ichimoku cloud, Bollinger bands, index price) is shown on the chart and the
 * panel closes.
 */
public final class OverlaySelectListener implements TagLayout.OnItemSelectListener {
    public final DashboardChartFragment fragment;

    public OverlaySelectListener(DashboardChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelect(int index, String value) {
        Integer code = null;
        for (Map.Entry<Integer, Integer> entry : FormatUtils.overlayTypes.entrySet()) {
            if (fragment.getString(entry.getKey()).equals(value)) {
                code = entry.getValue();
                break;
            }
        }
        if (code == null) {
            return;
        }
        fragment.setIndicator(code);
        if (fragment.pendingConfigId != View.NO_ID) {
            fragment.hideConfig(fragment.pendingConfigId);
            fragment.pendingConfigId = View.NO_ID;
        }
    }
}
