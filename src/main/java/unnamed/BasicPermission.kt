/*
 * An immutable pair of a permission name and its value.
 */
package unnamed

data class BasicPermission(val permName: String, val permValue: String)
