/*
 * Error handler that prints the stack trace and clears the orders on the fee presenter's view, if
 * a view is attached.
 */
package unnamed

import io.reactivex.functions.Consumer

class ErrorLoggingConsumer<T>(val owner: TradeFeePresenter) : Consumer<T>
{
    override fun accept(parameter: T)
    {
        (parameter as Throwable).printStackTrace()

        owner.view?.clearOrders()
    }
}
