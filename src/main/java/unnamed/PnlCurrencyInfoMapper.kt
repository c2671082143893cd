/*
 * Maps a user to a Single of currency info for the user's currency, fetched through the
 * presenter's repository.
 */
package unnamed

import io.reactivex.functions.Function

class PnlCurrencyInfoMapper(val interactor: PnlChartPresenter) : Function<UserInfo, Any> {
    override fun apply(user: UserInfo): Any {
        return (interactor.dataManager as PnlChartRepository).getCurrencyInfo(user.currency).toSingle()
    }
}
