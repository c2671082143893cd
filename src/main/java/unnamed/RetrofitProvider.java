/*
 * Injection provider that builds a fresh Retrofit instance from the injected builder each time get
 * is called.
 */
package unnamed;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitProvider implements Provider {
    public final Provider<Retrofit.Builder> builderProvider;
    public final Module module;

    public RetrofitProvider(Module module2, Provider<Retrofit.Builder> provider2) {
        this.module = module2;
        this.builderProvider = provider2;
    }

    @Override
    public Object get() {
        Module module2 = this.module;
        Retrofit.Builder builder = this.builderProvider.get();
        // The module must be non-null, even though it takes no part in the build.
        Objects.requireNonNull(module2);
        Retrofit build = builder.build();
        // Enforces the non-null contract of a provides method, failing with this message if build
        // ever returns null.
        Objects.requireNonNull(build, "Cannot return null from a non-@Nullable @Provides method");
        return build;
    }
}
