package unnamed

/**
 * One row of an info list dialog: a title and its description.
 */
class InfoData(@JvmField val title: String?, @JvmField val description: String?)
