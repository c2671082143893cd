package unnamed

import android.content.Context

/**
 * Builds the DataPage (status filter, page and size) that the home orders tab asks orders for.
 */
object OrderDataPage {
    @JvmStatic
    fun builder() = Builder()

    class Builder {
        private val builder = DataPage.Builder()

        fun context(context: Context?) = apply { builder.context = context }
        fun status(status: String?) = apply { builder.status = status }
        fun limit(limit: Int) = apply { builder.limit = limit }
        fun page(page: Int) = apply { builder.page = page }
        fun build() = DataPage(builder)
    }
}
