package unnamed

/**
 * Adapts a Kotlin function to bd0, passing the possibly null Response through unchanged.
 */
class FunctionConsumer8(private val mapper: (response: Response?) -> Unit) : bd0<Response?> {
    override fun accept(t: Response?) {
        return mapper(t)
    }
}
