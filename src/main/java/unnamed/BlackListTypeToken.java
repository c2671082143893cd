package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of the black-listed app versions in remote config: a list of version strings.
 */
public class BlackListTypeToken extends TypeToken<List<String>> {
    public final ActivationPresenter config;

    public BlackListTypeToken(ActivationPresenter config) {
        this.config = config;
    }
}
