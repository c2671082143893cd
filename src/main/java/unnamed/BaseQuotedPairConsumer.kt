/*
 * Unpacks an emitted ValuePair and, only when both the base and quoted currencies are non-null,
 * asks the owner's view to show that chart range.
 */
package unnamed

import io.reactivex.functions.Consumer

class BaseQuotedPairConsumer<T>(val owner: ExecutionsCachePresenter) : Consumer<Any> {
    override fun accept(any: Any?) {
        val pair = any as ValuePair<*, *>
        val base = pair.first as Currency?
        if (base != null) {
            val quoted = pair.second as Currency?
            if (quoted != null) {
                owner.view.showChartRange(base, quoted)
            }
        }
    }
}
