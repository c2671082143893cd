/*
 * Maps tag and memo type identifiers to localized UI strings, and maps localized memo-type labels
 * back to short keys.
 */
package unnamed

import android.content.Context
import com.gartator.liquid.R

object CryptoTagUtils {
    const val PAYMENT_ID = "payment_id"
    const val DESTINATION_TAG = "destination_tag"
    const val MEMO = "memo"
    const val MEMO_ID = "memo_id"
    const val MEMO_HASH = "memo_hash"
    const val MEMO_TEXT = "memo_text"

    /**
     * Compares case-insensitively against localized resource labels, so the matching follows the
     * current locale; unmatched input gives an empty string rather than null.
     */
    fun toMemoTypeKey(memoType: String, context: Context): String? {
        return when {
            memoType.equals(context.getString(R.string.memo_type_label_hash), true) -> "hash"
            memoType.equals(context.getString(R.string.memo_type_label_id), true) -> "id"
            memoType.equals(context.getString(R.string.memo_type_label_text), true) -> "text"
            else -> ""
        }
    }

    /**
     * Matches exactly and case-sensitively, unlike getWithdrawHintFor; any other type, including
     * every memo variant, falls back to the memo text label.
     */
    fun getTagLabelFor(type: String, context: Context): String = when (type) {
        PAYMENT_ID -> context.getString(R.string.deposit_crypto_content_payment_id)
        DESTINATION_TAG -> context.getString(R.string.deposit_crypto_label_destination_tag)
        else -> context.getString(R.string.deposit_crypto_label_memo_text)
    }

    /**
     * Matches case-insensitively; an unrecognized type is returned unchanged as its own hint.
     */
    fun getWithdrawHintFor(type: String, context: Context): String = when {
        PAYMENT_ID.equals(type, true) -> context.getString(R.string.withdraw_crypto_content_payment_id)
        DESTINATION_TAG.equals(type, true) -> context.getString(R.string.withdraw_crypto_content_destination_tag)
        MEMO.equals(type, true) -> context.getString(R.string.withdraw_crypto_content_memo)
        MEMO_ID.equals(type, true) -> context.getString(R.string.withdraw_crypto_content_memo_id)
        MEMO_HASH.equals(type, true) -> context.getString(R.string.withdraw_crypto_content_memo_hash)
        MEMO_TEXT.equals(type, true) -> context.getString(R.string.withdraw_crypto_content_memo_text)
        else -> type
    }
}
