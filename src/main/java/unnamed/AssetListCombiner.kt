/*
 * Merges available and subscribed earn products for use as an RxJava BiFunction. Each available
 * product whose id has a subscribed match is replaced in place by that subscribed entry.
 * Subscribed entries with no match are appended, and the flag reports an empty subscribed list.
 */
package unnamed

import io.reactivex.functions.BiFunction

object AssetListCombiner : BiFunction<List<EarnProduct>, List<EarnProduct>, Pair<MutableList<EarnProduct>, Boolean>> {

    override fun apply(availableAssets: List<EarnProduct>, subscribeAssets: List<EarnProduct>): Pair<MutableList<EarnProduct>, Boolean> {
        // Keyed by id, so for a duplicate id only the last subscribed product is kept. Each match
        // is removed, so only unmatched entries remain for the appending step.
        val remainingPlaceholders = subscribeAssets.associateByTo(mutableMapOf(), { it.id })
        val reorderedAssets = mutableListOf<EarnProduct>()

        reorderedAssets.addAll(availableAssets)

        availableAssets.forEachIndexed { index, earnCurrency ->
            val subscribedPlaceholder = remainingPlaceholders.remove(earnCurrency.id)
            if (null != subscribedPlaceholder) {
                val originalAsset = reorderedAssets[index]
                subscribedPlaceholder.displayOrder = originalAsset.displayOrder
                // The subscribed entry's own earning value moves to earningBalanceSubscribed,
                // while earningBalance takes the available product's value.
                subscribedPlaceholder.earningBalanceSubscribed = subscribedPlaceholder.earningBalanceValue
                subscribedPlaceholder.earningBalance = originalAsset.earningBalanceValue
                reorderedAssets[index] = subscribedPlaceholder
            }
        }
        // sortedWith returns a sorted copy, which is not used here
        reorderedAssets.sortedWith(SortKeyComparator())

        remainingPlaceholders.forEach {
            reorderedAssets.add(it.value)
        }

        val isAccountFailed = subscribeAssets.isEmpty()
        return Pair(reorderedAssets, isAccountFailed)
    }
}
