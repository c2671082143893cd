/*
 * Loads a product's detail and price ladder for the ladder presenter, and turns live ladder pushes
 * into quotes. subscribe and subscribePriceLadders both lead to loadPriceLadder. That method drops
 * the earlier product request and fetches the detail by product id. It maps the detail through
 * PriceLevelsMapper on the computation scheduler, then passes the result or the error to
 * ProductDetailConsumer or ProductErrorConsumer on the main thread.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LadderInteractor extends BaseInteractor<LadderContract, DashboardComponent> {
    public String currentProductId;
    public String currentSymbol;
    public JsonParser jsonParser = new JsonParser();
    public Disposable ladderSubscription;
    public Disposable priceSubscription;
    public Disposable productSubscription;

    /**
     * The live channels of the two ladder sides, subscribed by the ladder presenter.
     */
    public PriceLadderService api;
    public String buyChannel;
    public String sellChannel;
    public Disposable buySubscription;
    public Disposable sellSubscription;

    public LadderInteractor(DashboardComponent dashboardComponent) {
        this.dataManager = dashboardComponent;
        this.api = dashboardComponent;
    }

    /**
     * Loads the product's ladder; the ladder presenter then follows both sides live.
     */
    public void subscribePriceLadders(Product product) {
        loadPriceLadder(product);
    }

    public void subscribe(Product product) {
        subscribePriceLadders(product);
    }

    /**
     * The quotes of a live ladder update.
     */
    public List<OrderQuote> resolve(String json) {
        return parseLadder(json);
    }

    public void loadPriceLadder(Product product) {
        // Ending the earlier request first means a late reply for a previously chosen product
        // cannot reach the consumers after a switch.
        dispose(this.productSubscription);
        Disposable q = dataManager.api.getDetailById(product.id).compose(ResponseTransformer.INSTANCE).subscribeOn(RxSchedulers.computationScheduler).flatMap(new PriceLevelsMapper(this, product)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProductDetailConsumer(this), new ProductErrorConsumer(this));
        this.productSubscription = q;
        this.subscriptions.add(q);
    }

    /**
     * Each element must be an array whose first two numbers make one OrderQuote. For example,
     * [[100.5,2],[101,0.3]] gives two quotes, and an empty array gives an empty list. Text that is
     * not an array of arrays makes Gson throw.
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
