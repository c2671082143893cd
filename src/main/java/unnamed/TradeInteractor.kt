package unnamed

/** The referees list's interactor: its output is the affiliation presenter, its data the network view model. */
class TradeInteractor(viewModel: NetworkViewModel) : BaseInteractor<AffiliationView, NetworkViewModel>() {
    init {
        this.dataManager = viewModel
    }

    /** The presenter and the view model, under the names the referees files use. */
    var presenter: AffiliationView?
        get() = view
        set(value) { view = value }
    val viewModel: NetworkViewModel
        get() = dataManager
}
