/*
 * Public mutable bag of form field data: text values, string-keyed rows and two string lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class FormData {
    public String label;
    public String value;
    public String hint;
    public ArrayList<HashMap<String, String>> rows;
    public ArrayList<String> options;
    public ArrayList<String> choices;
}
