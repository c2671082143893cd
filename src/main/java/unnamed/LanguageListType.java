package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The Gson type of the language list of the remote config, List<String>. The owner passed in is not used.
 */
public class LanguageListType extends TypeToken<List<String>> {

    public LanguageListType(Object owner) {
    }
}
