/*
 * Shows the earn deposit screen and wires its controls once deferred initialization runs. Each of
 * the four controls gets an ActionClickListener built with this activity and its own action index
 * from 0 to 3. The Buy Visa button also posts an EarnDepositButtonUpdater, which runs on a later
 * pass of the main thread's message queue.
 */
package mobi.gartator.ui.earn.deposit

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.gartator.liquid.R
import mobi.gartator.ui.base.BaseLoggedActivity
import mobi.gartator.widgets.GartatorButton
import mobi.gartator.widgets.GartatorIconButton
import unnamed.ActionClickListener
import unnamed.EarnDepositButtonUpdater

class EarnDepositActivity : BaseLoggedActivity() {

    private val viewCache = HashMap<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_earn_deposit)
    }

    override fun onDeferredInit() {
        findCachedView<GartatorButton>(R.id.btn_cancel).setOnClickListener(ActionClickListener(0, this))
        findCachedView<ImageView>(R.id.ic_close).setOnClickListener(ActionClickListener(1, this))

        // Buy Visa button
        findCachedView<GartatorIconButton>(R.id.btn_buy_visa).run {
            post(EarnDepositButtonUpdater(this@EarnDepositActivity))
            setOnClickListener(ActionClickListener(2, this@EarnDepositActivity))
        }

        findCachedView<GartatorButton>(R.id.btn_deposit).setOnClickListener(ActionClickListener(3, this))
    }

    /**
     * Returns the cached view for id, or looks it up once and stores it. The cast to T is
     * unchecked, so callers must ask for the right type.
     */
    fun <T : View> findCachedView(id: Int): T {
        @Suppress("UNCHECKED_CAST")
        viewCache[id]?.let { return it as T }
        @Suppress("UNCHECKED_CAST")
        return findViewById<T>(id).also { viewCache[id] = it }
    }
}
