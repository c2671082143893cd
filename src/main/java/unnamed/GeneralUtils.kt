/*
 * Stateless static helpers, exposed to Java through @JvmStatic, that build strings from mixed
 * pieces, fill maps and lists, create intents, bundles and dialogs, write logs and apply functions
 * to indexed elements. Many StringBuilder helpers append into a builder the caller passes in and
 * return its whole text, so that builder still holds the appended pieces after the call. The
 * object holds no fields, so no call depends on an earlier one. Several methods only forward to
 * AppUtils or to createBundleWithString. Null strings given to append or + are written as the text
 * "null" rather than failing.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.measurement.internal.zzfp
import com.google.protobuf.BinaryWriter

import io.reactivex.internal.functions.Functions

import java.util.Objects

import mobi.gartator.ui.dialog.warning.WarningDialog

import org.xmlpull.v1.XmlPullParser

// Small string, collection and view helpers shared across the app.
object GeneralUtils {
    /**
     * Kotlin's plus on String? turns a null receiver or argument into the text "null", so
     * concat(null, "x") gives "nullx".
     */
    @JvmStatic fun concat(str1: String?, str2: String?): String {
        return str1 + str2
    }

    @JvmStatic fun concatThree(str1: String?, str2: String?, str3: String?): String {
        return str1 + str2 + str3
    }

    /**
     * Appends to the caller's builder, so sb keeps the value and suffix afterwards; with sb
     * holding "id=", value 7 and suffix ';' the result is "id=7;".
     */
    @JvmStatic fun appendIntAndChar(sb: StringBuilder, value: Int, suffix: Char): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * Same pattern with a String suffix; a null suffix is appended as "null".
     */
    @JvmStatic fun appendIntAndString(sb: StringBuilder, value: Int, suffix: String?): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic fun appendLongAndString(sb: StringBuilder, value: Long, suffix: String?): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * The value goes in through its toString, and a null value as "null".
     */
    @JvmStatic fun appendObjectAndString(sb: StringBuilder, value: Any?, suffix: String?): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic fun appendTwoStrings(sb: StringBuilder, str1: String?, str2: String?): String {
        sb.append(str1)
        sb.append(str2)
        return sb.toString()
    }

    @JvmStatic fun appendThreeStrings(sb: StringBuilder, str1: String?, str2: String?, str3: String?): String {
        sb.append(str1)
        sb.append(str2)
        sb.append(str3)
        return sb.toString()
    }

    /**
     * UInt addition wraps modulo 2^32, so a negative signed value subtracts: with 10u and -3, -3
     * converts to 4294967293u and the sum wraps to 7u, while 0u with -1 gives 4294967295u.
     */
    @JvmStatic fun addUnsignedInt(unsigned: UInt, signed: Int): UInt {
        return unsigned + signed.toUInt()
    }

    @JvmStatic fun appendBooleanAndString(sb: StringBuilder, value: Boolean, suffix: String?): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * positionDescription is the XmlPullParser text for the parser's current position, and it
     * comes before the suffix.
     */
    @JvmStatic fun appendParserPositionAndString(parser: XmlPullParser, sb: StringBuilder, suffix: String?): String {
        sb.append(parser.positionDescription)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * copyOf(placeholderCount) trims args to that many entries or pads them with nulls, so format
     * always receives exactly placeholderCount arguments: 3 args with a count of 2 drop the third,
     * and a count of 4 adds two nulls that %s prints as "null"; formatting uses the default
     * locale.
     */
    @JvmStatic fun formatMessage(args: Array<Any?>, placeholderCount: Int, format: String, messagePattern: String?): String {
        return String.format(format, *args.copyOf(placeholderCount))
    }

    /**
     * length only sets the initial capacity and the builder grows past it, so a low estimate costs
     * reallocation, not truncation; the builder is returned unconverted so callers can keep
     * appending.
     */
    @JvmStatic fun buildSizedStringBuilder(length: Int, str1: String?, str2: String?, str3: String?, str4: String?): StringBuilder {
        val sb = StringBuilder(length)
        sb.append(str1)
        sb.append(str2)
        sb.append(str3)
        sb.append(str4)
        return sb
    }

    @JvmStatic fun newStringBuilder(initial: String?): StringBuilder {
        val sb = StringBuilder()
        sb.append(initial)
        return sb
    }

    /**
     * Ints are appended in decimal: ("row ", 3, "/") gives a builder holding "row 3/".
     */
    @JvmStatic fun newBuilderIntString(str1: String?, value: Int, str2: String?): StringBuilder {
        val sb = StringBuilder()
        sb.append(str1)
        sb.append(value)
        sb.append(str2)
        return sb
    }

    @JvmStatic fun newMixedBuilder(str1: String?, int1: Int, str2: String?, int2: Int, str3: String?): StringBuilder {
        val sb = StringBuilder()
        sb.append(str1)
        sb.append(int1)
        sb.append(str2)
        sb.append(int2)
        sb.append(str3)
        return sb
    }

    @JvmStatic fun newBuilderWithTwo(str1: String?, str2: String?): StringBuilder {
        val sb = StringBuilder()
        sb.append(str1)
        sb.append(str2)
        return sb
    }

    @JvmStatic fun newBuilderWithThree(str1: String?, str2: String?, str3: String?): StringBuilder {
        val sb = StringBuilder()
        sb.append(str1)
        sb.append(str2)
        sb.append(str3)
        return sb
    }

    /**
     * Replaces any list already stored under key with a new empty one; the returned list is the
     * stored instance, so adding to it fills the map entry, and a LinkedHashMap keeps the key's
     * original position when an existing key is replaced.
     */
    @JvmStatic fun putNewListInLinkedMap(map: LinkedHashMap<Any?, ArrayList<Any>>, key: Any?): ArrayList<Any> {
        val list = ArrayList<Any>()
        map[key] = list
        return list
    }

    /**
     * The extra is stored as a String, so the started component reads it with getStringExtra under
     * the same key.
     */
    @JvmStatic fun createExtraIntent(context: Context, targetClass: Class<*>, extraKey: String?, extraValue: String?): Intent {
        val intent = Intent(context, targetClass)
        intent.putExtra(extraKey, extraValue)
        return intent
    }

    /**
     * Same as putNewListInLinkedMap for any MutableMap, with iteration order then set by the map
     * type.
     */
    @JvmStatic fun putNewListInMap(map: MutableMap<Any?, ArrayList<Any>>, key: Any?): ArrayList<Any> {
        val list = ArrayList<Any>()
        map.put(key, list)
        return list
    }

    /**
     * A fragment's arguments must be set before it is added, and the framework keeps them when the
     * dialog is recreated.
     */
    @JvmStatic fun createWarningDialog(arguments: Bundle?): WarningDialog {
        val dialog = WarningDialog()
        dialog.arguments = arguments
        return dialog
    }

    /**
     * Wraps the filled builder in a new DialogCallbacks row, then returns a fresh empty
     * InfoRowBuilder so the caller starts the next row without reusing the one just added.
     */
    @JvmStatic fun addItemAndGetBuilder(item: DialogCallbacks.InfoRowBuilder, list: ArrayList<DialogCallbacks>): DialogCallbacks.InfoRowBuilder {
        list.add(DialogCallbacks(item))
        return DialogCallbacks.InfoRowBuilder()
    }

    /**
     * The four puts run in order, so a repeated key keeps the later value: if key1 equals key3,
     * value3 stays.
     */
    @JvmStatic fun putFourIntsInMap(value1: Int, map: HashMap<String?, Int>, key1: String?, value2: Int, key2: String?, value3: Int, key3: String?, value4: Int, key4: String?) {
        map[key1] = value1
        map[key2] = value2
        map[key3] = value3
        map[key4] = value4
    }

    /**
     * With a null context the safe call skips startActivity, so nothing starts and no error is
     * raised.
     */
    @JvmStatic fun startActivityFor(context: Context?, targetClass: Class<*>) {
        context?.startActivity(Intent(context, targetClass))
    }

    /**
     * Same behaviour as startActivityFor.
     */
    @JvmStatic fun startActivity(context: Context?, targetClass: Class<*>) {
        context?.startActivity(Intent(context, targetClass))
    }

    /**
     * Both bundle helpers delegate to createBundleWithString, so a change there reaches them too.
     */
    @JvmStatic fun createBundle(key: String?, value: String?): Bundle = createBundleWithString(key, value)

    @JvmStatic fun createStringBundle(key: String?, value: String?): Bundle = createBundleWithString(key, value)

    /**
     * Null and zero-length text both count as empty; whitespace such as " " does not.
     */
    @JvmStatic fun isNullOrEmpty(text: CharSequence?): Boolean = text == null || text.length == 0

    /** The rate key of a pair, e.g. "BTC" and "USD" give "BTCUSD". */
    @JvmStatic fun buildPairCode(base: String?, quote: String?): String = AppUtils.buildPairCode(base, quote)

    /** The hex MD5 of the text. */
    @JvmStatic fun hash(text: String?): String = AppUtils.md5(text)

    @JvmStatic fun showPermissionAlert(context: Context?) = AppUtils.showPermissionDialog(context)

    /** Fails when a component builder was not given its required module. */
    @JvmStatic fun <T> checkBuilderRequirement(requirement: T?, type: Class<T>) {
        // The message reads "<canonical name> must be set"; canonicalName is null for anonymous
        // and local classes, which gives "null must be set".
        if (requirement == null) throw IllegalStateException(type.canonicalName + " must be set")
    }

    /**
     * Stores the flag under the already encrypted key as the encrypted text "true" or "false", as
     * EncryptedPreferences.getBoolean reads it back.
     */
    @JvmStatic fun commitEncryptedBoolean(value: Boolean, encoder: ValueEncoder, editor: SharedPreferences.Editor, encryptedKey: String?) {
        editor.putString(encryptedKey, encoder.encrypt(value.toString()))
        // commit writes synchronously on the calling thread, unlike apply.
        editor.commit()
    }

    @JvmStatic fun applyAutoTransition(container: ConstraintLayout) {
        // Animates only the layout changes the caller makes to container after this call, before
        // the next frame; earlier changes are not animated.
        TransitionManager.beginDelayedTransition(container, AutoTransition())
    }

    @JvmStatic fun interpolate(a: Float, b: Float, fraction: Float, currentValue: Float): Float {
        // Returns currentValue plus fraction of the gap from b to a: a 10, b 4, fraction 0.5 and
        // currentValue 4 give (10 - 4) * 0.5 + 4 = 7.
        return (a - b) * fraction + currentValue
    }

    /**
     * The three logging helpers pass the message through the same logger and differ only in the
     * accessor called after zzau().
     */
    @JvmStatic fun logWarningMessage(logger: zzfp, message: String?) {
        logger.zzau().zzb().zza(message)
    }

    @JvmStatic fun scaleAndOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int {
        // Integer arithmetic multiplies before dividing and truncates toward zero: 7, 3, 2, 1
        // gives 21 / 2 = 10, then 11; a zero divisor throws ArithmeticException, and a large value
        // * multiplier can overflow Int before the division.
        return value * multiplier / divisor + offset
    }

    @JvmStatic fun logDebugMessage(logger: zzfp, message: String?) {
        logger.zzau().zze().zza(message)
    }

    @JvmStatic fun putAndReturnInteger(value: Int, map: LinkedHashMap<Int?, Int>, key: Int?, result: Int): Int? {
        // Returns the separate result argument, boxed, and not the value the map held before under
        // key.
        map[key] = value
        return result
    }

    @JvmStatic fun logInfoMessage(logger: zzfp, message: String?) {
        logger.zzau().zzk().zza(message)
    }

    @JvmStatic fun applyCharFunction(sequence: CharSequence, index: Int, function: (Char) -> Any?): Any? {
        // sequence[index] throws for an index outside 0 until length; the function's result is
        // returned unchanged.
        return function.invoke(sequence[index])
    }

    // Writes the size of everything written since the given mark, then the field tag.
    @JvmStatic fun writeTagWithLength(writer: BinaryWriter, length: Int, fieldNumber: Int, wireType: Int) {
        // Example: a mark of 100 taken before the field body, with totalBytesWritten now at 112,
        // writes a length of 12.
        writer.writeVarint32(writer.totalBytesWritten - length)
        writer.writeTag(fieldNumber, wireType)
    }

    @JvmStatic fun getItemFromEndOffset(list: List<Any?>, offset: Int): Any? {
        // offset must be negative: with size 5, an offset of -1 gives index 4, the last item, and
        // zero or positive offsets throw IndexOutOfBoundsException.
        return list[list.size + offset]
    }

    @JvmStatic fun createBundleWithString(key: String?, value: String?): Bundle {
        val bundle = Bundle()
        bundle.putString(key, value)
        return bundle
    }

    @JvmStatic fun getItemFromEnd(list: List<Any?>, offset: Int): Any? {
        // Counts from the end with a positive offset: with size 5, an offset of 1 gives index 4;
        // an offset of 0 is out of range, and one above size gives a negative index.
        return list[list.size - offset]
    }

    @JvmStatic fun logErrorWithPrefix(sb: StringBuilder, prefix: Char, message: String?, tag: String?) {
        // Appends into the caller's builder before logging, so the error line includes any text
        // already in sb, and sb keeps the prefix and message afterwards.
        sb.append(prefix)
        sb.append(message)
        Log.e(tag, sb.toString())
    }

    @JvmStatic fun applyUByteFunction(array: UByteArray, index: Int, function: (UByte) -> Any?): Any? {
        // Indexing an unsigned array yields the unsigned value, so a stored byte 0xFF reaches
        // function as 255u rather than -1.
        return function.invoke(array[index])
    }

    @JvmStatic fun logFragmentDebug(sb: StringBuilder, fragment: Fragment?, tag: String?) {
        // Appends the fragment's toString, or "null", then logs the whole builder text at debug
        // level.
        sb.append(fragment)
        Log.d(tag, sb.toString())
    }

    @JvmStatic fun applyUIntFunction(array: UIntArray, index: Int, function: (UInt) -> Any?): Any? {
        return function.invoke(array[index])
    }

    @JvmStatic fun appendAround(sb: StringBuilder, prefix: String?, midChar: Char, suffix: String?) {
        sb.append(prefix)
        sb.append(midChar)
        sb.append(suffix)
    }

    @JvmStatic fun applyULongFunction(array: ULongArray, index: Int, function: (ULong) -> Any?): Any? {
        return function.invoke(array[index])
    }

    @JvmStatic fun addNewItemToList(item: DialogCallbacks.InfoRowBuilder, list: ArrayList<DialogCallbacks>) {
        // Unlike addItemAndGetBuilder this returns nothing, so the caller keeps using the same
        // builder.
        list.add(DialogCallbacks(item))
    }

    @JvmStatic fun applyUShortFunction(array: UShortArray, index: Int, function: (UShort) -> Any?): Any? {
        return function.invoke(array[index])
    }

    @JvmStatic fun saveBooleanPreference(value: Boolean, encoder: ValueEncoder, editor: SharedPreferences.Editor, key: String?) {
        // Same storage as commitEncryptedBoolean: the key is used as given and the flag is written
        // as encrypted text, not through putBoolean.
        editor.putString(key, encoder.encrypt(value.toString()))
        editor.commit()
    }

    @JvmStatic fun buildIntAndString(length: Int, str: String?, value: Int): String {
        // length only sizes the builder: ("v", 3) gives "v3" whatever length is.
        val sb = StringBuilder(length)
        sb.append(str)
        sb.append(value)
        return sb.toString()
    }

    @JvmStatic fun setFormattedText(args: Array<Any?>, placeholderCount: Int, format: String, messagePattern: String?, textView: TextView) {
        // Arguments are trimmed or padded with nulls as in formatMessage; setText, like any view
        // update, belongs on the main thread.
        val formatted = String.format(format, *args.copyOf(placeholderCount))
        textView.setText(formatted)
    }

    @JvmStatic fun buildMixedString(length: Int, str1: String?, int1: Int, str2: String?, int2: Int): String {
        val sb = StringBuilder(length)
        sb.append(str1)
        sb.append(int1)
        sb.append(str2)
        sb.append(int2)
        return sb.toString()
    }

    @JvmStatic fun newSpannableBuilder(initial: String?): SpannableStringBuilder {
        // A SpannableStringBuilder is returned so the caller can attach spans to ranges of the
        // text afterwards.
        val sb = SpannableStringBuilder()
        sb.append(initial)
        return sb
    }

    @JvmStatic fun lengthPlusOffset(str: String?, offset: Int): Int {
        // toString on a null String? gives "null", so null counts as length 4:
        // lengthPlusOffset(null, 1) is 5.
        return str.toString().length + offset
    }

    @JvmStatic fun inflateLayout(parent: ViewGroup, name: String?, layoutResId: Int, root: ViewGroup?, attachToRoot: Boolean): View {
        // Only the parent's context is used, so the inflated views take its theme; with
        // attachToRoot true and a non-null root, inflate returns root rather than the inflated
        // layout.
        val inflater = LayoutInflater.from(parent.context)
        return inflater.inflate(layoutResId, root, attachToRoot)
    }

    @JvmStatic fun joinFourStrings(length: Int, str1: String?, str2: String?, str3: String?): String {
        // Joins exactly the three given strings in order; length only sizes the builder.
        val sb = StringBuilder(length)
        sb.append(str1)
        sb.append(str2)
        sb.append(str3)
        return sb.toString()
    }

    @JvmStatic fun wrapNonNullThrowable(throwable: Throwable?, message: String?, fallback: Throwable): java.util.concurrent.Callable<Throwable> {
        // requireNonNull throws NullPointerException carrying message when throwable is null;
        // otherwise the Callable returns fallback on every call, never throwable.
        Objects.requireNonNull(throwable, message)
        return Functions.justCallable(fallback)
    }

    @JvmStatic fun joinFiveStrings(length: Int, str1: String?, str2: String?, str3: String?, str4: String?): String {
        // Joins the four given strings in order.
        val sb = StringBuilder(length)
        sb.append(str1)
        sb.append(str2)
        sb.append(str3)
        sb.append(str4)
        return sb.toString()
    }

    @JvmStatic fun recyclerViewLabel(view: RecyclerView, sb: StringBuilder): String {
        // RecyclerView's own label (not accessible here): the view, its adapter, layout and context.
        sb.append(" " + view.toString() + ", adapter:" + view.adapter + ", layout:" + view.layoutManager + ", context:" + view.context)
        return sb.toString()
    }

    @JvmStatic fun appendClassName(clazz: Class<*>, sb: StringBuilder, suffix: String?): String {
        // getName gives the binary name, so a nested class appears as Outer$Inner.
        sb.append(clazz.getName())
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic fun appendObjectClassName(obj: Any, sb: StringBuilder, suffix: String?): String {
        // Uses the runtime class, so a subclass instance reports the subclass name.
        sb.append(obj.javaClass.getName())
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic fun concatStringInt(str: String?, value: Int): String {
        return str + value
    }

    @JvmStatic fun concatStringIntString(str1: String?, value: Int, str2: String?): String {
        return str1 + value + str2
    }

    @JvmStatic fun concatStringIntStringInt(str1: String?, value1: Int, str2: String?, value2: Int): String {
        return str1 + value1 + str2 + value2
    }

    @JvmStatic fun concatStringLong(str: String?, value: Long): String {
        return str + value
    }

    @JvmStatic fun concatStringUri(str: String?, uri: Uri?): String {
        // The Uri is appended as its full toString text.
        return str + uri
    }

    @JvmStatic fun hashTimesFactor(str: String, offset: Int, factor: Int): Int {
        // String.hashCode is fixed for equal text, so the same inputs give the same number; Int
        // arithmetic wraps on overflow, so the result can be negative.
        return (str.hashCode() + offset) * factor
    }

    @JvmStatic fun concatFragment(str1: String?, fragment: Fragment?, str2: String?): String {
        // The fragment goes in through its toString, or as "null".
        return str1 + fragment + str2
    }

    @JvmStatic fun concatObject(str: String?, obj: Any?): String {
        return str + obj
    }
}
