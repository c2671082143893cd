/*
 * Takes an emitted PusherEvent whose data is a string, has the owner parse a ladder from it, and
 * casts the result to the stream's output type R.
 */
package unnamed

import io.reactivex.functions.Function

class LadderPusherMapper<T : Any, R : Any> constructor(obj: DepthChartInteractor?) : Function<T, R> {
    val owner: DepthChartInteractor?

    init{
        this.owner = obj
    }

    @Override
    @Throws(Exception::class)
    override fun apply(value: T): R {
        val originalEvent = value as PusherEvent<*>
        val ladder = owner!!.parseLadder(originalEvent.data as String)
        return ladder as R
    }
}
