/*
 * Consumer that casts each emitted item to Product and passes it to showProduct on the
 * interactor's view, cast to FlowView.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ProductConsumer implements Consumer {
  public final PerpetualPositionInteractor presenter;

  @Override
  public final void accept(Object o) {
    BaseInteractor holder = this.presenter;
    Product product = (Product) o;
    ((FlowView) holder.view).showProduct(product);
  }

  public ProductConsumer(PerpetualPositionInteractor presenter) {
    this.presenter = presenter;
  }
}
