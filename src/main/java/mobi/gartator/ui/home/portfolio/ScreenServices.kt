package mobi.gartator.ui.home.portfolio

import unnamed.DaggerFragmentComponent
import unnamed.BaseActivity

/**
 * The services a screen builds its presenter from, read off the screen's DI component under the
 * names PortfolioActivity uses (accountDataRepository is the API service the data manager calls).
 */
class ScreenServices(component: DaggerFragmentComponent) {
    val sessionManager = component.appComponent.getAppConfig()
    val accountDataRepository = component.appComponent.getApiService2()
    val localService = component.appComponent.getLocalService()
    val remoteConfigManager = component.appComponent.getRemoteConfigManager()
    val realtimeSocketManager = component.appComponent.getRealtimeSocketManager()
    val exchangeRateService = component.exchangeRateServiceProvider.get()
}

/** Runs block with the services of this screen's component. */
inline fun BaseActivity.withcomponent(block: ScreenServices.() -> Unit) = ScreenServices(component).block()
