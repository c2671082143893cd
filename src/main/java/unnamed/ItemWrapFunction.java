package unnamed;

public final class ItemWrapFunction implements RxFunction {
    public final Product item;

    public ItemWrapFunction(Product item) {
        this.item = item;
    }

    @Override
    public final java.lang.Object apply(java.lang.Object object) {
        // The Product is changed in place, then wrapped in JustObservable2.
        Product product = this.item;
        product.setNextSettlementTime(((SettlementInfo) object).getNextSettlementTime());
        return new JustObservable2<>(product);
    }
}
