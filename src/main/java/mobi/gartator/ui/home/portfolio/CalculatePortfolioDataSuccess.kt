/*
 * Wraps a TradeCallback as a function of PortfolioData, so a result can be passed straight to
 * onLoadBalancesSuccess; the owner, name and signature overrides describe that target to Kotlin
 * reflection.
 */
package mobi.gartator.ui.home.portfolio

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import unnamed.PortfolioData
import unnamed.TradeCallback

class CalculatePortfolioDataSuccess(h: TradeCallback) : (PortfolioData) -> Any?,
        FunctionReference(1, h) {
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(TradeCallback::class.java)
    override val name = "onLoadBalancesSuccess"
    override fun getSignature(): String = "onLoadBalancesSuccess(Lmobi/gartator/ui/home/portfolio/PortfolioData;)V"

    /**
     * Casts the bound receiver, the callback given to the constructor, back to TradeCallback.
     */
    override fun invoke(p1: PortfolioData) {
        (receiver as TradeCallback).onLoadBalancesSuccess(p1)
    }
}
