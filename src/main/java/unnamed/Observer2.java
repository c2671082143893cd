/*
 * Callback interface that receives each value through a single onNext method.
 */
package unnamed;

public interface Observer2<T> {
     void onNext(T value);
}
