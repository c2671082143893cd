/*
 * Presenter that gathers nine settings items from the model's repository into one list. loadItems
 * subscribes to them one at a time on the io scheduler and delivers results on the Android main
 * thread. ItemsSuccessConsumer gets the filled list once all the items have finished, and
 * ItemsErrorConsumer gets the first error.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableConcatMap;
import io.reactivex.internal.operators.flowable.FlowableFromIterable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.operators.single.SingleInternalHelper;
import io.reactivex.internal.util.ErrorMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SummaryPresenter extends BaseInteractor<SettingsView, SummaryModel> {


    public SummaryPresenter(SummaryModel model) {

        // loadItems reads the model from dataManager.
        this.dataManager = model;

    }

    /**
     * Each call builds a new list and a new subscription, so calling twice runs the whole chain
     * twice.
     */
    public void loadItems() {

        // Items are added on the main thread in the order of sources, because concat mapping keeps
        // order.
        List list = new ArrayList<>();
        SummaryModel summaryModel = dataManager;
        // Throws NullPointerException before any work if no model was set.
        Objects.requireNonNull(summaryModel);
        ArrayList sources = new ArrayList<>();
        sources.add(summaryModel.repository.getProfileItem());
        sources.add(summaryModel.repository.getSecurityItem());
        sources.add(summaryModel.repository.getNotificationsItem());
        sources.add(summaryModel.repository.getLanguageItem());
        sources.add(summaryModel.repository.getCurrencyItem());
        sources.add(summaryModel.repository.getThemeItem());
        sources.add(summaryModel.repository.getSupportItem());
        sources.add(summaryModel.repository.getAboutItem());
        sources.add(summaryModel.repository.getVersionItem());
        int bufferSize = Flowable.bufferSize();
        FlowableFromIterable iterable = new FlowableFromIterable<>(sources);
        // With a prefetch of 2, at most two sources are fetched ahead. ErrorMode.IMMEDIATE ends
        // the chain at the first error, so the list stays partly filled and the completion
        // consumer does not run.
        ObjectHelper.verifyPositive(2, "prefetch");
        // The sources run one after another; each result is collected into the list.
        Disposable subscribe = new FlowableConcatMap<>(iterable, SingleInternalHelper.toFlowable(), 2, ErrorMode.IMMEDIATE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list::add, new ItemsErrorConsumer(this), new ItemsSuccessConsumer(this, list), FlowableInternalHelper.RequestMax.INSTANCE);
        // Kept with the presenter's other subscriptions.
        subscriptions.add(subscribe);

    }

    /** Loads the switch states; the confirmation screen's name for loadItems. */
    public void loadSummary() {
        loadItems();
    }
}
