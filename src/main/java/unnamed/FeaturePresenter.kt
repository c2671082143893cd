package unnamed

import mobi.gartator.ui.base.BasePresenter

/**
 * A screen presenter with no interactor, whose view is cast by the subclass where it is used.
 */
abstract class FeaturePresenter : BasePresenter<Any, BaseInteractor<Any, Any>>() {
    /** The session monitor, under the name the KYC screens set it by. */
    var appConfig: AppConfig
        get() = sessionMonitor
        set(value) { sessionMonitor = value }
}
