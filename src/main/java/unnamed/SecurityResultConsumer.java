package unnamed;

import android.util.Pair;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class SecurityResultConsumer implements Consumer {
    public final SecurityPresenter presenter;

    public SecurityResultConsumer(SecurityPresenter securityPresenter) {
        this.presenter = securityPresenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseInteractor basePresenter2 = this.presenter;
        Pair pair2 = (Pair) obj;
        Objects.requireNonNull(basePresenter2);
        // Expects a Pair of Boolean and String, and updates the view only when both are non-null.
        if (pair2.first != null && pair2.second != null) {
            ((SecurityView) basePresenter2.view).showSecurityResult((Boolean) pair2.first, (String) pair2.second);
        }
    }
}
