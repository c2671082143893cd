/*
 * Key made of three classes; equals and hashCode use all three, and only the third may be null.
 */
package unnamed;

import com.bumptech.glide.util.Util;

public class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    /**
     * Fields start null; first and second must be set before equals or hashCode, which dereference
     * them. The fields are public, so changing them while the key sits in a hash map breaks
     * lookups.
     */
    public MultiClassKey() {
    }

    public MultiClassKey(Class<?> cls, Class<?> cls2, Class<?> cls3) {
        this.first = cls;
        this.second = cls2;
        this.third = cls3;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class cls = obj.getClass();
            // Exact class match, so a subclass instance never equals a MultiClassKey.
            if (MultiClassKey.class == cls) {
                MultiClassKey multiClassKey = (MultiClassKey) obj;
                if (!this.first.equals(((MultiClassKey) obj).first)) {
                    return false;
                }
                if (!this.second.equals(multiClassKey.second)) {
                    return false;
                }
                return Util.bothNullOrEqual(this.third, multiClassKey.third);
            }
        }
        return false;
    }

    public int hashCode() {
        // Example: class hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026; a null third adds 0.
        int hashCode = ((this.first.hashCode() * 31) + this.second.hashCode()) * 31;
        Class<?> cls = this.third;
        return hashCode + (cls != null ? cls.hashCode() : 0);
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("MultiClassKey{first=");
        stringBuilder.append(this.first);
        stringBuilder.append(", second=");
        stringBuilder.append(this.second);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
