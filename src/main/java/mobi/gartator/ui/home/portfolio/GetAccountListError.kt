/*
 * Wraps a TradeCallback as a function of a nullable Throwable, so an account-list failure goes to
 * the same onLoadBalancesFailed handler used for balance failures, with matching reflection
 * metadata.
 */
package mobi.gartator.ui.home.portfolio

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import unnamed.TradeCallback

class GetAccountListError(h: TradeCallback) : (Throwable?) -> Any?,
        FunctionReference(1, h){
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(TradeCallback::class.java)
    override val name = "onLoadBalancesFailed"
    override fun getSignature(): String = "onLoadBalancesFailed(Ljava/lang/Throwable;)V"
    override fun invoke(p1: Throwable?) {
        (receiver as TradeCallback).onLoadBalancesFailed(p1)
    }
}
