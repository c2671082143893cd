package unnamed;

import android.view.View;

import com.gartator.liquid.R;

import java.util.Map;

import mobi.gartator.ui.dashboard.chart.DashboardChartFragment;
import mobi.gartator.widgets.viewGroup.TagLayout;

/**
 * A picked overlay (SMA, EMA, Ichimoku cloud, Bollinger bands, index price) is added to the chart, or
 * taken off when it was on, and the panel closes.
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
        // The pick toggles its overlay in the kept selection; as in the tag list, exceeding the
        // limit drops the oldest pick. The chosen overlays are then loaded.
        SelectionState overlays = fragment.presenter.lastTicker.getOverlaySetting();
        if (overlays.selections.containsKey(code)) {
            overlays.resetFlag(code);
        } else {
            overlays.flagA |= code == 1002;
            overlays.flagB |= code == 1001;
            overlays.flagC |= code == 1004;
            overlays.flagD |= code == 1005;
            overlays.flagE |= code == 1006;
            if (overlays.select(code) > fragment.getResources().getInteger(R.integer.max_overlays_picked)) {
                overlays.resetFlag(overlays.getSelected().get(0));
            }
        }
        fragment.presenter.interactor.loadTrades(overlays);
        if (fragment.pendingConfigId != View.NO_ID) {
            fragment.hideConfig(fragment.pendingConfigId);
            fragment.pendingConfigId = View.NO_ID;
        }
    }
}
