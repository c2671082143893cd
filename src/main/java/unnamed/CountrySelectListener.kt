/*
 * Forwards a country picked in the selection fragment to the sign-up activity's interactor, cast
 * to SignUpInteractor.
 */
package unnamed

import mobi.gartator.ui.signup.NewSignUpActivity

class CountrySelectListener (val activity: NewSignUpActivity): CountrySelectionFragment.CountrySelectionListener {
    override fun onCountrySelected(country: CountryList.Country) {
        (activity.mPresenter.interactor as SignUpInteractor).selectCountry(country)
    }
}
