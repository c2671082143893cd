package unnamed;

public final class ProviderFactory4 implements Provider2 {
    /**
     * Shared instance; each get() still returns a new ProviderProduct.
     */
    public static final ProviderFactory4 INSTANCE = new ProviderFactory4();

    public ProviderFactory4() {
    }

    @Override
    public Object get() {
        return new ProviderProduct();
    }
}
