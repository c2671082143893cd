package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The Gson type of the bookmarked market list (product codes), List<String>. The owner passed in is not used.
 */
public class BookmarkListType extends TypeToken<List<String>> {

    public BookmarkListType(Object owner) {
    }
}
