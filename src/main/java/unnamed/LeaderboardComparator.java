package unnamed;

import java.util.Comparator;

/**
 * Orders leverage limits by leverage level, lowest first.
 */
public final class LeaderboardComparator<T extends LeverageLimit> implements Comparator<T> {
    @Override
    public int compare(T first, T second) {
        return Integer.compare(first.leverageLevel, second.leverageLevel);
    }
}
