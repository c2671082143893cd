/*
 * Two quick exchange modes. toString returns the plain constant name.
 */
package mobi.gartator.data.models.quickexchange

enum class QEXType {
    EXCHANGE,
    RECEIVE;

    override fun toString(): String {
        return super.toString()
    }
}
