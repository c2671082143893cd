/*
 * Maps the label tapped in the chart-type TagLayout back to a chart-type code by comparing it with
 * the localized names in FormatUtils.mainChartTypes. It then has the fragment draw that type and
 * closes any config panel left open.
 */
package unnamed;

import android.view.View;

import java.util.Map;

import mobi.gartator.ui.dashboard.chart.DashboardChartFragment;
import mobi.gartator.widgets.viewGroup.TagLayout;

/**
 * A picked chart type (candle stick, OHLC, line, mountain) is drawn and the panel closes.
 */
public final class ChartTypeSelectListener implements TagLayout.OnItemSelectListener {
    public final DashboardChartFragment fragment;

    public ChartTypeSelectListener(DashboardChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelect(int index, String value) {
        Integer code = null;
        // Keys are string resource ids and values are type codes; the first entry whose resolved
        // text equals the label wins, and an unmatched label does nothing.
        for (Map.Entry<Integer, Integer> entry : FormatUtils.mainChartTypes.entrySet()) {
            if (fragment.getString(entry.getKey()).equals(value)) {
                code = entry.getValue();
                break;
            }
        }
        if (code == null) {
            return;
        }
        fragment.showPosition(code);
        if (fragment.pendingConfigId != View.NO_ID) {
            fragment.hideConfig(fragment.pendingConfigId);
            fragment.pendingConfigId = View.NO_ID;
        }
    }
}
