package unnamed

import com.google.android.material.textfield.TextInputEditText
import com.gartator.liquid.R

import io.reactivex.internal.operators.flowable.FlowableCreate

import mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.register.FioAddressRegisterFragment

class FioAddressTextSource(
        private val fragment: FioAddressRegisterFragment
): ub0<String> {

    class FioAddressTextWatcher(
            private val emitter: tb0<String>
    ) : SimpleTextWatcher() {
        /**
         * Every change is emitted; a null s becomes the string "null".
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            emitter.onNext(s.toString())
        }
    }

    override fun subscribe(emitter: tb0<String>) {
        // Kept on the fragment so cancel() removes the same watcher instance that was added.
        fragment.mTextWatcher = FioAddressTextWatcher(emitter)

        fragment.requireView()
                .findViewById<TextInputEditText>(R.id.address_input)
                .addTextChangedListener(fragment.mTextWatcher)

        (emitter as FlowableCreate.BaseEmitter<String>)
                .setCancellable(object : ad0 {

            // requireView throws if the fragment's view is already gone when the stream is
            // cancelled.
            override fun cancel() {
                fragment.requireView()
                    .findViewById<TextInputEditText>(R.id.address_input)
                    .removeTextChangedListener(fragment.mTextWatcher)
            }
        })
    }
}
