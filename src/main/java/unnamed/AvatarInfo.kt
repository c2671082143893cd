package unnamed

/** The account's accumulated deposit and withdrawal limits, in the order they are requested. */
data class AvatarInfo(
    val depositCrypto: DepositLimitResponse,
    val depositFiat: DepositLimitResponse,
    val withdrawCrypto: WithdrawalInfo,
    val withdrawFiat: WithdrawalInfo
)
