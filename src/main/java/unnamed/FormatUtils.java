/*
 * Static helpers that turn numbers, statuses and codes into display text: number formatting with
 * fixed US separators, decimal truncation and counting, chart option maps keyed by string resource
 * id, localized labels, address and memo splitting, and small string checks. Most number
 * formatters end in formatWithGrouping, which formats through a "%,." plus precision plus "f"
 * pattern in Locale.US. formatByScaleMode and truncateDecimals instead work on plain text from
 * toPlainString2, so digits are cut rather than rounded. The chart maps link a label resource id
 * to a numeric type code; findLabelByValue searches them by value, and resolveStrings turns key
 * sets into label arrays.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.Toast;

import co.lokalise.android.sdk.LokaliseResources;

import com.gartator.liquid.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.Triple;

public final class FormatUtils {

    /**
     * Locale.US fixes '.' as the decimal and ',' as the grouping separator regardless of the
     * device locale.
     */
    public static final DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
    /**
     * Integer-only grouping pattern; formatByScaleMode applies it to the whole-number part only,
     * so 12345 becomes "12,345".
     */
    public static final DecimalFormat groupingDecimalFormat = new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Label resource id to type code caches, left null until their getter first fills them.
     */
    public static LinkedHashMap<Integer, Integer> mainChartTypes;
    public static LinkedHashMap<Integer, Integer> indicatorTypes;
    public static LinkedHashMap<Integer, Integer> overlayTypes;

    /**
     * Label resource id to interval in seconds, such as 300 for the 5m label; the LinkedHashMap
     * keeps the order of the puts below.
     */
    public static final HashMap<Integer, Integer> intervalOptions = new LinkedHashMap<>();

    static {
        intervalOptions.put(R.string.dashboard_chart_settings_interval_options_5m, 300);
        intervalOptions.put(R.string.dashboard_chart_settings_interval_options_15m, 900);
        intervalOptions.put(R.string.dashboard_chart_settings_interval_options_30m, 1800);
        intervalOptions.put(R.string.dashboard_chart_settings_interval_options_1h, 3600);
        intervalOptions.put(R.string.dashboard_chart_settings_interval_options_4h, 14400);
        intervalOptions.put(R.string.dashboard_chart_settings_interval_options_6h, 21600);
        intervalOptions.put(R.string.dashboard_chart_settings_interval_options_12h, 43200);
        intervalOptions.put(R.string.dashboard_chart_settings_interval_options_1d, 86400);
        intervalOptions.put(R.string.dashboard_chart_settings_interval_options_1w, 604800);
    }

    public static String getIntervalLabel(long interval, Context context) {
        // The interval is in seconds, so 3600 yields the 1h label.
        return findLabelByValue(intervalOptions, interval, context);
    }

    public static String findLabelByValue(HashMap<Integer, Integer> indicatorOptionGroup, long value, Context context) {
        int labelResId = 0;
        for (Map.Entry<Integer, Integer> entry : indicatorOptionGroup.entrySet()) {
            // The Integer is unboxed and widened to long before comparing; the loop does not stop
            // at a match, so with duplicate values the last entry wins.
            if (entry.getValue() == value) {
                labelResId = entry.getKey();
            }
        }
        return context.getString(labelResId);
    }

    /**
     * Split an address field into the (address, memo, memoType) tuple
     *
     * @param addr address field
     * @return (address, memo, memoType) if any of the fields are missing, empty strings are
     * returned for them; null if the address field is null
     */
    public static Triple<String, String, String> splitAddressMemo(String addr) {
        // Examples: "abc,123,text" gives (abc, 123, text); "abc,1,2,x" gives (abc, "1,2", x)
        // because the memo runs from the first to the last comma; "abc,123" has one comma, so only
        // "abc" is kept and memo and type stay empty.
        if (addr != null) {
            if (addr.contains(",")) {
                int firstComma = addr.indexOf(",");
                int lastComma = addr.lastIndexOf(",");

                String address = "";
                String memo = "";
                String memoType = "";

                if (firstComma != -1) {
                    address = addr.substring(0, firstComma);
                    if (lastComma != -1 && firstComma != lastComma) {
                        memo = addr.substring(firstComma + 1, lastComma);
                        memoType = addr.substring(lastComma + 1);
                    }
                }
                return new Triple<>(address, memo, memoType);
            } else {
                return new Triple<>(addr, "", "");
            }
        }
        return null;
    }

    /*
        Converts an ISO 3166-1 alpha-2 country code into its flag emoji
        by shifting each letter into the regional indicator symbol range.
     */
    public static String flagEmoji(String countryCode) {
        int flagOffset = 0x1F1E6;
        int asciiOffset = 0x41;

        // For "US": 'U' (0x55) minus 0x41 is 20, plus 0x1F1E6 gives 0x1F1FA. Input needs at least
        // two characters, and only uppercase A–Z map into the indicator range.
        int firstChar = Character.codePointAt(countryCode, 0) - asciiOffset + flagOffset;
        int secondChar = Character.codePointAt(countryCode, 1) - asciiOffset + flagOffset;

        // Each code point lies above the Basic Multilingual Plane, so toChars yields a surrogate
        // pair and the result is four chars long.
        return new String(Character.toChars(firstChar)) + new String(Character.toChars(secondChar));
    }

    public static String getOverlayLabel(int type, Context context) {
        // The codes match the values in getOverlayTypes; any other code, such as 1003, gets the
        // "none" label.
        switch (type) {
            case 1001:
                return context.getString(R.string.dashboard_chart_settings_overlays_ema);
            case 1002:
                return context.getString(R.string.dashboard_chart_settings_overlays_sma);
            case 1004:
                return context.getString(R.string.dashboard_chart_settings_overlays_boll);
            case 1005:
                return context.getString(R.string.dashboard_chart_settings_overlays_ichmku);
            case 1006:
                return context.getString(R.string.dashboard_chart_settings_overlays_indx);
            default:
                return context.getString(R.string.dashboard_chart_settings_option_none);
        }
    }

    public static void splitMemosFromAddresses(List<CryptoAddress> addresses) {
        for (CryptoAddress address : addresses) {
            // Only addresses whose isFioAddress() is true are split, and each one is changed in
            // place.
            if (address.isFioAddress()) {
                Triple<String, String, String> addressTuple = splitAddressMemo(address.address);

                if (addressTuple != null) {
                    address.address = addressTuple.getFirst();

                    // Memo fields are written only when the split found text, so a value already
                    // set on the address survives an address field without a memo.
                    if (!isNullOrEmpty(addressTuple.getSecond())) {
                        address.memoValue = addressTuple.getSecond();
                    }

                    if (!isNullOrEmpty(addressTuple.getThird())) {
                        address.memoType = addressTuple.getThird();
                    }
                }
            }
        }
    }

    /**
     * Truncate a double value and return a string rep with trailing zeros attached
     */
    public static String truncateDecimals(double number, int numDecimals) {
        // Works on the plain decimal text, so digits are cut, not rounded: 1.23456 at 2 gives
        // "1.23", and 1.5 at 3 is padded to "1.500".
        StringBuilder stringBuilder = new StringBuilder(toPlainString2(number));
        String stringValue = stringBuilder.toString();
        if (stringValue.contains(".")) {
            String[] parts = stringValue.split("\\.");
            int existingDecimals = parts[1].length();
            if (existingDecimals < numDecimals) {
                for (int i = 0; i < numDecimals - existingDecimals; i++) {
                    stringBuilder.append("0");
                }
                return stringBuilder.toString();
            }
            // Keeps the integer part, the dot when any decimals are wanted, and numDecimals
            // digits; 1.5 at 0 gives "1" with no dot.
            return stringValue.substring(0, parts[0].length() + (numDecimals <= 0 ? 0 : 1) + numDecimals);
        }
        // Only text with no dot, such as "NaN" or "Infinity", reaches here, and it comes back
        // unchanged.
        return stringValue;
    }

    public static String truncateStringDecimals(String number, int numDecimals) {
        StringBuilder stringBuilder = new StringBuilder(number);
        String stringValue = stringBuilder.toString();
        if (stringValue.contains(".")) {
            String[] parts = stringValue.split("\\.");
            int existingDecimals = parts[1].length();
            // Unlike truncateDecimals this never pads: "3.1" at 3 stays "3.1", while "3.14159" at
            // 2 gives "3.14".
            if (existingDecimals <= numDecimals) {
                return stringBuilder.toString();
            }
            return stringValue.substring(0, parts[0].length() + (numDecimals <= 0 ? 0 : 1) + numDecimals);
        }
        return stringValue;
    }

    public static SpannableString underlineSubstring(String fullString, String subString) {
        SpannableString spannableString = new SpannableString(fullString);
        // Only the first occurrence of subString is underlined.
        int subStringStartIndex = fullString.indexOf(subString);
        spannableString.setSpan(new UnderlineSpan(), subStringStartIndex, subStringStartIndex + subString.length(), 0);
        return spannableString;
    }

    /**
     * Defensive string representation for double
     */
    public static String toPlainString2(Double value) {
        if (value == null) {
            return "0";
        } else if (value.isNaN() || value.isInfinite()) {
            // NaN and infinities cannot become a BigDecimal, so their Double.toString text is
            // used.
            return value.toString();
        } else {
            // valueOf goes through Double.toString, so 0.1 prints as "0.1"; toPlainString drops
            // exponents, so 1.0E7 gives "10000000".
            return BigDecimal.valueOf(value).toPlainString();
        }
    }

    public static String trimToPlainString(String value) {
        if(value == null) {
            return "";
        }

        // Text that is not a decimal number after trimming makes the BigDecimal constructor throw
        // NumberFormatException.
        return new BigDecimal(value.trim()).toPlainString();
    }

    public static void copyToClipboard(Context context, String data) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", data);
        clipboardManager.setPrimaryClip(clip);
        Toast.makeText(context, context.getString(R.string.toast_message_copy_success), Toast.LENGTH_SHORT).show();
    }

    public static int getDecimalPlaces(Double d) {
        if (d == null) {
            return 0;
        } else if (d % 1 == 0) {
            return 0;
        } else {
            String dString = toPlainString2(d);
            if (isNullOrEmpty(dString)) {
                dString = "";
            }
            // Strips trailing zeros after the dot: 1.0E-6 prints as "0.0000010", this leaves
            // "0.000001", and the count is 6.
            dString = dString.replaceAll("()\\.0+$|(\\..+?)0+$", "$2");
            return countDecimals(dString);
        }
    }

    /**
     * Defensive routine for counting the length of the decimal part of a float.
     */
    public static int countDecimals(String numStr) {
        if (isNullOrEmpty(numStr)) return 0;

        final int decIndex = numStr.indexOf(".");
        // Requires the dot after the first character, so ".5" counts 0; trailing zeros are
        // counted, so "12.340" gives 3.
        if (decIndex > 0) {
            return numStr.substring(decIndex).length() - 1;
        }
        return 0;
    }

    public static String formatCompact(double value) {
        // Bands by size: 2,500,000 gives "2.50MM", 250,000 gives "250.0K", 12,340 gives "12.34K",
        // 1,234 gives "1,234", and 0.5 gives "0.5000".
        if (value < 0) throw new IllegalArgumentException("param must be greater than 0");
        String result;
        if (value >= 1000000) {
            result = formatWithGrouping(value / 1000000, 2) + "MM";
        } else if (value >= 100000) {
            result = formatWithGrouping(value / 1000, 1) + "K";
            // A value such as 999,960 rounds to "1,000.0K" at one decimal, so it is relabelled
            // "1.00MM".
            if (result.equals("1,000.0K")) {
                result = "1.00MM";
            }
        } else if (value >= 10000) {
            result = formatWithGrouping(value / 1000, 2) + "K";
        } else if (value >= 1000) {
            result = formatWithGrouping(value, 0);
        } else if (value < 1) {
            result = formatWithGrouping(value, 4);
        } else if (value < 10) {
            result = formatWithGrouping(value, 3);
        } else if (value < 100) {
            result = formatWithGrouping(value, 2);
        } else {
            result = formatWithGrouping(value, 1);
        }
        return result;
    }

    public static String formatByScaleMode(String scaleMode, double value, int decimalPrecision, int maxDecimalPlaces) {
        String numberText = "";

        // A null scaleMode throws NullPointerException, as switching on a null String does;
        // unknown modes format like "max".
        switch (scaleMode) {
            case "max":
                numberText = formatWithGrouping(value, maxDecimalPlaces);
                break;
            case "show_full":
            case "scale_to_fit":
            case "ellipsis":
                numberText = toPlainString2(value);
                break;
            case "flex":
                // Flex: a precision at or above the cap rounds to the cap with grouping; a lower
                // one truncates and pads to that precision.
                if (decimalPrecision >= maxDecimalPlaces) {
                    numberText = formatWithGrouping(value, maxDecimalPlaces);
                } else {
                    numberText = truncateDecimals(value, decimalPrecision);
                }
                break;
            case "truncate_to_fit":
                numberText = truncateDecimals(value, maxDecimalPlaces);
                break;
            default:
                numberText = formatWithGrouping(value, maxDecimalPlaces);
                break;
        }

        // Text from the grouped formatter already has commas, and values below 1000 need none;
        // anything else is plain text from toPlainString2 or truncateDecimals and gets grouping
        // added below.
        if (numberText.contains(",") || value < 1000.0) {
            return numberText;
        } else {
            try {
                // add grouping
                if (numberText.contains(".")) {
                    String[] parts = numberText.split("\\.");
                    // Only the integer part is parsed and regrouped, then the original decimals
                    // are appended, so "12345.678" becomes "12,345.678" with no rounding.
                    return groupingDecimalFormat.format(groupingDecimalFormat.parse(parts[0])) + "." + parts[1];
                } else {
                    return groupingDecimalFormat.format(groupingDecimalFormat.parse(numberText));
                }
            } catch (ParseException pe) {
                // On a parse failure the ungrouped text is returned.
                pe.printStackTrace();
            }
        }

        return numberText;
    }

    public static String formatAbbreviated(double value) {
        double absValue = Math.abs(value);
        String result;
        // Decimals shrink as the magnitude grows, sign kept: 0.5 gives "0.500", 5 gives "5.00", 50
        // gives "50.0", 500 gives "500".
        if (absValue <= 0.999) {
            result = formatWithGrouping(value, 3);
        } else if (absValue <= 9) {
            result = formatWithGrouping(value, 2);
        } else if (absValue <= 99) {
            result = formatWithGrouping(value, 1);
        } else {
            result = formatWithGrouping(value, 0);
        }
        return result;
    }

    public static String formatWithGrouping(double value, int precision) {
        // Locale.US with the ',' flag always uses ',' for grouping and '.' for decimals, rounding
        // half up to precision places.
        return String.format(Locale.US, GeneralUtils.concatStringIntString("%,.", precision, "f"), value);
    }

    /** An amount with grouping at the account's precision (= formatWithGrouping). */
    public static String formatAmount(double value, int precision) {
        return formatWithGrouping(value, precision);
    }

    public static String formatFloat(float value, int precision) {
        return String.format(Locale.US, GeneralUtils.concatStringIntString("%,.", precision, "f"), value);
    }

    public static String formatStringValue(String value) {
        double d = AppUtils.parseDoubleOrZero(value);
        // The number of places is counted from the input text itself, trailing zeros included, for
        // example 2 for "1234.50".
        return formatWithGrouping(d, FormatUtils.countDecimals(value));
    }

    public static String formatFixed(double value, int precision) {
        // Same rounding as formatWithGrouping but without grouping separators.
        return String.format(Locale.US, GeneralUtils.concatStringIntString("%.", precision, "f"), value);
    }

    public static String formatSignedValue(boolean withPositiveSign, double value, String formattedValue, boolean zeroPositive) {
        String sign;
        if (value > 0) {
            sign = withPositiveSign ? "+" : "";
        } else if (value < 0) {
            sign = "-";
        } else {
            // Zero gets "+" only when withPositiveSign and zeroPositive are both true. The sign
            // comes from value alone and is prepended to formattedValue as given.
            sign = withPositiveSign && zeroPositive ? "+" : "";
        }
        return GeneralUtils.concat(sign, formattedValue);
    }

    /**
     * Returns a map of label string resource ids to main chart type values
     */
    public static HashMap<Integer, Integer> getMainChartTypes() {
        // The insertion order, including line (1003) after mountain (1004), is the order that
        // callers iterating the map see.
        if (mainChartTypes == null) {
            mainChartTypes = new LinkedHashMap<>();
            mainChartTypes.put(R.string.dashboard_chart_settings_main_candle_stick, 1001);
            mainChartTypes.put(R.string.dashboard_chart_settings_main_ohlc, 1002);
            mainChartTypes.put(R.string.dashboard_chart_settings_main_mountain, 1004);
            mainChartTypes.put(R.string.dashboard_chart_settings_main_line, 1003);
        }

        return mainChartTypes;
    }

    public static DecimalFormat createDecimalFormat(String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    }

    public static String getTradingTypeLabel(Context context, String tradingType, int tradingLeverage, String currencyCode) {
        if (TextUtils.isEmpty(tradingType)) {
            // With no trading type, leverage above 1 means margin and anything else means spot.
            return tradingLeverage > 1
                    ? context.getString(R.string.trading_type_label_margin_x, currencyCode, tradingLeverage)
                    : context.getString(R.string.trading_type_label_spot);
        }

        if (tradingType.equalsIgnoreCase("spot")) {
            return context.getString(R.string.trading_type_label_spot);
        } else if (tradingType.equalsIgnoreCase("margin")) {
            return context.getString(R.string.trading_type_label_margin_x, currencyCode, tradingLeverage);
        } else if (tradingType.equalsIgnoreCase("perpetual")) {
            return context.getString(R.string.trading_type_label_perpetual_x, currencyCode, tradingLeverage);
        }

        // Any other non-empty type, compared case-insensitively above, gets the infinity label.
        return context.getString(R.string.trading_type_label_infinity_x, currencyCode, tradingLeverage);
    }

    public static String getDepositStatusLabel(Context context, String status) {
        // A null or empty status comes back unchanged; any other unlisted status, not only
        // "pending", maps to the pending label.
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "approved":
                    return context.getString(R.string.deposit_status_label_approved);
                case "cancelled":
                    return context.getString(R.string.deposit_status_label_Cancelled);
                case "pending":
                default:
                    return context.getString(R.string.deposit_status_label_pending);
            }
        }
        return status;
    }

    /**
     * Returns a map of label string resource ids to indicator type values
     */
    public static HashMap<Integer, Integer> getIndicatorTypes() {
        if (indicatorTypes == null) {
            indicatorTypes = new LinkedHashMap<>();
            indicatorTypes.put(R.string.dashboard_chart_settings_indicators_volume, 1002);
            indicatorTypes.put(R.string.dashboard_chart_settings_indicators_macd, 1001);
            indicatorTypes.put(R.string.dashboard_chart_settings_indicators_stoch_rsi, 1003);
        }

        return indicatorTypes;
    }

    /**
     * Returns a map of label string resource ids to overlay type values
     */
    public static HashMap<Integer, Integer> getOverlayTypes() {
        if (overlayTypes == null) {
            overlayTypes = new LinkedHashMap<>();
            overlayTypes.put(R.string.dashboard_chart_settings_overlays_index_price, 1006);
            overlayTypes.put(R.string.dashboard_chart_settings_overlays_sma, 1002);
            overlayTypes.put(R.string.dashboard_chart_settings_overlays_ema, 1001);
            overlayTypes.put(R.string.dashboard_chart_settings_overlays_bollinger_bands, 1004);
            overlayTypes.put(R.string.dashboard_chart_settings_overlays_ichimoku_cloud, 1005);
        }
        return overlayTypes;
    }

    public static SpannableStringBuilder buildTwoToneText(int colorLeft, int colorRight, String textLeft, String textRight) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        spannableStringBuilder.append(textLeft).append(" / ").append(textRight);

        // For "BTC" and "USD" the text "BTC / USD" is 9 long: the left color covers 0–6, including
        // the " / " separator, and the right color covers 6–9.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(colorLeft), 0,
                spannableStringBuilder.length() - textRight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(colorRight),
                spannableStringBuilder.length() - textRight.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableStringBuilder;
    }

    /**
     * Returns a string array of the given string ids
     */
    public static String[] resolveStrings(Set<Integer> stringIds, Context context) {
        ArrayList<String> strings = new ArrayList<>();
        // Labels come out in the set's iteration order, so a LinkedHashMap key set keeps its
        // insertion order.
        for (Integer id : stringIds) {
            strings.add(context.getString(id));
        }
        return strings.toArray(new String[0]);
    }

    public static String getLocalizedString(String key, Context context) {
        // The shared LokaliseResources instance is created on first use from the application
        // context and kept in AppUtils.
        if (AppUtils.lokaliseResources == null) {
            AppUtils.lokaliseResources = new LokaliseResources(context.getApplicationContext());
        }

        String text = AppUtils.lokaliseResources.getString(key);
        if (FormatUtils.isNullOrEmpty(text)) {
            // Fallback: an app string resource whose name equals the key; getIdentifier returns 0
            // when none exists, which yields null.
            final int firstFallback = context.getResources().getIdentifier(key, "string", context.getPackageName());
            if (firstFallback > 0) {
                return context.getString(firstFallback);
            } else {
                return null;
            }
        } else {
            return text;
        }
    }

    public static String getCryptoNetworkLabel(Context context, Currency cryptocurrency) {
        if (isNullOrEmpty(cryptocurrency.rootCurrency)) {
            return "";
        } else {
            String networkLabel;
            // For ETH the network key is fixed; otherwise it is built from the lowercased root
            // currency, so root "BTC" gives "deposit_withdraw.crypto.network.btc".
            if (cryptocurrency.currency.equalsIgnoreCase("ETH")) {
                networkLabel = getLocalizedString("deposit_withdraw.crypto.network.ethereum", context);
            } else {
                networkLabel = getLocalizedString(GeneralUtils.newStringBuilder("deposit_withdraw.crypto.network.").append(cryptocurrency.rootCurrency.toLowerCase()).toString(), context);
            }

            // When no localized label is found, the raw root currency is put into the network
            // format string.
            String transactionProtocol = isNullOrEmpty(networkLabel) ? cryptocurrency.rootCurrency : networkLabel;
            return String.format(context.getString(R.string.deposit_withdraw_crypto_network_format), transactionProtocol);
        }
    }

    public static String getWithdrawStatusLabel(Context context, String status) {
        // Unlike getDepositStatusLabel, a status not listed here comes back unchanged.
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "awaiting_confirmation":
                    return context.getString(R.string.withdraw_status_label_awaiting_confirmation);
                case "to_be_reviewed":
                    return context.getString(R.string.withdraw_status_label_to_be_reviewed);
                case "broadcasted":
                    return context.getString(R.string.withdraw_status_label_broadcasted);
                case "filed":
                    return context.getString(R.string.withdraw_status_label_filed);
                case "processing":
                    return context.getString(R.string.withdraw_status_label_processing);
                case "processed":
                    return context.getString(R.string.withdraw_status_label_processed);
                case "reverted":
                    return context.getString(R.string.withdraw_status_label_reverted);
                case "cancelled":
                    return context.getString(R.string.withdraw_status_label_cancelled);
                case "pending":
                    return context.getString(R.string.withdraw_status_label_pending);
                case "declined":
                    return context.getString(R.string.withdraw_status_label_declined);
            }
        }
        return status;
    }

    public static boolean hasBracketedSegment(String s) {
        // Compares the first '[' with the first ']': "[x]" and "[]" are true, while "a]b[c]" is
        // false because its first ']' comes first.
        return s.contains("[") && s.contains("]") && (s.indexOf("[") < s.indexOf("]"));
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean nullOrEmpty(CharSequence text) {
        return isNullOrEmpty(text);
    }

    /**
     * Null, empty or only blanks.
     */
    public static boolean isEmpty(CharSequence text) {
        // Unlike isNullOrEmpty, text made only of whitespace also counts as empty here.
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isValid(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * The value grouped with the given decimals, for example 1234.5 at 2 gives "1,234.50".
     */
    public static String formatPrecision(double value, int precision) {
        // Negative precision is clamped to 0 before it reaches the format pattern.
        return formatWithGrouping(value, Math.max(0, precision));
    }

    public static String formatPrecision(float value, int precision) {
        return formatPrecision((double) value, precision);
    }

    /** A price grouped to the precision, as the order forms show it. */
    public static String formatPrice(double value, int precision) {
        return formatWithGrouping(value, precision);
    }

    public static String formatDecimal(double value, int precision) {
        return formatWithGrouping(value, precision);
    }

    /** The default number format (US, grouping by the pattern of decimalFormat). */
    public static final DecimalFormat defaultFormat = decimalFormat;

    /** Whether orders of the trading type are read through the snapshot call (Infinity, "cfd"). */
    public static boolean isSnapshotType(String tradingType) {
        // Matches only "cfd", ignoring case; null gives false because equalsIgnoreCase(null)
        // returns false.
        return "cfd".equalsIgnoreCase(tradingType);
    }

    /**
     * The percentage without trailing zeros, for example 0.075 gives "0.075%".
     */
    public static String formatPercent(double value) {
        // Goes through String.valueOf, so the digits are those of Double.toString; toPlainString
        // after stripping turns 100.0 into "100%" rather than an exponent form.
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString() + "%";
    }

    /**
     * Validation for email addresses
     */
    public static boolean isValidEmail(String email) {
        // The pattern is compiled anew on each call. matches() requires the whole string to fit:
        // 1–256 local characters, '@', a domain label starting with a letter or digit, then one or
        // more dot-separated labels.
        final Pattern PATTERN = Pattern.compile(
                "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                        "\\@" +
                        "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                        "(" +
                        "\\." +
                        "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                        ")+"
        );
        return PATTERN.matcher(email).matches();
    }
}
