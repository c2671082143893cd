/*
 * Keeps the presenter's selected FIO address names in step with currency toggles and updates the
 * view's enabled and active states.
 */
package unnamed

import mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.manager.FioAddressManagerFragment

class FioCurrencyToggleListener(private val fragment: FioAddressManagerFragment) : CurrencySelector.ToggleListener {

    override fun onCurrencyToggled(symbol: String, checked: Boolean) {
        val presenter = fragment.mPresenter
        if (checked) {
            // Checking a symbol that is already selected changes nothing.
            if (!presenter.fioAddressNames.contains(symbol)) {
                presenter.fioAddressNames.add(symbol)
                presenter.view.setEnabledState(true)

                // Becomes active only when the selected count equals the filtered count, for
                // example on selecting the third of three addresses.
                if (presenter.fioAddressNames.size == presenter.filteredAddresses.size) {
                    presenter.view.setActiveState(true)
                }
            }
        } else {
            presenter.fioAddressNames.remove(symbol)
            // Unchecking keeps the view enabled only while some name is still selected, and it
            // always clears the active state.
            presenter.view.setEnabledState(!presenter.fioAddressNames.isEmpty())
            presenter.view.setActiveState(false)
        }
    }
}
