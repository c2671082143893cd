/*
 * An immutable holder for one object whose equality, hash and text form all come from that object,
 * with null treated as a valid value.
 */
package unnamed;

public final class DisplayCutoutWrapper {
	public final Object value;

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj != null) {
			// Uses an exact class check instead of instanceof, so only other wrappers can match.
			if (DisplayCutoutWrapper.class != obj.getClass()) {
				return false;
			}
			DisplayCutoutWrapper displayCutoutWrapper = (DisplayCutoutWrapper) obj;
			Object obj2 = this.value;
			// Two wrappers holding null are equal; null against non-null is not.
			if (obj2 == null) {
				if (displayCutoutWrapper.value != null) {
					return false;
				}
			} else if (!obj2.equals(displayCutoutWrapper.value)) {
				return false;
			}
			return true;
		}
		return false;
	}

	public final int hashCode() {
		Object obj = this.value;
		// Null hashes to 0, consistent with equals treating two nulls as equal.
		return obj == null ? 0 : obj.hashCode();
	}

	public final String toString() {
		StringBuilder sb = new StringBuilder("DisplayCutoutCompat{");
		sb.append(this.value);
		sb.append("}");
		return sb.toString();
	}

	public DisplayCutoutWrapper(Object obj) {
		this.value = obj;
	}
}
