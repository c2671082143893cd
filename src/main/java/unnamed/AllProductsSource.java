package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Emits, at once, every product the interactor holds (the page is kept for the next load).
 */
public final class AllProductsSource implements SingleOnSubscribe<List<Product>> {
    public final MarketInteractor interactor;
    public final int page;

    public AllProductsSource(MarketInteractor interactor, int page) {
        this.interactor = interactor;
        this.page = page;
    }

    @Override
    public void subscribe(SingleEmitter<List<Product>> emitter) {
        List<Product> list = new ArrayList<>();
        for (Product product : interactor.products) {
            if (product != null) {
                list.add(product);
            }
        }
        emitter.onSuccess(list);
    }
}
