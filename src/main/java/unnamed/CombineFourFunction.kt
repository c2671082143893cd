/*
 * Builds one AvatarInfo from two DepositLimitResponse and two WithdrawalInfo values, in argument
 * order, for RxJava operators that take a Function4.
 */
package unnamed

import io.reactivex.functions.Function4

object CombineFourFunction : Function4<DepositLimitResponse, DepositLimitResponse, WithdrawalInfo, WithdrawalInfo, AvatarInfo> {
    override fun apply(t1: DepositLimitResponse, t2: DepositLimitResponse, t3: WithdrawalInfo, t4: WithdrawalInfo) =
            AvatarInfo(t1, t2, t3, t4)

}
