/*
 * Binds a TradeCallback into a function of UserInfo that hands each result to
 * onGetUserInfoSuccess, exposing the target's owner class, name and JVM signature through the
 * FunctionReference overrides.
 */
package mobi.gartator.ui.home.portfolio

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import unnamed.TradeCallback
import unnamed.UserInfo

class GetUserInfoSuccess(h: TradeCallback) : (UserInfo) -> Any?,
        FunctionReference(1, h) {
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(TradeCallback::class.java)
    override val name = "onGetUserInfoSuccess"
    override fun getSignature(): String = "onGetUserInfoSuccess(Lmobi/gartator/data/models/user/UserInfo;)V"

    override fun invoke(p1: UserInfo) {
        (receiver as TradeCallback).onGetUserInfoSuccess(p1)
    }
}
