/*
 * Orders CountryList.Country objects by name while ignoring case through toLowerCase, and INSTANCE
 * is a shared instance with no state.
 */
package unnamed;

import java.util.Comparator;

public final class NameComparator implements Comparator {
    public static final NameComparator INSTANCE = new NameComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // Throws ClassCastException for arguments that are not Country and NullPointerException
        // for a null name.
        return ((CountryList.Country) obj).name.toLowerCase().compareTo(((CountryList.Country) obj2).name.toLowerCase());
    }
}
