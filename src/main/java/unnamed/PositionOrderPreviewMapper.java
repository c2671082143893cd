/*
 * Rx mapping function that turns each Position into the order preview returned by the repository's
 * data manager through fetchOrderPreview.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class PositionOrderPreviewMapper implements Function {
    public final OrderRepositoryImpl source;

    @Override
    public final Object apply(Object obj) {
        return this.source.dataManager.fetchOrderPreview((Position) obj);
    }

    public PositionOrderPreviewMapper(OrderRepositoryImpl orderRepositoryImpl) {
        this.source = orderRepositoryImpl;
    }
}
