package unnamed

class PoaPresenter(val poaDataManager: ProofAddressInteractor) : BaseInteractor<ReferralView, ProofAddressInteractor>() {

    init {
        // The interactor is stored as the base presenter's model.
        this.dataManager = poaDataManager
    }

    /** The data manager under the name PoaResultPresenter reads. */
    val mDataManager: ProofAddressInteractor
        get() = dataManager
}
