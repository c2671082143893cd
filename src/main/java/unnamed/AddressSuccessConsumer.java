/*
 * Hands a search's matching addresses to the presenter's view, as the list the search produced.
 */
package unnamed;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * The matching saved addresses reach the search view.
 */
public final class AddressSuccessConsumer implements Consumer<List<CryptoAddress>> {
    public final CryptoAddressSearchPresenter presenter;

    public AddressSuccessConsumer(CryptoAddressSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<CryptoAddress> addresses) {
        // With a null view the result is dropped; there is no retry or caching.
        if (presenter.view != null) {
            presenter.view.showAddresses(addresses);
        }
    }
}
