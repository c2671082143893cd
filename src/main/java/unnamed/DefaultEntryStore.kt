package unnamed

import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * The EntryStore that keeps nothing: it saves no entry and finds none.
 */
class DefaultEntryStore : EntryStore {
    override fun fetchEntries(url: HttpUrl): List<Cookie> = emptyList()

    override fun saveEntries(url: HttpUrl, entries: List<Cookie>) {
    }
}
