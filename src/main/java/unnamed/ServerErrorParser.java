/*
 * Splits a server error message on @@@@ into a status, a flag and the message text. With three or
 * more parts, the second may set flag and the third becomes message; otherwise the first part is
 * kept. Any exception, such as from a null message, sets message to Runtime error.
 */
package unnamed;

public class ServerErrorParser {
    public String message = "";
    public boolean flag = false;

    public ServerErrorParser(Throwable throwable) {
        try {
            message = throwable.getMessage();
            message = message.replace("java.lang.Exception: ", "");
            String[] errors = message.split("@@@@");
            char[] testChars = errors[0].toCharArray();
            boolean isStatus = true;

            for (char c : testChars) {
                if (!Character.isDigit(c)) {
                    isStatus = false;
                    break;
                }
            }

            if (isStatus) {
                try {
                    Integer.parseInt(errors[0]);
                } catch (NumberFormatException ignored) {
                    // Not a usable status; keep the server message.
                }
            }

            // Example: 400@@@@true@@@@Bad input gives flag true and message Bad input, while a
            // plain Timeout keeps Timeout.
            if (errors.length > 2) {
                // Only the exact lowercase strings true or false set flag; anything else leaves it
                // false.
                if (errors[1].equals("true") || errors[1].equals("false")) {
                    flag = Boolean.parseBoolean(errors[1]);
                }
                message = errors[2];
            } else {
                message = errors[0];
            }

        } catch (Exception ex) {
            message = "Runtime error";
        }

    }
}
