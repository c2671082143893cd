package unnamed

import android.content.Context

/**
 * The input setup of the nationality step: InputHelper's config built from the app context.
 */
class BundledInputConfig(context: Context) : InputHelper.Config(context)
