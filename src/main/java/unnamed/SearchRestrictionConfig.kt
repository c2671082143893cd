/*
 * Search restriction flags read by Gson; the defaults are US-restricted with no US queries.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class SearchRestrictionConfig {

    @SerializedName("us_restricted")
    val isUsRestricted: Boolean = true

    @SerializedName("us_search_query")
    val searchQueryUs: Array<String> = emptyArray<String>()
}
