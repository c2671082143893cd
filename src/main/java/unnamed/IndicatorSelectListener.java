package unnamed;

import android.view.View;

import java.util.Map;

import mobi.gartator.ui.dashboard.chart.DashboardChartFragment;
import mobi.gartator.widgets.viewGroup.TagLayout;

/**
 * A picked indicator (MACD, volume, stoch RSI, none) is shown and the panel closes.
 */
public final class IndicatorSelectListener implements TagLayout.OnItemSelectListener {
    public final DashboardChartFragment fragment;

    public IndicatorSelectListener(DashboardChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelect(int index, String value) {
        Integer code = null;
        for (Map.Entry<Integer, Integer> entry : FormatUtils.indicatorTypes.entrySet()) {
            if (fragment.getString(entry.getKey()).equals(value)) {
                code = entry.getValue();
                break;
            }
        }
        if (code == null) {
            return;
        }
        fragment.showIndicatorSelection(code);
        fragment.indicatorLabel(code);
        if (fragment.pendingConfigId != View.NO_ID) {
            fragment.hideConfig(fragment.pendingConfigId);
            fragment.pendingConfigId = View.NO_ID;
        }
    }
}
