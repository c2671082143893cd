/*
 * Reactive source that can also negotiate operator fusion through requestFusion, which takes and
 * returns an int mode.
 */
package unnamed;

public interface FuseableSource<T> extends ReactiveStream<T> {
    int requestFusion(int i);
}
