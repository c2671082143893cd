/*
 * Saves the text of the dialog's label field as the address label, through the dialog's presenter.
 */
package unnamed

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.gartator.liquid.R

class LabelSaveClickListener constructor(obj: AddCryptoAddressDialog?) : View.OnClickListener {
    val fragment: AddCryptoAddressDialog?
    init{
        this.fragment = obj
    }
    @Override
    override fun onClick(view: View) {
        val presenter = fragment!!.mPresenter
        // The field is read on each click, so the current input is sent; requireView throws if the
        // dialog has no view.
        val labelEditText = fragment!!.requireView().findViewById<TextInputEditText?>(R.id.label_input)
        val queryString = labelEditText!!.getText().toString()
        presenter!!.updateAddressLabel(queryString)
    }
}
