@file:JvmName("EarnCalculatorInjector")

package mobi.gartator.ui.earn.calculator

import unnamed.AppComponent2
import unnamed.EarnCalculatorInteractor
import unnamed.EarnCalculatorPresenter

/**
 * Fills the calculator screen's presenter from the screen component (its `component.inject(this)`).
 */
fun AppComponent2.inject(activity: EarnCalculatorActivity) {
    activity.mPresenter = EarnCalculatorPresenter(contextProvider.get(), EarnCalculatorInteractor(accountDataRepositoryProvider.get()))
}
