package unnamed;

import com.bumptech.glide.load.DataSource;

/**
 * A transition that does nothing.
 */
public class NoopTransition<R> implements ResourceTransition<R> {
  public static final NoopTransition<?> NONE = new NoopTransition<>();

  public static final TransitionFactory<?> NO_OP_FACTORY = new NoopTransition.Factory<Object>();

  @Override
  public boolean handle(R data, ViewAdapter adapter) {
    return false;
  }

  public static class Factory<R> implements TransitionFactory<R> {
    @SuppressWarnings("unchecked")
    @Override
    public ResourceTransition<R> build(DataSource dataSource, boolean isFirstResource) {
      return (ResourceTransition<R>) NONE;
    }
  }
}
