package unnamed

import com.google.gson.Gson
import io.reactivex.disposables.Disposable

/**
 * The accounts screen's interactor: its view is the presenter (also reached as presenter and
 * accountView), and it keeps one realtime subscription per account channel.
 */
open class AccountInfoSource(dataManager: DefaultDataManager) : BaseInteractor<RateView2, DefaultDataManager>() {

    @JvmField
    val gson = Gson()

    @JvmField
    val channelSubscriptions = HashMap<String, Disposable>()

    var presenter: RateView2?
        get() = view
        set(value) {
            view = value
        }

    val accountView: RateView2?
        get() = view

    init {
        this.dataManager = dataManager
    }

    /** Ends every account channel subscription. */
    fun resetChannels() {
        for (disposable in channelSubscriptions.values) {
            disposable.dispose()
        }
        channelSubscriptions.clear()
    }
}
