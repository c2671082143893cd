package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The Gson type of the stored leverage limits, List<LeverageLimit>. The owner passed in is not used.
 */
public class LeverageLimitListType extends TypeToken<List<LeverageLimit>> {

    public LeverageLimitListType(Object owner) {
    }
}
