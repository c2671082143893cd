package unnamed;

import io.reactivex.Single;

/**
 * Completes a position with the details its screen shows (precisions of its currencies).
 */
public interface PositionDetailRepository {
    Single<Position> mapPosition(Position position);
}
