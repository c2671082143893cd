package unnamed

/**
 * The proof-of-address step's holder of the app data (allowed file extensions).
 */
class PoaRepository(interactor: AppDataInteractor) : TradeDataPresenter(interactor)
