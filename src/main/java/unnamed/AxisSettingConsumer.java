package unnamed;

import android.util.Pair;

import io.reactivex.functions.Consumer;

/**
 * Shows the chart's y axis setting: its label and the chosen axis.
 */
public final class AxisSettingConsumer implements Consumer<Object> {
    public final OrderPresenter host;

    public AxisSettingConsumer(OrderPresenter host) {
        this.host = host;
    }

    @Override
    public void accept(Object obj) {
        host.view.onLegendSelected((Pair<String, Integer>) obj);
    }
}
