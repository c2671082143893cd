package unnamed

interface EntryStore {

    companion object {
        @JvmField
        val DEFAULT: EntryStore = DefaultEntryStore()
    }

    fun fetchEntries(url: HttpUrl): List<StoreEntry>
    fun saveEntries(url: HttpUrl, entries: List<StoreEntry>)
}
