/*
 * Fills the nationality field when a country is picked. It stores the country's ISO code on the
 * fragment and shows the flag emoji, a space, then the country name.
 */
package unnamed

import android.widget.EditText
import com.gartator.liquid.R
import mobi.gartator.ui.accountverification.document.overlay.DocumentOverlayFragment

class NationalityPickerCallback(@JvmField val fragment: DocumentOverlayFragment) : CountrySelectionFragment.CountrySelectionListener {

    override fun onCountrySelected(country: CountryList.Country) {
        // The ISO code is kept in pendingScreen; the text field only holds the display text.
        fragment.pendingScreen = country.isoCode

        val value = FormatUtils.flagEmoji(country.isoCode) + " " + country.name
        // When the fragment flag is set, the text passes through InputHelper first.
        if (fragment.flag) {
            val inputHelper = InputHelper.get()
            val filtered = inputHelper.process(value)

            (fragment.findCachedViewById(R.id.nationality_input) as EditText).setText(filtered)
        } else {
            (fragment.findCachedViewById(R.id.nationality_input) as EditText).setText(value)
        }
    }
}
