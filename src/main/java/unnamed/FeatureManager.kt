package unnamed

import android.content.Context
import mobi.gartator.data.models.user.FeatureName

/**
 * The user's feature flags as the ranking list asks for them; the flags are the session's.
 */
class FeatureManager private constructor(private val session: SessionManager) {

    fun isEnabled(featureName: FeatureName): Boolean = session.isFeatureEnabled(featureName)

    companion object {
        @JvmStatic
        fun getInstance(context: Context?): FeatureManager = FeatureManager(SessionManager.getInstance(context))
    }
}
