/*
 * Base presenter that connects FeeHelper data to a DoubleView: account lookup by address, price
 * history with a cached fallback, and a debounced stream of chart requests. The constructor
 * subscribes to the chart subject at once, so from each burst of requests less than 300 ms apart
 * only the last value reaches LoadConsumer. Every result is observed on the Android main thread,
 * and each subscription is added to subscriptions.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class DebouncedChartPresenter<O extends DoubleView> extends BaseInteractor<O, FeeHelper> {
    public Disposable chartSubscription;
    public ChartSubject chartSubject;
    public Disposable detailSubscription;
    public JsonParser jsonParser = new JsonParser();
    public CurrencyUtils.Builder calculator;
    public Disposable searchSubscription;
    /**
     * The live cash ladder subscriptions of the order's side.
     */
    public Disposable buyLadderDisposable;
    public Disposable sellLadderDisposable;

    /**
     * Expects a JSON array of number pairs: "[[1,2.5],[2,3]]" gives OrderQuote(1.0, 2.5) and
     * OrderQuote(2.0, 3.0); extra entries in a pair are ignored, and a pair with fewer than two
     * entries throws.
     */
    public final List<OrderQuote> parsePoints(String str) {
        ArrayList<OrderQuote> arrayList = new ArrayList<>();
        for (JsonElement element : this.jsonParser.parse(str).getAsJsonArray()) {
            JsonArray point = element.getAsJsonArray();
            arrayList.add(new OrderQuote(point.get(0).getAsDouble(), point.get(1).getAsDouble()));
        }
        return arrayList;
    }

    public void searchAddress(String str) {
        Disposable disposable = dataManager.getAccount(str).subscribeOn(RxSchedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new AddressConsumer(this), new AccountErrorConsumer(this));
        this.subscriptions.add(disposable);
    }

    public DebouncedChartPresenter(FeeHelper feeHelper, CurrencyUtils.Builder builder) {
        this.dataManager = feeHelper;
        this.calculator = builder;
        if (this.chartSubject == null) {
            this.chartSubject = new ChartSubject();
        }
        // LATEST backpressure keeps only the newest debounced request if the main thread falls
        // behind; errors are only printed, and RequestMax asks for items without limit.
        Disposable disposable = this.chartSubject.publishSubject.debounce(300L, TimeUnit.MILLISECONDS).toFlowable(BackpressureStrategy.LATEST).subscribeOn(RxSchedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadConsumer(this), Throwable::printStackTrace, EmptyCompleteAction.INSTANCE, FlowableInternalHelper.RequestMax.INSTANCE);
        this.subscriptions.add(disposable);
    }

    public void loadPriceHistory(String str, String str2) {
        FeeHelper helper = this.dataManager;
        Maybe<List<LeverageLimit>> cached = helper.localService.observeLeverageLimits(str, str2);
        // Maybe.concat tries the remote history first, saving it through ListSaveConsumer, and
        // subscribes to the local cache only if the remote list fails ChartDataPredicate;
        // firstElement stops at the first list that passes, and a remote error ends the chain
        // without trying the cache.
        Disposable disposable = Maybe.concat(helper.remoteApi.getTransactionHistory(str, str2).doOnSuccess(new ListSaveConsumer(helper, str, str2)).toMaybe(), cached).filter(ChartDataPredicate.INSTANCE).firstElement().subscribeOn(RxSchedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new PriceHistoryConsumer(this), Throwable::printStackTrace);
        this.subscriptions.add(disposable);
    }
}
