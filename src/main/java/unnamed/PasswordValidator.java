/*
 * Checks a password against four rules in order, length, lowercase, uppercase and digit, and
 * returns the localized message for the first rule broken, or an empty string when all pass.
 */
package unnamed;

import android.content.Context;

import com.gartator.liquid.R;

public class PasswordValidator {
    public String validate(Context context, String password) {
        if (Boolean.valueOf(password.length() < 8)) {
            return context.getResources().getString(R.string.sign_up_error_need_8_char);
        } else if (Boolean.valueOf(password.equals(password.toUpperCase()))) {
            return context.getResources().getString(R.string.sign_up_error_need_lower_case);
        } else if (Boolean.valueOf(password.equals(password.toLowerCase()))) {
            return context.getResources().getString(R.string.sign_up_error_need_upper_case);
        } else if (Boolean.valueOf(!password.matches(".*\\d+.*"))) {
            return context.getResources().getString(R.string.sign_up_error_number);
        }
        return "";
    }
}
