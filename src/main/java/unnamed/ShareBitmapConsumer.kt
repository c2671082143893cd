package unnamed

import android.net.Uri
import io.reactivex.functions.Consumer

/**
 * Hands the saved P&L image on to the interactor, which opens the share dialog with it.
 */
class ShareBitmapConsumer(private val interactor: PnLInteractor) : Consumer<Uri> {
    override fun accept(uri: Uri) {
        interactor.onBitmapSaved(uri)
    }
}
