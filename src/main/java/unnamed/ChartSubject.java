package unnamed;

import io.reactivex.subjects.PublishSubject;

/**
 * Holds the subject that order changes are pushed into; DebouncedChartPresenter debounces it.
 */
public final class ChartSubject {
    public final PublishSubject<Object> publishSubject = PublishSubject.create();

    public void onNext(Object value) {
        publishSubject.onNext(value);
    }
}
