/*
 * Glide transition that never animates: transition returns false, and the nested factory returns
 * the one shared NONE for every data source.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.Transition;

/**
 * A transition that does nothing.
 */
public class NoopTransition<R> implements Transition<R> {
  public static final NoopTransition<?> NONE = new NoopTransition<>();

  public static final TransitionFactory<?> NO_OP_FACTORY = new NoopTransition.Factory<Object>();

  @Override
  public boolean transition(R data, Transition.ViewAdapter adapter) {
    // Returning false tells Glide that the transition did not set the resource, so Glide sets it
    // itself.
    return false;
  }

  public static class Factory<R> implements TransitionFactory<R> {
    @SuppressWarnings("unchecked")
    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
      // The cast works for any R because NONE holds no typed state.
      return (Transition<R>) NONE;
    }
  }
}
