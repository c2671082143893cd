/*
 * A numeric input field that rewrites what the user types into a grouped number with a limited
 * count of decimals, keeps the prefix and postfix around the number, and holds the cursor in a
 * sensible place. A NumberTextWatcher marks each edit, and afterTextChanged then runs formatText
 * either at once or, after setNumber has built an RxJava pipeline, once typing has been quiet for
 * 500 ms. formatText takes the watcher off, cleans and parses the text, formats it, writes it
 * back, restores the cursor and notifies the listener, then adds the watcher back.
 * onSelectionChanged moves the caret off group separators and out of the prefix and postfix. reset
 * and detaching from the window dispose of the debounce pipeline.
 */
package mobi.gartator.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import io.reactivex.BackpressureStrategy;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.subjects.PublishSubject;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mobi.gartator.widgets.viewGroup.NumberKeyboardLayout;

import unnamed.AppUtils;
import unnamed.DecimalInputFilter;
import unnamed.FocusHighlightListener;
import unnamed.FormatUtils;
import unnamed.GeneralUtils;
import unnamed.NoOpAction;
import unnamed.RxSchedulers;
import unnamed.ThemeAttrs;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class FormattedEditTextNumber extends ErrorEditText {

    public static final int DEFAULT_VALUE = 0;
    /**
     * When false, afterTextChanged does nothing and the text is left exactly as typed.
     */
    public boolean autoFormat = true;
    /**
     * Upper limit on decimals. It sets how many optional fraction digits the input format allows,
     * and any edit with more decimals than this is formatted immediately instead of through the
     * debounce.
     */
    public int maxDecimal = 10;
    public OnTextChangedListener textChangedListener;
    public NumberTextWatcher textWatcher;
    public double numberValue = 0; // used to track the natural value from calculation etc
    public boolean roundUp = true;
    public int valueMode = 0; // 0 = user entered, 1 = reference value
    public String prefix = "";
    public String postfix = "";
    /**
     * Cursor position recorded either by setText or inside formatText. When skipCursorSave is
     * true, formatText restores it as is instead of shifting it by the change in length.
     */
    public int savedCursor = 0;
    public boolean skipCursorSave = false;
    public OnTextSelectionListener textSelectionListener;
    /**
     * Position that formatText last placed the caret at. The skip checks in onSelectionChanged act
     * only when the new caret equals it, or when it is -1, and each call resets it to -1.
     */
    public int pendingSelection = -1;
    /**
     * Set by setTextAndResetCursor so that the next afterTextChanged formats at once and ends with
     * the caret at the end.
     */
    public boolean resetCursorFlag = false;
    public int colorOne;
    public int colorTwo;
    public int resId;

    public FormattedEditTextNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTextIsSelectable(true);
        textWatcher = new NumberTextWatcher();
        this.addTextChangedListener(textWatcher);
        if (attrs != null) {
            final TypedArray attributes = context.obtainStyledAttributes(
                    attrs, ThemeAttrs.FORMATTED_EDIT_TEXT_NUMBER, 0, 0);
            // Attribute indices 3, 1 and 2 give resId and the two colors, which default to -1 and
            // white.
            resId = attributes.getResourceId(3, -1);
            colorOne = attributes.getColor(1, Color.WHITE);
            colorTwo = attributes.getColor(2, Color.WHITE);
            setAutoFormat(attributes.getBoolean(0, true));
            setMaxDecimal(attributes.getInteger(4, 10));
            attributes.recycle();
        }

        setOnFocusChangeListener(new FocusHighlightListener(this));

        // The DecimalInputFilter replaces any filters already on the view, because setFilters
        // takes the whole array.
        setFilters(new InputFilter[]{new DecimalInputFilter(this)});
    }

    @Override
    public void moveCursorToEnd() {
        Editable text = this.getText();
        if (text == null) {
            this.setSelection(0);
        } else {
            this.setSelection(text.length());
        }
    }

    /**
     * Returns an empty string for null or empty input. The first match of the prefix is removed,
     * with the prefix treated as a regular expression, and then every character matched by the
     * pattern below is deleted.
     */
    public final String cleanNumber(String number) {
        String result = number;
        if (FormatUtils.isNullOrEmpty(result)) {
            return "";
        }
        // remove prefix
        if (!FormatUtils.isNullOrEmpty(prefix)) {
            result = result.replaceFirst(prefix, "");
        }
        // Remove all characters that are not part of a number
        Pattern p = Pattern.compile("[^[+-]?((\\d+)(\\.)?((\\d+)?)(\\s*[eE][+-]?(\\d+))?|(\\.(\\d+)(\\s*[eE][+-]?(\\d+))?))]");
        Matcher m = p.matcher(result);
        return m.replaceAll("");
    }

    /**
     * Goes back to user-entry mode and a limit of 10 decimals. Disposing the debounce means later
     * edits are formatted immediately. roundUp and numberValue keep their last values.
     */
    public void reset() {
        valueMode = 0;
        maxDecimal = 10;
        NumberTextWatcher.disposeDebounce(textWatcher);
        textWatcher.updateFormats();
    }

    public String getNumberHint() {
        // Works on the raw hint, prefix included, so cleanNumber can strip the prefix itself.
        CharSequence hint = super.getHint(); // get the hint as it has been set
        return hint == null ? "" : cleanNumber(hint.toString());
    }

    public String getNumberText() {
        Editable text = super.getText(); // get the text as it has been set
        return text == null ? "" : cleanNumber(text.toString());
    }

    public void setHintWithPrefix(String hintText, String prefix) {
        if (!FormatUtils.isNullOrEmpty(prefix)) {
            this.prefix = prefix;
            // The empty third argument adds no postfix, and the postfix field is left unchanged.
            setHint(String.format("%s%s%s", prefix, hintText, ""));
        } else {
            setHint(hintText);
        }
    }

    public void setHintFormatted(String prefix, String hintText, String postfix) {
        this.postfix = postfix;
        this.prefix = prefix;
        // Unlike setHintWithPrefix, this stores the prefix and postfix even when they are empty.
        // cleanNumber then uses the stored prefix.
        setHint(String.format("%s%s%s", this.prefix, hintText, this.postfix));
    }

    /**
     * Sets the reference number that the entered value is rounded to.
     *
     * @param number  double to set to
     * @param roundUp indicates whether to round up or down
     */
    public void setNumber(double number, boolean roundUp) {
        // Switching to mode 1 makes formatText truncate and step-round every value against
        // numberValue, and always pad to the allowed decimals.
        valueMode = 1; // indicates that this number is not user entered
        this.roundUp = roundUp; // assign rounding value
        maxDecimal = FormatUtils.getDecimalPlaces(number); // set the number of decimals by the number
        numberValue = number; // assign the value of the number
        // The pipeline is built only while no subject exists, so repeated calls reuse it. Edits
        // are held until 500 ms pass without a new one, only the latest is kept under
        // backpressure, and formatText runs on the main thread. Errors are printed instead of
        // ending the app.
        if (textWatcher.subjectHolder == null) { // get the textWatcher ready
            textWatcher.subjectHolder = new TextSubjectHolder();
            textWatcher.debounceDisposable = textWatcher.subjectHolder
                    .subject
                    .debounce(500L, TimeUnit.MILLISECONDS) // debounce
                    .toFlowable(BackpressureStrategy.LATEST) // make flowable
                    .subscribeOn(RxSchedulers.computationScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            textWatcher::formatText,
                            Throwable::printStackTrace,
                            NoOpAction.INSTANCE,
                            FlowableInternalHelper.RequestMax.INSTANCE
                    ); // and finally, subscribe to the subject
        }
        // Rebuilt here because maxDecimal has just been derived from the reference number.
        textWatcher.updateFormats();
    }

    public void setTextWithPrefix(String content, String prefix) {
        if (!FormatUtils.isNullOrEmpty(prefix)) {
            this.prefix = prefix;
            setText(String.format("%s%s%s", prefix, content, ""));
        } else {
            setText(content);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The listener is cleared so the keyboard layout no longer gets selection updates once the
        // view is detached.
        textSelectionListener = null;

        // After disposal the next setNumber builds a new pipeline, because subjectHolder is
        // cleared along with the disposable.
        NumberTextWatcher.disposeDebounce(textWatcher);
        // textWatcher stays set, so setAutoFormat, setMaxDecimal, setNumber and reset may still
        // be called after detaching.
    }

    /**
     * True for a plain caret placed right after a ',' that is neither at the start nor at the last
     * position. For example, in "1,234" a caret at 2 is moved to 3.
     */
    private boolean skipCursor(int selStart, int selEnd) {
        CharSequence raw = this.getText();

        return (raw != null && (pendingSelection == selStart || pendingSelection == -1) && selStart == selEnd &&
                selStart > 0 && selStart + 1 < raw.length() && raw.charAt(selStart - 1) == ',');
    }

    /**
     * True for a plain caret inside the postfix. For example, with text "12 USD" and postfix "
     * USD", any caret past 2 is pulled back to 2.
     */
    private boolean skipPostfix(int selStart, int selEnd) {
        CharSequence raw = this.getText();

        return postfix != null && !postfix.isEmpty() && raw != null && (pendingSelection == selStart || pendingSelection == -1)
                && selStart == selEnd && selStart > 0 && selStart > raw.length() - postfix.length();
    }

    /**
     * True for a plain caret inside the prefix. For example, with prefix "$" and text "$12", a
     * caret at 0 is pushed to 1.
     */
    private boolean skipPrefix(int selStart, int selEnd) {
        CharSequence raw = this.getText();

        return prefix != null && !prefix.isEmpty() && raw != null && (pendingSelection == selStart || pendingSelection == -1)
                && selStart == selEnd && selStart < raw.length() && selStart < prefix.length();
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        if (skipCursor(selStart, selEnd)) {
            // Each adjustment calls setSelection, which triggers this method again with the new
            // position. pendingSelection is cleared so that the nested call is checked afresh.
            int nextCursorPosition = selStart + 1;
            setSelection(nextCursorPosition, nextCursorPosition);
            pendingSelection = -1;
            return;
        }
        if (skipPostfix(selStart, selEnd)) {
            setSelection(getText().length() - postfix.length(), getText().length() - postfix.length());
            pendingSelection = -1;
            return;
        }
        if (skipPrefix(selStart, selEnd)) {
            setSelection(prefix.length(), prefix.length());
            pendingSelection = -1;
            return;
        }
        pendingSelection = -1;

        // The superclass and keyboard layout are only reached when no adjustment was made above.
        super.onSelectionChanged(selStart, selEnd);
        // The listener is cast to NumberKeyboardLayout.KeyboardSelectionListener, so any listener
        // set must be of that type. A range turns selection mode on with the cursor at the range
        // start, and a plain caret turns it off.
        if (selStart != selEnd) {
            // Tell the keyboard about the selection
            if (textSelectionListener != null) {
                NumberKeyboardLayout layout =
                        ((NumberKeyboardLayout.KeyboardSelectionListener) textSelectionListener).layout;
                layout.selectionMode = true;
                layout.cursorPosition = selStart;
            }

        } else {
            // leave selection
            if (textSelectionListener != null) {
                ((NumberKeyboardLayout.KeyboardSelectionListener) textSelectionListener).layout
                        .selectionMode = false;
            }
        }
    }

    /**
     * Rebuilds the formats even though this flag does not change them, which also invalidates the
     * view.
     */
    public void setAutoFormat(boolean autoFormat) {
        this.autoFormat = autoFormat;
        textWatcher.updateFormats();
    }

    public void setMaxDecimal(int maxDecimal) {
        this.maxDecimal = maxDecimal;
        textWatcher.updateFormats();
    }

    public void setOnTextChangedListener(OnTextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    public void setOnTextSelectionListener(OnTextSelectionListener textSelectionListener) {
        this.textSelectionListener = textSelectionListener;
    }

    public void setPostfix(String postfix) {
        this.postfix = postfix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Cover for the normal set text function so that we save the cursor position first
     *
     * @param text CharSequence
     * @param type BufferType
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // The cursor is recorded before the text is replaced. skipCursorSave makes the formatting
        // pass that follows keep this position instead of overwriting it.
        savedCursor = getSelectionStart();
        skipCursorSave = true;
        super.setText(text, type);
    }

    /**
     * Set text. after setting text move cursor to end
     *
     * @param text
     */
    public void setTextAndResetCursor(CharSequence text) {
        // With the caret at 0 first, setText records 0. formatText treats 0 as out of range, so
        // the caret ends at the end of the text.
        setSelection(0);
        resetCursorFlag = true;
        setText(text, BufferType.NORMAL);
    }

    /**
     * Inner watcher that sets flags while the text changes and does the actual reformatting. It
     * shares the enclosing field's mode, limits, prefix, postfix and cursor state.
     */
    public class NumberTextWatcher implements TextWatcher {
        /**
         * Null until setNumber builds the debounce pipeline. While it is null, every edit is
         * formatted immediately.
         */
        public TextSubjectHolder subjectHolder;
        public boolean changed = false;
        /**
         * Set by onTextChanged when the current text contains '.', and used to decide between the
         * decimal and whole-number formats.
         */
        public boolean hasDecimal = false;
        public DecimalFormat inputFormat;
        public DecimalFormat outputFormat;
        public Disposable debounceDisposable;

        public NumberTextWatcher() {
            super();
            updateFormats();
        }

        /**
         * Does nothing if the disposable is missing or already disposed. In that case
         * subjectHolder is also left as it is.
         */
        public static void disposeDebounce(NumberTextWatcher watcher) {
            if (watcher.debounceDisposable != null && !watcher.debounceDisposable.isDisposed()) {
                watcher.debounceDisposable.dispose();
                watcher.debounceDisposable = null;
                watcher.subjectHolder = null;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // changed is cleared before formatting, so the setText inside formatText cannot start
            // another pass, together with the watcher being taken off.
            if (autoFormat && changed) {
                changed = false;
                if (resetCursorFlag) {
                    formatText(editable);
                    resetCursorFlag = false;
                } else {
                    int decimals = FormatUtils.countDecimals(cleanNumber(editable.toString()));
                    // An edit with more decimals than allowed is formatted at once, so excess
                    // digits never stay on screen for the debounce delay.
                    if (subjectHolder == null || decimals > maxDecimal) {
                        formatText(editable);
                    } else {
                        subjectHolder.subject.onNext(editable);
                    }
                }
            }
        }

        public final void formatText(Editable editable) {
            // The watcher is taken off before writing so that its own setText does not start a new
            // formatting pass. It is added back at the end, even when parsing fails.
            FormattedEditTextNumber.this.removeTextChangedListener(this);

            try {
                int inLength = getText().length();
                String _value = cleanNumber(editable.toString());
                int decimals = FormatUtils.countDecimals(_value);
                // For example, with maxDecimal 2 and input "3.14159", decimals is 5 and
                // decimalToUse is 2.
                int decimalToUse = Math.min(maxDecimal, decimals);
                if (valueMode == 1) {
                    // a reference value has been supplied
                    //truncate for reference value if more than expected decimals
                    _value = (decimals > maxDecimal) ? FormatUtils.truncateStringDecimals(_value, decimalToUse) : _value;
                    _value = roundUp ? AppUtils.ceilToStep(_value, numberValue) : AppUtils.floorToStep(_value, numberValue);
                }
                // remember where the cursor used to be
                if (!skipCursorSave) {
                    savedCursor = getSelectionStart();
                }
                // If parsing fails, the catch below leaves the text as typed, but the listener is
                // still notified and the watcher is still added back.
                Number number = inputFormat.parse(_value);
                String output;
                // do some formatting
                if (hasDecimal || valueMode == 1) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(inputFormat.format(number));
                    //count decimals the builder has; pad with zeroes up to decimalToUse
                    decimals = FormatUtils.countDecimals(builder.toString());
                    // Pads with zeros up to decimalToUse. For example, "1,234.5" with decimalToUse
                    // 2 becomes "1,234.50" when countDecimals reports 1.
                    for (int i = decimals; i < decimalToUse; i++) {
                        builder.append('0');
                    }
                    output = builder.toString();
                    //remove the trailing '.' if it exists which is the remnant of decimals == 0
                    if (valueMode == 1 && !hasDecimal && output.endsWith(".")) {
                        output = output.replace(".", "");
                    }
                } else {
                    output = outputFormat.format(number);
                }
                if (!FormatUtils.isNullOrEmpty(output)) {
                    // Calls the superclass setText so the cursor-saving override is skipped. An
                    // empty result is written without prefix or postfix, which leaves the field
                    // empty.
                    FormattedEditTextNumber.super.setText(String.format("%s%s%s", prefix, output, postfix), BufferType.NORMAL);
                } else {
                    FormattedEditTextNumber.super.setText(output, BufferType.NORMAL);
                }
                int endLength = FormattedEditTextNumber.this.getText().length();
                int selection = savedCursor;
                if (!skipCursorSave) {
                    // The saved cursor is shifted by the change in length. For example, "1234"
                    // with the cursor at 4 becomes "1,234", which is 5 long, so the cursor moves
                    // to 5 and stays after the same digit.
                    selection += (endLength - inLength);
                }
                // Position 0 also falls to the else branch, which is what sends
                // setTextAndResetCursor's caret to the end.
                if (selection > 0 && selection <= getText().length()) {
                    FormattedEditTextNumber.this.setSelection(selection);
                    pendingSelection = selection;
                } else {
                    // keep the cursor inside the text
                    setSelection(getText().length());
                }
                skipCursorSave = false;

            } catch (NumberFormatException | ParseException e) {
            }
            if (textChangedListener != null) {
                textChangedListener.onValueChanged();
            }

            FormattedEditTextNumber.this.addTextChangedListener(this);
        }

        /**
         * Builds a whole-number "#,###" output format and an input format with maxDecimal optional
         * fraction digits. For example, 2 gives "#,###.##", and 0 gives "#,###" with no separator
         * added to the pattern.
         */
        public void updateFormats() {
            String decimals = "#,###";
            this.outputFormat = FormatUtils.createDecimalFormat(decimals);
            StringBuilder builder = GeneralUtils.newStringBuilder(decimals);
            if (maxDecimal > 0) {
                builder.append('.');
                for (int i = 0; i < maxDecimal; i++) {
                    builder.append('#');
                }
            }
            decimals = builder.toString();
            this.inputFormat = FormatUtils.createDecimalFormat(decimals);
            this.inputFormat.setDecimalSeparatorAlwaysShown(true);

            FormattedEditTextNumber.this.invalidate();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence content, int start, int before, int count) {
            // Runs before afterTextChanged for the same edit, so the flags are current when
            // formatting is decided.
            hasDecimal = content.toString().contains(".");
            changed = true;
        }

    }

    /**
     * Holds the subject that afterTextChanged pushes edits into. The pipeline built in setNumber
     * debounces them before calling formatText.
     */
    public class TextSubjectHolder {
        public PublishSubject<Editable> subject;

        TextSubjectHolder() {
            subject = PublishSubject.create();
        }
    }

    public interface OnTextSelectionListener {
        void onTextSelected(int position);
    }

    public interface OnTextChangedListener {
        void onValueChanged();
    }
}
