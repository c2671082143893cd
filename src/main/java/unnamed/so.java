/*
 * Holds one shared, mutable static set of strings that starts empty.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class so implements wj {

    public static final Set<String> a = new HashSet<>();
}
