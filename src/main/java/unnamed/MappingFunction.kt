/*
 * Rx function that hands each Account to the mapper's map and returns its result.
 */
package unnamed
import io.reactivex.functions.Function

class MappingFunction<T, R>(val mapper: RealtimeStreamService) : Function<Account, Account> {
    override fun apply(t: Account): Account {
        return mapper.map(t)
    }
}
