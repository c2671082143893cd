/*
 * Handles clicks on the earn calculator screen, choosing the action from an integer code fixed at
 * construction. The actions are slider presets, closing the screen, deposit and exchange
 * navigation, subscribing the selected asset and opening the asset picker.
 */
package unnamed

import android.view.View
import android.widget.SeekBar
import com.gartator.liquid.R
import mobi.gartator.ui.earn.calculator.EarnCalculatorActivity

/**
 * owner is typed Any and is cast in every branch, so a listener built with any other owner throws
 * ClassCastException on click.
 */
class ClickListener(private val action: Int, private val owner: Any) :
    View.OnClickListener {

    override fun onClick(v: View) {

        // A code outside 0 to 7 matches no branch, and the click then does nothing.
        when (action) {

            // The three presets set the seek bar to 0, 50 and 100.
            CLEAR_BUTTON -> (owner as EarnCalculatorActivity).findViewById<SeekBar>(R.id.seek_bar).progress = 0
            HALF_BUTTON -> (owner as EarnCalculatorActivity).findViewById<SeekBar>(R.id.seek_bar).progress = 50
            INVEST_BUTTON -> (owner as EarnCalculatorActivity).findViewById<SeekBar>(R.id.seek_bar).progress = 100
            CLOSE_EARN_BUTTON -> (owner as EarnCalculatorActivity).finish()
            ADD_FUNDS_BUTTON_2 -> IntentNavigator.openDepositAccountSelect(owner as EarnCalculatorActivity)
            GET_FUNDS_BUTTON -> IntentNavigator.openQuickExchange(owner as EarnCalculatorActivity, null)
            EARN_SUBSCRIBE -> {
                val earnCalculatorActivity = owner as EarnCalculatorActivity
                val selectedEarnAsset = earnCalculatorActivity.selectedEarnAsset
                // Without a selected asset the click is ignored.
                if (selectedEarnAsset != null) {
                    earnCalculatorActivity.mPresenter.subscribe(selectedEarnAsset)
                }
            }
            SPINNER_CURRENCY -> {
                val earnCalculatorActivity1 = owner as EarnCalculatorActivity
                // With no asset list fragment the branch returns early, so neither the dialog nor
                // the keyboard dismissal happens.
                val assetListFragment = earnCalculatorActivity1.assetListFragment ?: return
                AppUtils.showDialogIfNotAdded(
                        assetListFragment,
                        earnCalculatorActivity1.supportFragmentManager
                )
                // owner is already smart-cast by the cast above, so it is read directly here.
                val selectedEarnAsset = owner.selectedEarnAsset

                if (selectedEarnAsset != null) {
                    assetListFragment.searchQuery = selectedEarnAsset.currency
                }
                EarnCalculatorActivity.dismissKeyboard(owner)
            }
        }
    }

    companion object {
        private val CLEAR_BUTTON = 0
        private val HALF_BUTTON = 1
        private val INVEST_BUTTON = 2
        private val CLOSE_EARN_BUTTON = 3
        private val ADD_FUNDS_BUTTON_2 = 4
        private val GET_FUNDS_BUTTON = 5
        private val EARN_SUBSCRIBE = 6
        private val SPINNER_CURRENCY = 7
    }
}
