/*
 * Provider that builds a new OkHttpClient on each get() from injected parts. OkHttp runs
 * application interceptors in the order they are added: rate limit, skippable error, logging, then
 * signing. Because signing runs innermost, the logged request lacks the auth header. The
 * cache-control interceptor is a network interceptor, so it runs around the actual network
 * exchange, after all application interceptors.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the HTTP client of the API services: pinning, cache, connection pool and the four
 * interceptors (rate limit and error handling before the network, cache control on it, logging),
 * then the session header signed for each request's path.
 */
public final class ServiceDependenciesProvider implements Provider<OkHttpClient> {
    public final Module module;
    public final Provider<CertificatePinner> certificatePinnerProvider;
    public final Provider<ActivationPresenter> activationPresenterProvider;
    public final Provider<Cache> clientSettingsProvider;
    public final Provider<CacheControlInterceptor> cacheControlInterceptorProvider;
    public final Provider<RateLimitInterceptor> rateLimitInterceptorProvider;
    public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    public final Provider<ConnectionPool> socketSettingsProvider;
    public final Provider<SkippableErrorInterceptor> skippableErrorInterceptorProvider;

    /**
     * Only stores the providers. None is asked until get(), so each built client takes whatever
     * its providers hand out at that time.
     */
    public ServiceDependenciesProvider(Module module, Provider<CertificatePinner> certificatePinnerProvider,
            Provider<ActivationPresenter> activationPresenterProvider, Provider<Cache> clientSettingsProvider,
            Provider<CacheControlInterceptor> cacheControlInterceptorProvider,
            Provider<RateLimitInterceptor> rateLimitInterceptorProvider,
            Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<ConnectionPool> socketSettingsProvider,
            Provider<SkippableErrorInterceptor> skippableErrorInterceptorProvider) {
        this.module = module;
        this.certificatePinnerProvider = certificatePinnerProvider;
        this.activationPresenterProvider = activationPresenterProvider;
        this.clientSettingsProvider = clientSettingsProvider;
        this.cacheControlInterceptorProvider = cacheControlInterceptorProvider;
        this.rateLimitInterceptorProvider = rateLimitInterceptorProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.socketSettingsProvider = socketSettingsProvider;
        this.skippableErrorInterceptorProvider = skippableErrorInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // Fails fast if the module is null, before any provider is asked. signRequest later reads
        // module.context.
        Objects.requireNonNull(module);
        // The remote config is fetched before the first request can read its settings.
        Objects.requireNonNull(activationPresenterProvider.get());
        // Connect and read timeouts are 30 seconds each; the write timeout stays at OkHttp's
        // default. Swapping the addInterceptor calls changes what each one sees, for example
        // moving signing before logging would log the header.
        return new OkHttpClient.Builder()
                .certificatePinner(certificatePinnerProvider.get())
                .cache(clientSettingsProvider.get())
                .connectionPool(socketSettingsProvider.get())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(rateLimitInterceptorProvider.get())
                .addInterceptor(skippableErrorInterceptorProvider.get())
                .addNetworkInterceptor(cacheControlInterceptorProvider.get())
                .addInterceptor(loggingInterceptorProvider.get())
                .addInterceptor(this::signRequest)
                .build();
    }

    /** Adds the signed session header (AppUtils.buildAuthToken) that tells the server who calls; guests send none. */
    private Response signRequest(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The token is built from the encoded path alone, so the host and query do not enter it.
        // For a request to /accounts?page=2, only "/accounts" is signed.
        String token = AppUtils.buildAuthToken(module.context, request.url().encodedPath());
        // An empty token sends the request unchanged. Otherwise header() replaces any earlier
        // value of that header rather than adding a second one.
        return chain.proceed(token.isEmpty() ? request : request.newBuilder().header("X-Gartator-Auth", token).build());
    }
}
