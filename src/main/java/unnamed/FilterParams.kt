/*
 * Carries a paged list query's status and withParam filters, plus page number and page size, all
 * copied once from a Builder. The Builder's setters each return the builder, so calls can be
 * chained before build().
 */
package unnamed

class FilterParams(builder: Builder) : PagedQuery() {
    @JvmField var withParam: String? = null
    @JvmField var status: String? = null

    init {
        status = builder.status
        // Page values are stored through PagedQuery's setters rather than in fields of this class.
        setPageNumber(builder.pageNumber)
        setItemInPage(builder.itemInPage)
        withParam = builder.withParam
    }

    data class Builder(
            var status: String? = null,
            var pageNumber: Int = 0,
            var itemInPage: Int = 0,
            var withParam: String? = null
    ) {
        /**
         * The renamed JVM names avoid a clash with the setStatus-style setters Kotlin already
         * generates for the constructor vars. From Kotlin, both the properties and these chaining
         * functions remain available.
         */
        @JvmName("withStatus") fun setStatus(status: String?) = apply { this.status = status }
        @JvmName("withPageNumber") fun setPageNumber(pageNumber: Int) = apply { this.pageNumber = pageNumber }
        @JvmName("withItemInPage") fun setItemInPage(itemInPage: Int) = apply { this.itemInPage = itemInPage }
        @JvmName("withWithParam") fun setWithParam(withParam: String?) = apply { this.withParam = withParam }
        fun build() = FilterParams(this)

        /** The page number and page size under the names the referees screen uses. */
        var page: Int
            get() = pageNumber
            set(value) { pageNumber = value }
        var items: Int
            get() = itemInPage
            set(value) { itemInPage = value }
    }
}
