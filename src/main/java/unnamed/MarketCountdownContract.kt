package unnamed

interface MarketCountdownContract : BaseInteractorOutput {
  /**
   * Each order outcome callback receives the affected Product.
   */
  fun onOrderCreated(order: Product)

  fun onOrderCancelled(order: Product)

  fun onOrderFailed(order: Product)

  /** A failed market reload: the countdown goes on with the market it had. */
  fun showProductError(order: Product) = onOrderCreated(order)
}
