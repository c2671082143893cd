package unnamed;

import io.reactivex.Flowable;

public interface SubjectFactory<T> {
    /**
     * Implementations decide whether each call returns a new or shared Flowable.
     */
    Flowable<T> createSubject();
}
