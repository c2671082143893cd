/*
 * Three kinds, each paired with a lowercase string form such as per_day.
 */
package mobi.gartator.data.models.user

enum class Type(val type: String) {
    PerDay("per_day"),
    Unlimited("unlimited"),
    Accumulative("accumulative")
}
