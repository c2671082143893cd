package unnamed

internal class FunctionConsumer4(private val function: (Any?) -> Any?) : bd0<Any?> {

  override fun accept(o: Any?) {
    // The function's result is discarded; only its side effects matter.
    function(o)
  }
}
