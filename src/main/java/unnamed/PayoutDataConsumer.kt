package unnamed
import io.reactivex.functions.Consumer

class PayoutDataConsumer<T>(val interactor: PayoutInteractor) : Consumer<T>
{
    /**
     * The value is ignored, so accepting it calls no listener method.
     */
    override fun accept(parameter: T)
    {
        val listener = interactor.listener

        // the error callback is created here but never invoked
        val onError = { listener?.showEmptyData() }
    }
}
