/*
 * BaseInteractor subclass that uses Any for both type parameters and adds no members.
 */
package unnamed

class PlaceholderAdapter : BaseInteractor<Any, Any>()
