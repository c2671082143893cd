/*
 * Builds a new ErrorPresenter2 on every get() call from whatever ErrorRepository the wrapped
 * provider yields then, so presenters are not cached here.
 */
package unnamed;

import javax.inject.Provider;

public final class ErrorPresenter2Provider implements Provider {

    @Override
    public Object get() {
        ErrorPresenter2 errorPresenter2 = new ErrorPresenter2(this.provider.get());
        return errorPresenter2;
    }
    public final Provider<ErrorRepository> provider;

    public ErrorPresenter2Provider(Provider<ErrorRepository> provider2) {
        this.provider = provider2;
    }
}
