package unnamed;

import io.reactivex.functions.Function;

/**
 * Maps each emitted Position to its order preview from the source's repository.
 */
public final class ResultMapper5 implements Function {
    public final OrderRepositoryImpl source;

    @Override
    public final Object apply(Object obj) {
        return ((OrderRepository) this.source.dataManager).fetchOrderPreview((Position) obj);
    }

    public ResultMapper5(OrderRepositoryImpl orderRepositoryImpl) {
        this.source = orderRepositoryImpl;
    }
}
