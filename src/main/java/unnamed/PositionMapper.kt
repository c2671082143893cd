package unnamed

import io.reactivex.functions.Function

class PositionMapper<T, R>(private val owner: DefaultDataManager) : Function<Account, MutableList<Position>> {

    /**
     * Converts an Account into its positions by delegating to owner.mapAccount.
     */
    override fun apply(t: Account): MutableList<Position> {
        return owner.mapAccount(t)
    }
}
