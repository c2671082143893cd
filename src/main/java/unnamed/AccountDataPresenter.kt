package unnamed

/**
 * Only sets the data manager; all behaviour comes from BasePresenter2.
 */
class AccountDataPresenter(dataManager: DataManager2)
    : BasePresenter2<ErrorAndResultView, DataManager2>() {
  init {
    this.dataManager = dataManager
  }
}
