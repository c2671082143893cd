package unnamed;

/**
 * A {@link Consumer} that invokes {@link Throwable#printStackTrace()} when consuming an error,
 * followed by calling {@link DetailPresenterHolder#onFailure(Product)} with the associated product.
 */
public final class StackTracePrintingConsumer implements Consumer<Throwable> {

    public final DetailPresenterHolder target;
    public final Product product;

    public StackTracePrintingConsumer(DetailPresenterHolder target, Product product) {
        this.target = target;
        this.product = product;
    }

    @Override
    public void accept(Throwable throwable) {
        DetailPresenterHolder target = this.target;
        Product product = this.product;
        // The trace is printed before onFailure, so it still appears if onFailure throws.
        throwable.printStackTrace();
        target.onFailure(product);
    }
}
