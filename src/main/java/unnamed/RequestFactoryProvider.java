/*
 * Provider that builds a new RequestFactory on every get call, from whatever the wrapped request
 * provider returns at that moment.
 */
package unnamed;

import javax.inject.Provider;

public final class RequestFactoryProvider implements Provider {
  public final Provider<RequestDependency> requestProvider;

  public RequestFactoryProvider(Provider<RequestDependency> requestProvider) {
    this.requestProvider = requestProvider;
  }

  @Override
  public Object get() {
    return new RequestFactory(requestProvider.get());
  }
}
