package unnamed

import android.content.Context

/** The colour a theme attribute resolves to in this context (PortfolioActivity's status bar). */
fun Context.getResolvedAttr(attr: Int): Int = AppUtils.getThemeColor(this, attr)
