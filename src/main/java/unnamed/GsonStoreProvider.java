/*
 * Injection provider that builds a new GsonStore on each get call. It passes in a Gson instance,
 * the shared preferences and two EncryptedPreferences. All four dependencies are fetched before
 * the module check, so a null module fails only after they exist.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

public final class GsonStoreProvider implements Provider {
    
    public final Module module;
    public final Provider<Gson> gson;
    public final Provider<EncryptedPreferences> service;
    public final Provider<SharedPreferences> preferences;
    public final Provider<EncryptedPreferences> fallbackService;
    
    @Override
    public Object get() {
        final Module module = this.module;
        Gson gson = this.gson.get();
        EncryptedPreferences service = this.service.get();
        SharedPreferences preferences = this.preferences.get();
        EncryptedPreferences fallbackService = this.fallbackService.get();
        // Throws NullPointerException when the module is null; the module is not otherwise used
        // here.
        Objects.requireNonNull(module);
        // Both services have the same type, so the compiler would not catch a swap of service and
        // fallbackService; keep this order.
        return new GsonStore(gson, service, preferences, fallbackService);
    }
    
    public GsonStoreProvider(Module module, Provider<Gson> gson, Provider<EncryptedPreferences> service, Provider<SharedPreferences> preferences, Provider<EncryptedPreferences> fallbackService) {
        super();
        this.module = module;
        this.gson = gson;
        this.service = service;
        this.preferences = preferences;
        this.fallbackService = fallbackService;
    }
    
}
