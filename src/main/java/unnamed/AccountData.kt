package unnamed

/**
 * The accounts list (fiat and crypto accounts) under the name the portfolio presenters use.
 */
typealias AccountData = AccountsResponse
