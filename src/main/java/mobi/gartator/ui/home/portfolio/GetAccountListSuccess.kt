/*
 * Turns a TradeCallback into a function that takes nullable Accounts and forwards them to
 * onGetAccountListSuccess; getOwner, name and getSignature describe that method to reflection.
 */
package mobi.gartator.ui.home.portfolio

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import unnamed.Accounts
import unnamed.TradeCallback

class GetAccountListSuccess(h: TradeCallback) : (Accounts?) -> Any?,
        FunctionReference(1, h){
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(TradeCallback::class.java)
    override val name = "onGetAccountListSuccess"
    override fun getSignature(): String = "onGetAccountListSuccess(Lmobi/gartator/data/models/account/Accounts;)V"
    /**
     * A null Accounts is passed through unchanged, so the callback must handle it.
     */
    override fun invoke(p1: Accounts?) {
        (receiver as TradeCallback).onGetAccountListSuccess(p1)
    }
}
