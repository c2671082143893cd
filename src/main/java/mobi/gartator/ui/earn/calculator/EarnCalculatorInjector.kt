@file:JvmName("EarnCalculatorInjector")

package mobi.gartator.ui.earn.calculator

import unnamed.AccountDataRepository
import unnamed.DaggerFragmentComponent
import unnamed.EarnCalculatorInteractor
import unnamed.EarnCalculatorPresenter

/**
 * Fills the calculator screen's presenter from the screen component (its `component.inject(this)`),
 * with the session monitor the presenter registers with on attach and a repository that has the
 * rate services (home exchange rate, rate stream).
 */
fun DaggerFragmentComponent.inject(activity: EarnCalculatorActivity) {
    activity.mPresenter = EarnCalculatorPresenter(contextProvider.get(), EarnCalculatorInteractor(AccountDataRepository(appComponent.apiService2, appComponent.localService,
            appComponent.remoteConfigManager, appComponent.realtimeSocketManager, exchangeRateServiceProvider.get())))
        .apply { sessionMonitor = appComponent.appConfig }
}
