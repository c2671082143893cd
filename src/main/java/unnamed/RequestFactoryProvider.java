package unnamed;

public final class RequestFactoryProvider implements Provider2 {
  public final Provider2<RequestDependency> requestProvider;

  public RequestFactoryProvider(Provider2<RequestDependency> requestProvider) {
    this.requestProvider = requestProvider;
  }

  @Override
  public Object get() {
    return new RequestFactory(requestProvider.get());
  }
}
