package unnamed

/**
 * Maps a pushed position event to the detailed position, under the name PositionsHomeInteractor
 * uses: PushedDataMapper.
 */
typealias PositionDetailWrapperMapper = PushedDataMapper
