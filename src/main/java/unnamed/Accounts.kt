package unnamed

/**
 * The accounts list (fiat and crypto accounts) under the name the portfolio screens use.
 */
typealias Accounts = AccountsResponse
