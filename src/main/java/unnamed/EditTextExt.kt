@file:JvmName("EditTextExt")

package unnamed

import android.widget.EditText

/**
 * True when the field holds more than whitespace (as ErrorEditText.hasText).
 */
val EditText.isNotBlank: Boolean
    get() = text?.toString()?.trim()?.isNotEmpty() == true

/**
 * Puts the cursor after the last character (as ErrorEditText.moveCursorToEnd).
 */
fun EditText.moveCursorToEnd() = setSelection(text?.length ?: 0)
