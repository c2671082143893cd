/*
 * Supplies a T through newInstance, and out lets a Factory<Sub> stand where a Factory<Super> is
 * expected.
 */
package unnamed

interface Factory<out T> {
    fun newInstance(): T
}
