package unnamed;

import java.util.Comparator;

/**
 * Orders leverage limits by leverage level, highest (the smallest quantity) first, as the gauge
 * reads them: the first limit whose max quantity covers the order's quantity.
 */
public final class LeaderboardComparator<T extends LeverageLimit> implements Comparator<T> {
    @Override
    public int compare(T first, T second) {
        return Integer.compare(second.leverageLevel, first.leverageLevel);
    }
}
