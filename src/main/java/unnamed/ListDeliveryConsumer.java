/*
 * RxJava consumer that casts each emitted value to a List and passes it unchanged to the presenter
 * view's showList.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListDeliveryConsumer implements Consumer {
    public final AccountDataRepository presenter;

    public ListDeliveryConsumer(AccountDataRepository presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        List list = (List) o;
        presenter.view.showList(list);
    }
}
