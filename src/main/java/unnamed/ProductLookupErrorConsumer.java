package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Neither the requested nor the default pair was found: the dashboard warns that the product is
 * unavailable.
 */
public final class ProductLookupErrorConsumer implements Consumer<Object> {
    public final DashboardPresenter presenter;
    public final String productCode;

    public ProductLookupErrorConsumer(DashboardPresenter presenter, String productCode) {
        this.presenter = presenter;
        this.productCode = productCode;
    }

    @Override
    public void accept(Object obj) {
        presenter.view.showMessage(productCode);
    }
}
