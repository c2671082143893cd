/*
 * apply returns the same list instance it receives, unchanged, so this step in the Rx chain alters
 * nothing.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * The earn products on offer, as fetched.
 */
public final class EarnAssetsMapper implements Function<java.util.List<EarnProduct>, java.util.List<EarnProduct>> {
    public final AccountDataRepository repository;

    public EarnAssetsMapper(AccountDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public java.util.List<EarnProduct> apply(java.util.List<EarnProduct> value) {
        return value;
    }
}
