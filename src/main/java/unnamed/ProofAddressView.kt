/*
 * Callbacks a view implements for results, messages, clearing input, showing proof and loading.
 */
package unnamed

interface ProofAddressView : BaseView
{
    fun onSuccess()

    fun onFailure()

    fun showMessage(message: String)

    fun clearInput()

    fun showProof(proof: IncomeProfile)

    fun showLoading()
}
