package unnamed;

public interface SubjectFactory<T> {
    /**
     * Implementations decide whether each call returns a new or shared Flowable2.
     */
    Flowable2<T> createSubject();
}
