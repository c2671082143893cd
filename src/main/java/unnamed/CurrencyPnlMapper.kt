package unnamed

class CurrencyPnlMapper(
    val service: ServiceRepository2
) : Function<String, Single<List<DisplayPositionInfo>>>
{
    /**
     * Maps a PnL currency code to the positions load for it.
     */
    override fun apply(pnlCurrency: String): Single<List<DisplayPositionInfo>>
    {
        return service.loadPositions(pnlCurrency)
    }
}
