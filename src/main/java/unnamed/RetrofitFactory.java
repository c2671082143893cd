/*
 * Provider that assembles a Retrofit.Builder from the module's base URL, the injected OkHttp
 * client, an RxJava 2 call adapter and a Gson converter built on the injected Gson. It returns the
 * builder rather than a Retrofit instance, so the caller still has to call build().
 */
package unnamed;

import android.content.Context;
import android.webkit.URLUtil;

import com.google.gson.Gson;
import com.gartator.liquid.R;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory
implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<Gson> gsonProvider;
    public final Module module;
    public final Provider<OkHttpClient> clientProvider;

    public RetrofitFactory(Module module, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Object get() {
        Module module = this.module;
        Context context = this.contextProvider.get();
        Gson gson = this.gsonProvider.get();
        OkHttpClient client = this.clientProvider.get();
        String baseUrl = module.baseUrl;
        // fall back to the bundled server address when none or an invalid one is set
        if (baseUrl == null || !URLUtil.isValidUrl(baseUrl)) {
            // The fallback is written back to module.baseUrl, so later calls and any other users
            // of the module see the bundled address. For example, a stored bare host name with no
            // scheme fails isValidUrl and is replaced.
            module.baseUrl = context.getString(R.string.main_server);
        }
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(module.baseUrl).client(client).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create(gson));
        return Objects.requireNonNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    }
}
