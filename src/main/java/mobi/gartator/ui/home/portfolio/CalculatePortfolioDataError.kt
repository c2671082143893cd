/*
 * Adapts a TradeCallback into a one-argument function. Invoking it with a possibly null Throwable
 * forwards that Throwable to the callback's onLoadBalancesFailed, while the overrides report that
 * target's owner, name and JVM signature for reflection.
 */
package mobi.gartator.ui.home.portfolio

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import unnamed.TradeCallback

class CalculatePortfolioDataError(h: TradeCallback) : (Throwable?) -> Any?,
        FunctionReference(1, h){
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(TradeCallback::class.java)
    override val name = "onLoadBalancesFailed"
    override fun getSignature(): String = "onLoadBalancesFailed(Ljava/lang/Throwable;)V"
    override fun invoke(p1: Throwable?) {
        (receiver as TradeCallback).onLoadBalancesFailed(p1)
    }
}
