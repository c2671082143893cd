package unnamed;

import android.view.View;

import java.util.Map;

import mobi.gartator.ui.dashboard.chart.DashboardChartFragment;
import mobi.gartator.widgets.viewGroup.TagLayout;

/**
 * A picked indicator (MACD, volume, stoch RSI, none) is shown in the pane below the chart and the
 * panel closes.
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
        // The pick is kept in the chart settings, its pane shown and its values computed.
        fragment.presenter.lastTicker.setIndicator(code);
        fragment.showIndicatorSelection(code);
        fragment.setIndicator(code);
        fragment.presenter.interactor.onActionRequested(code);
        if (fragment.pendingConfigId != View.NO_ID) {
            fragment.hideConfig(fragment.pendingConfigId);
            fragment.pendingConfigId = View.NO_ID;
        }
    }
}
