/*
 * Defines loading and saving OkHttp cookies by URL. DEFAULT is a shared instance backed by
 * DefaultEntryStore.
 */
package unnamed

import okhttp3.HttpUrl
import okhttp3.Cookie

interface EntryStore {

    companion object {
        @JvmField
        val DEFAULT: EntryStore = DefaultEntryStore()
    }

    fun fetchEntries(url: HttpUrl): List<Cookie>
    fun saveEntries(url: HttpUrl, entries: List<Cookie>)
}
