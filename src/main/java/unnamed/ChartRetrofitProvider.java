package unnamed;

import android.content.Context;

import com.gartator.liquid.R;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit of the chart service, on the same address as the API.
 */
public final class ChartRetrofitProvider implements Provider2<Retrofit> {
    public final Module module;
    public final Provider2<Context> contextProvider;
    public final Provider2<Gson> gsonProvider;
    public final Provider2<OkHttpClient> clientProvider;

    public ChartRetrofitProvider(Module module, Provider2<Context> contextProvider, Provider2<Gson> gsonProvider,
            Provider2<OkHttpClient> clientProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        return ((Retrofit.Builder) new RetrofitFactory(module, contextProvider, gsonProvider, clientProvider).get()).build();
    }
}
