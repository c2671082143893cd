package unnamed

/**
 * The portfolio data manager (accounts, free balances, rate and account pushers) under the name the portfolio card builds.
 */
typealias PortfolioDataManager = BalanceRateInteractor
