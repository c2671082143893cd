/*
 * Holds an authentication scheme and its parameters, lowering parameter keys at construction so
 * equality and hashing ignore key case.
 */
package unnamed

import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale

/**
 * An authentication challenge: a scheme and its parameters.
 */
class AuthChallenge(val scheme: String, authParams: Map<String?, String>) {

    val authParams: Map<String?, String>

    init {
        // Copy of `authParams` with lower case keys.
        val newAuthParams = LinkedHashMap<String?, String>()
        for ((key, value) in authParams) {
            // Locale.US keeps lowering independent of the device locale; keys differing only by
            // case collapse into one, the later one winning, and a null key stays null.
            newAuthParams[key?.toLowerCase(Locale.US)] = value
        }
        this.authParams = Collections.unmodifiableMap(newAuthParams)
    }

    override fun equals(other: Any?): Boolean {
        // The scheme comparison stays case sensitive.
        return other is AuthChallenge && other.scheme == scheme && other.authParams == authParams
    }

    override fun hashCode(): Int {
        var result = 29
        result = 31 * result + scheme.hashCode()
        result = 31 * result + authParams.hashCode()
        return result
    }

    override fun toString(): String {
        return "$scheme authParams=$authParams"
    }
}
