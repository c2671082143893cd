package unnamed

/**
 * Values are copied from the builder once, so later builder changes don't affect this request.
 */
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

    /**
     * Page number and items per page both default to 0.
     */
    data class Builder(
        @JvmField var status: String? = null,
        @JvmField var pageNumber: Int = 0,
        @JvmField var itemInPage: Int = 0,
        @JvmField var withParam: String? = null
    ) {
        fun withStatus(status: String): Builder {
            this.status = status
            return this
        }
    }
}
