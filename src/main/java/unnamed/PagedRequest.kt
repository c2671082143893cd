/*
 * Paged query holding a status filter and a with parameter, built either from the Builder data
 * class or from the fluent CommissionQueryBuilder. Both paths end in the primary constructor,
 * which copies the page number and page size into PagedQuery and the two strings into this class's
 * own fields.
 */
package unnamed

class PagedRequest(builder: Builder) : PagedQuery() {
    @JvmField
    var status: String? = null
    @JvmField
    var withParam: String? = null

    init {
        setPageNumber(builder.pageNumber)
        setItemInPage(builder.itemInPage)
        status = builder.status
        withParam = builder.withParam
    }

    data class Builder(
        @JvmField var status: String? = null,
        @JvmField var pageNumber: Int = 0,
        @JvmField var itemInPage: Int = 0,
        @JvmField var withParam: String? = null
    ) {
        /**
         * Mutates and returns this Builder so calls can be chained; the other fields are set
         * through the constructor or directly.
         */
        fun withStatus(status: String): Builder {
            this.status = status
            return this
        }
    }

    constructor(builder: CommissionQueryBuilder) : this(builder.toBuilder())

    /** The query of a commissions page, set fluently (page = pageNumber, limit = itemInPage). */
    class CommissionQueryBuilder {
        @JvmField
        var status: String? = null
        var page: Int = 0
        var limit: Int = 0
        @JvmField
        var withParam: String? = null

        fun setStatus(status: String?) = apply { this.status = status }

        fun setPageNumber(pageNumber: Int) = apply { page = pageNumber }

        fun setItemInPage(itemInPage: Int) = apply { limit = itemInPage }

        fun setWithParam(withParam: String?) = apply { this.withParam = withParam }

        fun toBuilder() = Builder(status, page, limit, withParam)

        // Builds a new PagedRequest from the current values; the request keeps its own copies, so
        // later setter calls don't change it.
        fun build() = PagedRequest(toBuilder())
    }
}
