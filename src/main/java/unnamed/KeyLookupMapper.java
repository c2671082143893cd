package unnamed;

import java.util.Objects;

public final class KeyLookupMapper implements Function {
    public final ChartPresenter3 resolver;

    @Override // unnamed.Function
    public final Object apply(Object obj) {
        ChartPresenter3 presenter = this.resolver;
        Objects.requireNonNull(presenter);
        return presenter.resolve((String) ((PusherEvent) obj).data);
    }

    public KeyLookupMapper(ChartPresenter3 resolver) {
        this.resolver = resolver;
    }
}
