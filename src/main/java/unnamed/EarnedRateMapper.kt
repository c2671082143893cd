/*
 * Applies an earned rate to the earned part of a held commission response and returns that same
 * response object, mutated in place.
 */
package unnamed

import io.reactivex.functions.Function

import mobi.gartator.data.models.commission.CommissionDataResponse

class EarnedRateMapper(@JvmField val response: CommissionDataResponse) : Function<Double, CommissionDataResponse> {
    override fun apply(earnedRate: Double): CommissionDataResponse {
        response.getEarned().updateRate(earnedRate)
        return response
    }

}
