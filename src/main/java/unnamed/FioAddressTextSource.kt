/*
 * Turns edits of the address_input field into a Flowable of its text. On subscribe it wraps the
 * emitter in a watcher, stores it in the fragment's mTextWatcher and adds it to the field.
 * Cancelling removes whatever watcher mTextWatcher holds at that moment. Both steps throw if the
 * fragment has no view.
 */
package unnamed

import com.google.android.material.textfield.TextInputEditText
import com.gartator.liquid.R

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Cancellable

import mobi.gartator.ui.wallet.accountdetail.fund.crypto.fio.register.FioAddressRegisterFragment

class FioAddressTextSource(
        private val fragment: FioAddressRegisterFragment
): FlowableOnSubscribe<String> {

    class FioAddressTextWatcher(
            private val emitter: FlowableEmitter<String>
    ) : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Emits the whole current text on each change; a null sequence emits the string
            // "null".
            emitter.onNext(s.toString())
        }
    }

    override fun subscribe(emitter: FlowableEmitter<String>) {
        fragment.mTextWatcher = FioAddressTextWatcher(emitter)

        fragment.requireView()
                .findViewById<TextInputEditText>(R.id.address_input)!!
                .addTextChangedListener(fragment.mTextWatcher)

        emitter
                .setCancellable(object : Cancellable {

            override fun cancel() {
                fragment.requireView()
                    .findViewById<TextInputEditText>(R.id.address_input)!!
                    .removeTextChangedListener(fragment.mTextWatcher)
            }
        })
    }
}
