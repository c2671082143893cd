/*
 * Treats each emitted item as a search keyword cast to String, and searches only when it is
 * non-empty.
 */
package unnamed
import io.reactivex.functions.Consumer

class NonEmptyStringConsumer2<T>(private val presenter: RefreshPresenter) : Consumer<T> {
    override fun accept(t: T) {
        val keyword = t as String
        if (!FormatUtils.isNullOrEmpty(keyword)) {
            presenter.searchView.search(keyword)
        }
    }
}
