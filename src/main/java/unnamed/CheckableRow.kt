package unnamed

/**
 * A list row that can be checked (the language list's rows). The adapter selects and deselects
 * rows; selecting checks the row.
 */
interface CheckableRow {
    fun check()
    fun uncheck()
    fun select() = check()
    fun deselect() = uncheck()
}
