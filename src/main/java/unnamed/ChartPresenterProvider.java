package unnamed;

public final class ChartPresenterProvider implements Provider2 {
   public final Provider2<ComponentViewModel> delegate;

   public ChartPresenterProvider(Provider2<ComponentViewModel> delegate) {
      this.delegate = delegate;
   }

   @Override
   public Object get() {
      // Builds a new host on every call. Nothing is cached.
      return new OrderPresenterHost(this.delegate.get());
   }
}
