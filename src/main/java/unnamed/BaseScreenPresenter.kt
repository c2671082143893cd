package unnamed

import mobi.gartator.ui.base.BasePresenter

/**
 * The base screen presenter
 */
abstract class BaseScreenPresenter : BasePresenter<TfaView, WalletPresenter>()
