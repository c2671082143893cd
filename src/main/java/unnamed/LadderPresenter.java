package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class LadderPresenter extends BasePresenter2<LadderContract, DashboardComponent> {
    public String currentProductId;
    public String currentSymbol;
    public JsonParser jsonParser = new JsonParser();
    public Disposable ladderSubscription;
    public Disposable priceSubscription;
    public Disposable productSubscription;

    public LadderPresenter(DashboardComponent dashboardComponent) {
        this.component = dashboardComponent;
    }

    public void loadPriceLadder(Product product) {
        // The previous product request is disposed first, so only the latest product's result
        // reaches the view.
        dispose(this.productSubscription);
        Disposable q = ((AccountDataRepository) this.component).apiService.getDetailById(product.id).f(ResponseTransformer.INSTANCE).s(RxSchedulers.computationScheduler).g(new TransactionMapper2(this, product)).m(UiSchedulers.ui()).q(new ProductDetailConsumer(this), new ProductErrorConsumer(this));
        this.productSubscription = q;
        this.subscriptions.add(q);
    }

    /**
     * Expects a JSON array of arrays, each holding at least two numbers, and uses the first two.
     * For example, "[[100.5,2],[100,1.5]]" gives two quotes. An empty array gives an empty list.
     */
    public List<OrderQuote> parseLadder(String str) {
        ArrayList<OrderQuote> arrayList = new ArrayList<>();
        for (JsonElement element : this.jsonParser.parse(str).getAsJsonArray()) {
            JsonArray asJsonArray = element.getAsJsonArray();
            arrayList.add(new OrderQuote(asJsonArray.get(0).getAsDouble(), asJsonArray.get(1).getAsDouble()));
        }
        return arrayList;
    }
}
