/*
 * Holds a mutable Android Context reference that callers may replace.
 */
package unnamed

import android.content.Context

class ContextHolder(var context: Context)
