/*
 * Sorts an emitted list with a fresh EarnComparator and shows the sorted copy as history on the
 * presenter's view.
 */
package unnamed

import io.reactivex.functions.Consumer

class SortedListConsumer<T>(val presenter: DataManagerPresenter2) : Consumer<T> {
    override fun accept(o: T) {
        val comparator = EarnComparator()
        val sortedList = (o as List<*>).sortedWith(comparator)
        @Suppress("UNCHECKED_CAST")
        presenter.view.showHistory(sortedList as List<EarnProduct>)
    }
}
