/*
 * A stateless function object that prints a Throwable's stack trace and reports
 * Throwable.printStackTrace as its reflective target; the shared INSTANCE lets callers reuse one
 * handler instead of creating new ones.
 */
package mobi.gartator.ui.home.portfolio

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class PortfolioRatePusherErrorHandler : (Throwable) -> Any?, FunctionReference(1) {
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(Throwable::class.java)
    override val name = "printStackTrace"
    override fun getSignature(): String = "printStackTrace()V"
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }

    companion object {
        @JvmField
        val INSTANCE = PortfolioRatePusherErrorHandler()
    }
}
