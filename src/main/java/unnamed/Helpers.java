package unnamed;

import java.util.List;

/**
 * Small list and text helpers of the ladder and chart code.
 */
public final class Helpers {
    private Helpers() {
    }

    /**
     * The item at the given place from the end: 1 is the last item.
     */
    public static <T> T getItemFromEnd(List<T> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }
}
