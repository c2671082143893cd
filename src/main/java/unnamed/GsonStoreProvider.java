package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Objects;

public final class GsonStoreProvider implements Provider2 {
    
    public final Module module;
    public final Provider2<Gson> gson;
    public final Provider2<EncryptedPreferences> service;
    public final Provider2<SharedPreferences> preferences;
    public final Provider2<EncryptedPreferences> fallbackService;
    
    @Override
    public Object get() {
        final Module module = this.module;
        Gson gson = this.gson.get();
        EncryptedPreferences service = this.service.get();
        SharedPreferences preferences = this.preferences.get();
        EncryptedPreferences fallbackService = this.fallbackService.get();
        // module is only null-checked and never reaches GsonStore. A null module throws
        // NullPointerException after all four providers were already called.
        Objects.requireNonNull(module);
        return new GsonStore(gson, service, preferences, fallbackService);
    }
    
    public GsonStoreProvider(Module module, Provider2<Gson> gson, Provider2<EncryptedPreferences> service, Provider2<SharedPreferences> preferences, Provider2<EncryptedPreferences> fallbackService) {
        super();
        this.module = module;
        this.gson = gson;
        this.service = service;
        this.preferences = preferences;
        this.fallbackService = fallbackService;
    }
    
}
