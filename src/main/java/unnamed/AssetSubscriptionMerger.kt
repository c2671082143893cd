/*
 * Merges a product list, the first argument, with a reference list, the second. Products whose id
 * appears in the reference list with zero APY are dropped. The rest take isSubscribed from the
 * non-zero reference entry with the same id, or false if there is none. The result is paired with
 * whether the reference list was empty.
 */
package unnamed

class AssetSubscriptionMerger(private val repository: TransactionPresenter) : ThrowingBiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any {

        val earnProducts = t1 as List<EarnProduct>
        val originalList = t2 as List<EarnProduct>
        val subscribedProduct = originalList.asSequence().filterNot { it.isApyZero }
                .fold(mutableMapOf<Long, EarnProduct>(), { mapOfEarnProducts, earnProduct ->

                    return@fold mapOfEarnProducts.apply {
                        put(earnProduct.id, earnProduct)
                    }

                })
        val zeroList = originalList.asSequence().filter { it.isApyZero }
                .fold(mutableListOf<Long>(), { mutableList, earnProduct ->
                    return@fold mutableList.apply {
                        add(earnProduct.id)
                    }
                })
        val filteredList = earnProducts.asSequence().filterNot { zeroList.contains(it.id) }
                .fold(mutableListOf<EarnProduct>(), { mutableList, product ->
                    return@fold mutableList.apply {
                        add(product)
                    }
                })
        // The list returned by map is not kept; only the change to each product object matters.
        // Example: reference [id 1 non-zero and subscribed, id 2 zero] and products [1, 2, 3] give
        // [1 subscribed, 3 not subscribed].
        filteredList.map {
            if (subscribedProduct.containsKey(it.id)) it.isSubscribed = subscribedProduct[it.id]!!.isSubscribed
            else it.isSubscribed = false
            it
        }

        return Pair(filteredList, originalList.isEmpty())
    }

}
