package unnamed

/**
 * The portfolio pie and totals that the portfolio interactors hand on, under the name their handlers use.
 */
typealias PortfolioData = PriceHolder
