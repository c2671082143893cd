/*
 * An Rx consumer for a list of chart data bound to one product and channel. A non-empty list
 * updates the product's chart with its first entry and then subscribes the channel; an empty list
 * does nothing.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ItemListConsumer implements Consumer {

    public final ItemRemovalPresenter presenter;
    public final Product item;
    public final String channel;

    @Override
    public final void accept(Object obj) {
        final ItemRemovalPresenter itemRemovalPresenter = this.presenter;
        final Product product = item;
        final String str = channel;
        List<ChartData> list = (List) obj;

        if (list.size() > 0) {
            itemRemovalPresenter.updateChart(product, list.get(0));
            itemRemovalPresenter.subscribeChannel(str);
        }
    }

    public ItemListConsumer(ItemRemovalPresenter itemRemovalPresenter, Product product, String str) {
        this.presenter = itemRemovalPresenter;
        this.item = product;
        this.channel = str;
    }
}
