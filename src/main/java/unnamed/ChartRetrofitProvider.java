/*
 * Builds the Retrofit instance for the chart service by handing the module and the context, Gson
 * and HTTP client providers to RetrofitFactory, then finishing the builder it returns.
 */
package unnamed;

import android.content.Context;

import com.gartator.liquid.R;
import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit of the chart service, on the same address as the API.
 */
public final class ChartRetrofitProvider implements Provider<Retrofit> {
    public final Module module;
    public final Provider<Context> contextProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<OkHttpClient> clientProvider;

    public ChartRetrofitProvider(Module module, Provider<Context> contextProvider, Provider<Gson> gsonProvider,
            Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        // RetrofitFactory is created again on every call and its result is cast to a
        // Retrofit.Builder, so each get returns a separate Retrofit; any other result type throws
        // ClassCastException.
        return ((Retrofit.Builder) new RetrofitFactory(module, contextProvider, gsonProvider, clientProvider).get()).build();
    }
}
