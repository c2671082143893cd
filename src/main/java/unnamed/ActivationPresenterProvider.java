package unnamed;

import java.util.Objects;

public final class ActivationPresenterProvider implements Provider2<ActivationPresenter> {
    public final Module module;

    public ActivationPresenterProvider(Module module) {
        this.module = module;
    }

    @Override
    public ActivationPresenter get() {
        Objects.requireNonNull(module);
        return ActivationPresenter.getInstance();
    }
}
