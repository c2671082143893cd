/*
 * Turns a pushed event's payload into a Position by handing it to the interactor's model, cast to
 * RealtimeBalanceService.
 */
package unnamed

class PushedDataMapper(val interactor: PositionsHomeInteractor) : io.reactivex.functions.Function<PusherEvent<*>, Position> {
    override fun apply(pushedDataEvent: PusherEvent<*>): Position {
        return (interactor.model as RealtimeBalanceService).mapPosition(pushedDataEvent.data as Position?)
    }
}
