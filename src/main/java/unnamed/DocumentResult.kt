/*
 * Mutable record of a qualified flag, a file path and a failed reason.
 */
package unnamed

data class DocumentResult(
    var qualified: Boolean,
    var filePath: String,
    var failedReason: String
)
