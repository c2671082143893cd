package unnamed

internal class IntSlots {
  /**
   * Bit i set means values[i] holds a stored value; only ids 0 to 9 exist.
   */
  var presentMask: Int = 0
  val values = IntArray(10)

  /** Value of slot 7, or 0xffff when it is unset. */
  val code: Int
    get() = if (presentMask and (1 shl 7) != 0) values[7] else 0xffff

  /** Copies every value that is set in `other`.  */
  fun copySetEntries(other: IntSlots) {
    // Slots unset in other keep their current value here.
    for (id in 0 until values.size) {
      if ((1 shl id) and other.presentMask != 0) {
        setValue(id, other.values[id])
      }
    }
  }

  /** Stores `value` at `id` and marks it as set.  */
  fun setValue(id: Int, value: Int): IntSlots {
    if (id < 0 || id >= values.size) return this // Ignore unsupported IDs.
    presentMask = presentMask or (1 shl id)
    values[id] = value
    return this
  }
}
