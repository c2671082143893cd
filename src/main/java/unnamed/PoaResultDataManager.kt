package unnamed

/**
 * The proof-of-address result screen's data manager under the name PoaResultPresenter casts it to.
 */
typealias PoaResultDataManager = ProofAddressInteractor
