package unnamed

/** A trade feature row of the account profile: its icon, its name and whether it is enabled. */
data class TradePermission(val iconId: Int, val tradeValue: String, val isEnabled: Boolean)
