package unnamed;

import io.reactivex.functions.Function3;

import java.util.List;

/**
 * Collects the endpoint, pusher key and pusher host, in that order, into the given list.
 */
public final class ItemsCombiner implements Function3<String, String, String, List<String>> {

    public final List<String> list;

    public ItemsCombiner(List<String> list) {
        this.list = list;
    }

    @Override
    public List<String> apply(String endpoint, String pusherKey, String pusherHost) {
        list.clear();
        list.add(endpoint);
        list.add(pusherKey);
        list.add(pusherHost);
        return list;
    }
}
